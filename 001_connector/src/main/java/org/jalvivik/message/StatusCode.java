package org.jalvivik.message;

/**
 * <p>Title: {@code StatusCode}</p>
 * <p>Description: The status of a Node that a query was sent to.</p>
 */
public enum StatusCode {
    OK,
    ERROR
} // End StatusCode
