/*
 * Builds an object by calling the public constructor that matches paramTypes with args.
 */
package org.jalvivik.tools;

/**
 * <p>Title: {@code ClassTools}</p>
 * <p>Description: Creates objects through reflection.</p>
 */
public final class ClassTools {

    private ClassTools() {
    }

    public static <T> T createInstance(Class<T> type, Class<?>[] paramTypes, Object[] args) {
        try {
            return type.getConstructor(paramTypes).newInstance(args);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure, including an exception thrown by the constructor, becomes an
            // IllegalArgumentException that keeps it as the cause.
            throw new IllegalArgumentException(Util.concat("Cannot create ", type.getName()), e);
        }
    }
} // End ClassTools
