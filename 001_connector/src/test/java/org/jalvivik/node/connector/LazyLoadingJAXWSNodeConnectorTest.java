/*
 * Publishes one StandInNode on a free loopback port before all tests, then checks that a
 * LazyLoadingJAXWSNodeConnector pointed at it carries each SpinNode call through and returns the
 * data. The tests expect the connector to build its proxy only on first use, with the wait as both
 * timeouts, and to wrap a bad URL in an exception type that depends on the call. The node is
 * shared, so each test uses its own query IDs to keep stored results apart.
 */
package org.jalvivik.node.connector;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.jalvivik.identity.IdentityServiceException;
import org.jalvivik.message.*;
import org.jalvivik.node.NodeException;
import org.jalvivik.node.QueryException;
import org.jalvivik.node.StandInNode;
import org.jalvivik.node.cache.CacheException;
import org.jalvivik.tools.crypto.signature.Identity;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 * <p>Title: {@code LazyLoadingJAXWSNodeConnectorTest}</p>
 * <p>Description: The connector's calls against a {@link StandInNode} on loopback.</p>
 */
class LazyLoadingJAXWSNodeConnectorTest {

    /**
     * Milliseconds given to the connector; connectsOnFirstCallWithTimeouts expects it as both the
     * connection and the receive timeout.
     */
    private static final int WAIT = 5000;

    private static String url;

    private static LazyLoadingJAXWSNodeConnector node;

    @BeforeAll
    static void startNode() throws Exception {
        url = "http://127.0.0.1:" + freePort() + "/node";
        // Endpoint publishing returns once the service is up, so it keeps serving in this JVM for
        // every test.
        StandInNode.main(new String[] {url});
        node = new LazyLoadingJAXWSNodeConnector(url, WAIT);
    }

    private static int freePort() throws Exception {
        // Port 0 lets the system pick a free port; the socket is closed on return, so the node can
        // bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static QueryInfo info(String queryID) {
        QueryInfo info = new QueryInfo();
        info.queryID = queryID;
        return info;
    }

    private static QueryInput input(String text) {
        QueryInput input = new QueryInput();
        input.text = text;
        return input;
    }

    private static Response response(String text) {
        Response response = new Response();
        response.text = text;
        return response;
    }

    @Test
    void connectsOnFirstCallWithTimeouts() {
        // A fresh connector rather than the shared one, so no earlier call has made its proxy yet.
        LazyLoadingJAXWSNodeConnector lazy = new LazyLoadingJAXWSNodeConnector(url, WAIT);
        assertNull(lazy.getProxy());
        lazy.getNodeStatus();
        // The CXF client behind the proxy holds the HTTP policy the connector set on first use.
        HTTPClientPolicy policy = ((HTTPConduit) ClientProxy.getClient(lazy.getProxy()).getConduit()).getClient();
        assertEquals(WAIT, policy.getConnectionTimeout());
        assertEquals(WAIT, policy.getReceiveTimeout());
    }

    @Test
    void statusCountsQueries() {
        // Compared with the count from before, because other tests may already have stored queries
        // on the shared node; the new ID adds one.
        int before = node.getNodeStatus().queries;
        node.query(info("status"), input("x"));
        assertEquals(before + 1, node.getNodeStatus().queries);
    }

    @Test
    void certifiesUser() {
        Identity identity = node.certify("lab", "alice", "secret");
        assertEquals("lab", identity.domain);
        assertEquals("alice", identity.username);
    }

    @Test
    void queriesAnswerFromTheirText() {
        assertEquals("answered q4", node.query(info("q4"), input("one")).message);
        assertEquals("answer to 'one'", node.getResult("q4", null).responses.get(0).text);
        ResultSet results = node.blockingQuery(info("q4b"), input("two"));
        assertEquals("q4b", results.queryID);
        assertEquals("answer to 'two'", results.responses.get(0).text);
    }

