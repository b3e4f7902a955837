package org.jalvivik.message;

/**
 * <p>Title: {@code Response}</p>
 * <p>Description: One answer to a query.</p>
 */
public class Response {

    public String text;
} // End Response
