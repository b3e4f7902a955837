package org.jalvivik.message;

/**
 * <p>Title: {@code PropagationFlag}</p>
 * <p>Description: Whether a query goes on to other Nodes.</p>
 */
public enum PropagationFlag {
    PROPAGATE,
    DO_NOT_PROPAGATE
} // End PropagationFlag