    @Test
    void cacheGathersExpectedResponses() {
        QueryInfo info = info("q5");
        node.initQuery(info);
        // Three statuses, two of them OK: the expected count grows by two and, since two is above
        // zero, the flag is PROPAGATE.
        assertEquals(PropagationFlag.PROPAGATE, node.expectResponse(
                info, List.of(StatusCode.OK, StatusCode.ERROR, StatusCode.OK), new BroadcastResults()));
        // An empty list adds nothing, so the flag is DO_NOT_PROPAGATE; a null BroadcastResults is
        // accepted.
        assertEquals(PropagationFlag.DO_NOT_PROPAGATE, node.expectResponse(info, List.of(), null));
        node.aggregate(info, response("a"));
        // One response of two expected is not complete, yet one is more than the zero responders
        // seen, so hasUpdate is true.
        assertFalse(node.isComplete("q5"));
        assertTrue(node.hasUpdate("q5", 0));
        node.aggregate(info, response("b"));
        assertEquals(2, node.countResponses("q5"));
        // Two responses are not more than the two already seen, so there is no update; two of two
        // make the query complete.
        assertFalse(node.hasUpdate("q5", 2));
        assertTrue(node.isComplete("q5"));
        // getResultNoDelete leaves both responses stored, so the next getResult still finds them
        // in arrival order.
        assertEquals(2, node.getResultNoDelete("q5", null).responses.size());
        assertEquals("b", node.getResult("q5", null).responses.get(1).text);
        // getResult removed the query, so the count falls back to zero.
        assertEquals(0, node.countResponses("q5"));
    }

    @Test
    void debugTellsOfQuery() {
        node.query(info("q6"), input("x"));
        // query sets the expected count to one and adds one response, which gives one of one.
        assertEquals("query q6: 1 of 1 responses", node.debug("q6"));
    }

    @Test
    void cargoProxyWorksAtOnce() throws Exception {
        // makeJAXWSProxyForCargo returns a proxy that works on its first call, without the lazy
        // setup.
        assertEquals("answered q7", node.makeJAXWSProxyForCargo(new URL(url)).query(info("q7"), input("x")).message);
    }

    @Test
    void queriesOverTlsFromKeystore() throws Exception {
        Path store = Path.of("target", "node.p12");
        // Removing the store first means the first https call below finds no keystore file.
        Files.deleteIfExists(store);
        // These are the properties PKITool reads, set before any TLS use in this JVM.
        System.setProperty("javax.net.ssl.keyStore", store.toString());
        System.setProperty("javax.net.ssl.keyStorePassword", "changeit");
        System.setProperty("javax.net.ssl.keyStoreType", "PKCS12");
        String https = "https://localhost:" + freePort() + "/node";
        LazyLoadingJAXWSNodeConnector secure = new LazyLoadingJAXWSNodeConnector(https, WAIT);
        // With no store file yet, the first https call is expected to fail as a NodeException.
        assertThrows(NodeException.class, () -> secure.getResult("q8", null));
        // keytool from the running JDK writes a self-signed RSA key pair whose subject alternative
        // name is the host name in the https URL.
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keystore", store.toString(), "-storetype", "PKCS12", "-storepass", "changeit",
                "-keyalg", "RSA", "-alias", "node", "-dname", "CN=localhost",
                "-ext", "SAN=dns:localhost").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        StandInNode.main(new String[] {https});
        assertEquals("answer to 'tls'", secure.blockingQuery(info("q8"), input("tls")).responses.get(0).text);
        // The same service reached by numeric address, which the certificate does not name, so
        // this call is expected to fail.
        LazyLoadingJAXWSNodeConnector unnamed = new LazyLoadingJAXWSNodeConnector(https.replace("localhost", "127.0.0.1"), WAIT);
        assertThrows(RuntimeException.class, () -> unnamed.query(info("q9"), input("x")));
    }

    private static void assertMalformed(Class<? extends Throwable> type, Executable call) {
        // Checks both the exception type and that its message speaks of a malformed URL.
        assertTrue(assertThrows(type, call).getMessage().contains("Malformed URL"));
    }

    @Test
    void malformedUrlFailsOnFirstCall() {
        // The constructor accepts text that is not a URL; it is parsed only on the first call.
        LazyLoadingJAXWSNodeConnector bad = new LazyLoadingJAXWSNodeConnector("no url", WAIT);
        // Each kind of call wraps the parse failure in its own type: QueryException for query,
        // CacheException for the response count, IdentityServiceException for certify.
        assertMalformed(QueryException.class, () -> bad.query(info("q"), input("x")));
        assertMalformed(CacheException.class, () -> bad.countResponses("q"));
        assertMalformed(IdentityServiceException.class, () -> bad.certify("lab", "alice", "secret"));
    }

    @Test
    void constructorRefusesNullUrlAndNoWait() {
        // A zero wait is refused at construction, and so is a null URL in either overload.
        assertThrows(IllegalArgumentException.class, () -> new LazyLoadingJAXWSNodeConnector(url, 0));
        assertThrows(IllegalArgumentException.class, () -> new LazyLoadingJAXWSNodeConnector((String) null, WAIT));
        assertThrows(IllegalArgumentException.class, () -> new LazyLoadingJAXWSNodeConnector((URL) null, WAIT));
    }
} // End LazyLoadingJAXWSNodeConnectorTest
