package org.jalvivik.node;

/**
 * <p>Title: {@code QueryException}</p>
 * <p>Description: Thrown when a query cannot be sent to a Node.</p>
 */
public class QueryException extends NodeException {

    public QueryException(String message, Throwable cause) {
        super(message, cause);
    }
} // End QueryException
