package org.jalvivik.message;

/**
 * <p>Title: {@code QueryInput}</p>
 * <p>Description: The text of a query.</p>
 */
public class QueryInput {

    public String text;
} // End QueryInput
