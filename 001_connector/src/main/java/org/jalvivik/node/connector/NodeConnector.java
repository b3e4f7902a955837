package org.jalvivik.node.connector;

import java.net.URL;

import org.jalvivik.node.SpinNode;

/**
 * <p>Title: {@code NodeConnector}</p>
 * <p>Description: The base of the clients that talk to a Node as a {@link SpinNode}.</p>
 */
public abstract class NodeConnector implements SpinNode {

    private final String description;

    protected NodeConnector(String description) {
        this.description = description;
    }

    protected static boolean isSSL(URL url) {
        return "https".equalsIgnoreCase(url.getProtocol());
    }

    @Override
    public String toString() {
        return this.description;
    }
} // End NodeConnector
