package org.jalvivik.tools.crypto.signature;

/**
 * <p>Title: {@code Identity}</p>
 * <p>Description: A certified user.</p>
 */
public class Identity {

    public String domain;

    public String username;
} // End Identity
