package org.jalvivik.message;

/**
 * <p>Title: {@code QueryInfo}</p>
 * <p>Description: What identifies a query.</p>
 */
public class QueryInfo {

    public String queryID;
} // End QueryInfo
