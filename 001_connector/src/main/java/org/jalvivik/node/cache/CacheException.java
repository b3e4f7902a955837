package org.jalvivik.node.cache;

import org.jalvivik.node.NodeException;

/**
 * <p>Title: {@code CacheException}</p>
 * <p>Description: Thrown when the result cache of a Node cannot be used.</p>
 */
public class CacheException extends NodeException {

    public CacheException(String message, Throwable cause) {
        super(message, cause);
    }
} // End CacheException
