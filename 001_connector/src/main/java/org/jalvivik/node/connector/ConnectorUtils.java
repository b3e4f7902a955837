package org.jalvivik.node.connector;

import java.security.KeyStore;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.cxf.configuration.jsse.TLSClientParameters;
import org.jalvivik.node.NodeException;
import org.jalvivik.tools.ClassTools;
import org.jalvivik.tools.crypto.PKITool;

/**
 * <p>Title: {@code ConnectorUtils}</p>
 * <p>Description: A series of static utility methods whose basic function is to provide common
 * needs for NodeConnectors and their subclasses: getting and setting TLS parameters, SSL keystore
 * stuff, and common exception-handling.</p>
 */
public final class ConnectorUtils {

    private ConnectorUtils() {
    }

    private static final TLSClientParameters tlsParams = new TLSClientParameters();

    static final TLSClientParameters getTlsParams() {

        return ConnectorUtils.tlsParams;
    }

    static final void initializeConduitForSSL() throws NodeException {

        ConnectorUtils.setTlsParamsLock.lock();
        try {
            if (!ConnectorUtils.isTLSInitialized) {

                PKITool pkiTool = PKITool.getInstance();
                KeyStore keyStore = pkiTool.getKeystore();

                char[] password = pkiTool.getConfig().getPassword().toCharArray();

                tlsParams.setDisableCNCheck(false);
                tlsParams.setSecureSocketProtocol("TLS");

                // set the key and trust managers
                try {
                    TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(
                            TrustManagerFactory.getDefaultAlgorithm());
                    trustFactory.init(keyStore);
                    TrustManager[] tm = trustFactory.getTrustManagers();
                    tlsParams.setTrustManagers(tm);

                    KeyManagerFactory keyFactory = KeyManagerFactory.getInstance(
                            KeyManagerFactory.getDefaultAlgorithm());
                    keyFactory.init(keyStore, password);
                    KeyManager[] km = keyFactory.getKeyManagers();
                    tlsParams.setKeyManagers(km);

                } catch (Exception e) {
                    throw new NodeException("Failed to initialize conduit for NodeConnector!", e);
                }

                isTLSInitialized = true;
            }
        } finally {
            setTlsParamsLock.unlock();
        }
    }

    private static volatile boolean isTLSInitialized = false;

    private final static Lock setTlsParamsLock = new ReentrantLock();

    /**
     * <p>Description: This method is used to handle the "re-throwing" of exceptions caught by the
     * {@code NodeConnector} and its subclasses, in order to collapse down from many other
     * SPIN-specific exception "types", down to one base {@code Exception} type: in this case, the
     * exceptions thrown by the {@code NodeConnector} constructor.</p>
     *
     * <p>Example usage:</p>
     * {@code
     * try {
     *
     *     // try to do something potentially dangerous
     *
     * } catch (Exception e) {
     *
     *     // handle the exception and re-throw an exception of the specified type, using the
     *     // provided message
     *     rethrow(IdentityServiceException.class, "Unable to certify Subject", e);
     * }
     * }</p>
     *
     *
     * @param <E> the type of the exception to throw after handling the exception thrown by the
     * {@code NodeConnector} and its subclasses.
     * @param exceptionClassToThrow an instance of {@code Class} corresponding to the type of
     * exception to throw after handling. Will be created with a message and the caught exception
     * passed to the constructor.
     * @param message a {@code String} containing the message with which to create the current
     * exception.
     * @param e the exception to handle {@link Exception}.
     * @throws E of a subclass {@link Exception} corresponding to what the calling method throws.
     */
    static final <E extends Throwable> void rethrow(
            Class<E> exceptionClassToThrow, String message, Exception e) throws E {

        throw ClassTools.createInstance(exceptionClassToThrow,
                Holder.ExceptionConstructorParamTypes,
                new Object[] {message, e});
    }

    /**
     * <p>Description: Serves as utils class, holding the exception constructor parameter types used
     * for reflectively creating the exception passed in to the
     * {@link ConnectorUtils#rethrow(Class, String, Exception)} method.</p>
     */
    static final class Holder {

        private Holder() {
        }

        private static final Class<?>[] ExceptionConstructorParamTypes = {
            String.class,
            Throwable.class
        };
    } // End Holder
}
