package org.jalvivik.node;

/**
 * <p>Title: {@code NodeException}</p>
 * <p>Description: Thrown when a Node cannot be reached or used.</p>
 */
public class NodeException extends RuntimeException {

    public NodeException(String message) {
        super(message);
    }

    public NodeException(String message, Throwable cause) {
        super(message, cause);
    }
} // End NodeException
