package org.jalvivik.message;

/**
 * <p>Title: {@code BroadcastResults}</p>
 * <p>Description: The results of broadcasting a query to other Nodes.</p>
 */
public class BroadcastResults {
} // End BroadcastResults
