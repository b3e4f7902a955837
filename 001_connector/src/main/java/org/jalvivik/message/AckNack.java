package org.jalvivik.message;

/**
 * <p>Title: {@code AckNack}</p>
 * <p>Description: The answer of a Node to a query that it was sent.</p>
 */
public class AckNack {

    public String message;
} // End AckNack
