package org.jalvivik.identity;

/**
 * <p>Title: {@code IdentityServiceException}</p>
 * <p>Description: Thrown when a user cannot be certified.</p>
 */
public class IdentityServiceException extends RuntimeException {

    public IdentityServiceException(String message, Throwable cause) {
        super(message, cause);
    }
} // End IdentityServiceException
