/*
 * Static helpers that reject bad arguments with IllegalArgumentException and join any objects into
 * one string.
 */
package org.jalvivik.tools;

/**
 * <p>Title: {@code Util}</p>
 * <p>Description: Argument checks and string building.</p>
 */
public final class Util {

    private Util() {
    }

    public static void guardNotNull(Object value) {
        if (value == null) {
            throw new IllegalArgumentException("null argument");
        }
    }

    public static void require(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException("requirement not met");
        }
    }

    public static String concat(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            // StringBuilder appends a null part as the text null rather than failing.
            text.append(part);
        }
        return text.toString();
    }
} // End Util
