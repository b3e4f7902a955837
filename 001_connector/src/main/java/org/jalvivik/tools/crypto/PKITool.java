/*
 * Loads the keystore named by the standard javax.net.ssl system properties once per JVM and hands
 * it out with its password, for code that sets up TLS key managers. The first getInstance call
 * does the loading and later calls return the same object. A failed load throws NodeException and
 * leaves the instance unset, so the next call tries again.
 */
package org.jalvivik.tools.crypto;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;

import org.jalvivik.node.NodeException;

/**
 * <p>Title: {@code PKITool}</p>
 * <p>Description: Holds the keystore named by {@code javax.net.ssl.keyStore},
 * {@code keyStorePassword} and {@code keyStoreType}.</p>
 */
public final class PKITool {

    private static PKITool instance;

    private final KeyStore keystore;

    private final Config config;

    private PKITool() {
        this.config = new Config(System.getProperty("javax.net.ssl.keyStorePassword", ""));
        // If the keyStore property is unset, the FileInputStream constructor throws on the null
        // path, and the catch below turns that into a NodeException.
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.keyStore"))) {
            this.keystore = KeyStore.getInstance(
                    System.getProperty("javax.net.ssl.keyStoreType", KeyStore.getDefaultType()));
            this.keystore.load(in, this.config.getPassword().toCharArray());
        } catch (Exception e) {
            throw new NodeException("Cannot load the keystore", e);
        }
    }

    public static synchronized PKITool getInstance() {
        if (instance == null) {
            instance = new PKITool();
        }
        return instance;
    }

    public KeyStore getKeystore() {
        return this.keystore;
    }

    public Config getConfig() {
        return this.config;
    }

    /**
     * <p>Title: {@code Config}</p>
     * <p>Description: The settings of the keystore.</p>
     */
    public static final class Config {

        private final String password;

        Config(String password) {
            this.password = password;
        }

        public String getPassword() {
            return this.password;
        }
    } // End Config
} // End PKITool
