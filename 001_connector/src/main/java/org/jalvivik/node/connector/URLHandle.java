package org.jalvivik.node.connector;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * <p>Title: {@code URLHandle}</p>
 * <p>Description: A URL kept as text, parsed only when its value is asked for.</p>
 */
public final class URLHandle {

    private final String url;

    private URLHandle(String url) {
        this.url = url;
    }

    public static URLHandle fromString(String url) {
        return url == null ? null : new URLHandle(url);
    }

    public static URLHandle fromURL(URL url) {
        return url == null ? null : new URLHandle(url.toString());
    }

    public URL value() throws MalformedURLException {
        return new URL(this.url);
    }

    @Override
    public String toString() {
        return this.url;
    }
} // End URLHandle
