package org.jalvivik.node;

/**
 * <p>Title: {@code NodeStatusInfo}</p>
 * <p>Description: The status of a Node: how many queries it holds.</p>
 */
public class NodeStatusInfo {

    public int queries;
} // End NodeStatusInfo
