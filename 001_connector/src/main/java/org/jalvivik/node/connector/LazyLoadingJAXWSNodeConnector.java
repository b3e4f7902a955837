package org.jalvivik.node.connector;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.jalvivik.identity.IdentityServiceException;
import org.jalvivik.message.AckNack;
import org.jalvivik.message.BroadcastResults;
import org.jalvivik.message.PropagationFlag;
import org.jalvivik.message.QueryInfo;
import org.jalvivik.message.QueryInput;
import org.jalvivik.message.Response;
import org.jalvivik.message.ResultSet;
import org.jalvivik.message.StatusCode;
import org.jalvivik.node.NodeException;
import org.jalvivik.node.NodeStatusInfo;
import org.jalvivik.node.QueryException;
import org.jalvivik.node.SpinNode;
import org.jalvivik.node.cache.CacheException;
import org.jalvivik.tools.Util;
import org.jalvivik.tools.crypto.signature.Identity;

/**
 * <p>Title: {@code LazyLoadingJAXWSNodeConnector}</p>
 * <p>Description: A {@link NodeConnector} subclass that uses a JAX-WS-based proxy to connect to the
 * "thing at the URL".  The proxy will be created lazily, on first use.</p>
 */
public final class LazyLoadingJAXWSNodeConnector extends NodeConnector {

    private final URLHandle nodeWSDLURL;

    private SpinNode node;

    private final int maxWaitTime;

    @Override
    public String debug(String queryID) {
        this.lazyLoadWSDLIfNecessary(RuntimeException.class);
        return this.getProxy().debug(queryID);
    }

    public LazyLoadingJAXWSNodeConnector(String nodeWSDLURL, int maxWaitTime) {
        this(URLHandle.fromString(nodeWSDLURL), maxWaitTime);
    }

    public LazyLoadingJAXWSNodeConnector(URL nodeWSDLURL, int maxWaitTime) {
        this(URLHandle.fromURL(nodeWSDLURL), maxWaitTime);
    }

    private LazyLoadingJAXWSNodeConnector(
            URLHandle nodeWSDLURL, int maxWaitTime) {

        super(String.valueOf(nodeWSDLURL));

        Util.guardNotNull(nodeWSDLURL);
        Util.require(maxWaitTime > 0);

        this.nodeWSDLURL = nodeWSDLURL;
        this.maxWaitTime = maxWaitTime;
    }

    public synchronized SpinNode getProxy() {

        return node;
    }

    /**
     * @return the URL of given Node's WSDL
     *
     */
    URLHandle getNodeWSDLURL() {
        return nodeWSDLURL;
    }

    int getMaxWaitTime() {
        return maxWaitTime;
    }

    /**
     * <p>Description: Creates the proxy to the Node if it has not been created yet, throwing an
     * exception of the given type if that fails.</p>
     *
     * @throws E if the URL is malformed or the Node cannot be connected to
     */
    public final synchronized <E extends Throwable> void lazyLoadWSDLIfNecessary(
            Class<E> exceptionClassToThrow) throws E {

        if (node == null) {

            URL nodeURL = null;
            try {
                nodeURL = nodeWSDLURL.value(); // get the raw URL from the URLHandle
            } catch (MalformedURLException e) {
                ConnectorUtils.rethrow(exceptionClassToThrow,
                        Util.concat("Malformed URL: '", nodeWSDLURL, "', cannot connect to WSDL using JAXWS"), e);
            }

            try {
                node = getSpinNode(nodeURL);
            } catch (NodeException e) {
                ConnectorUtils.rethrow(exceptionClassToThrow,
                        Util.concat("Error connecting to Node at URL: '", nodeWSDLURL, "'"), e);
            }
        }
    }

    private final SpinNode getSpinNode(URL nodeURL) {

        if (nodeURL == null) {
            throw new NodeException("Null Node URL passed in");
        }

        // try to connect to the Node
        try {
            return makeJAXWSProxy(nodeURL);
        } catch (Exception e) {
            throw new NodeException("Error connecting to JAXWS URL " + nodeURL, e);
        }
    }

    /**
     * Hand over a URL of the Node WSDL, returning a SpinNode which understands how to
     * talk to it.  This is not meant to be used except by implementations of Cargo.
     *
     * @param nodeURL a {@code URL} corresponding to the Node WSDL
     * @return an instance of {@code SpinNode} which can be used to talk to the Node.
     */
    public SpinNode makeJAXWSProxyForCargo(URL nodeURL) {

        return makeJAXWSProxy(nodeURL);
    }

    /*
     * This is the quick and easy way to make a JAXWS proxy that will talk to a Node without
     * having to deal with loading the WSDL.  Timeouts must be set on this one.
     */
    private SpinNode makeJAXWSProxy(URL nodeURL) {

        if (isSSL(nodeURL)) {
            ConnectorUtils.initializeConduitForSSL();
        }

        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();

        factory.setServiceClass(SpinNode.class);
        factory.setAddress(nodeURL.toString());

        SpinNode port = (SpinNode) factory.create();

        Client client = ClientProxy.getClient(port);
        HTTPConduit http = (HTTPConduit) client.getConduit();

        http.setTlsClientParameters(ConnectorUtils.getTlsParams());

        // now set the timeouts so exceptions get thrown if connection or read fails
        this.setTimeouts(http);

        return port;
    }

    private synchronized void setTimeouts(HTTPConduit conduit) {

        HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
        conduit.setClient(httpClientPolicy);
        httpClientPolicy.setConnectionTimeout(this.maxWaitTime);
        httpClientPolicy.setReceiveTimeout(this.maxWaitTime);
    }

    // ///// SpinNode delegation methods /////

    /** {@inheritDoc} */
    @Override
    public synchronized NodeStatusInfo getNodeStatus() {
        this.lazyLoadWSDLIfNecessary(RuntimeException.class);

        return this.getProxy().getNodeStatus();
    }

    /** {@inheritDoc} */
    @Override
    public synchronized Identity certify(String domain, String username, String password) {
        this.lazyLoadWSDLIfNecessary(IdentityServiceException.class);

        return this.getProxy().certify(domain, username, password);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized AckNack query(QueryInfo queryInfo, QueryInput criteria) {
        this.lazyLoadWSDLIfNecessary(QueryException.class);

        return this.getProxy().query(queryInfo, criteria);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized ResultSet blockingQuery(QueryInfo queryInfo, QueryInput criteria) {
        this.lazyLoadWSDLIfNecessary(QueryException.class);

        return this.getProxy().blockingQuery(queryInfo, criteria);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void initQuery(QueryInfo queryInfo) {
        this.lazyLoadWSDLIfNecessary(RuntimeException.class);
        this.getProxy().initQuery(queryInfo);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void aggregate(QueryInfo queryInfo, Response resultData) {
        this.lazyLoadWSDLIfNecessary(CacheException.class);
        this.getProxy().aggregate(queryInfo, resultData);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized int countResponses(String queryID) {
        this.lazyLoadWSDLIfNecessary(CacheException.class);

        return this.getProxy().countResponses(queryID);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized ResultSet getResult(String queryID, Identity requestorID) {
        this.lazyLoadWSDLIfNecessary(CacheException.class);

        return this.getProxy().getResult(queryID, requestorID);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized ResultSet getResultNoDelete(String queryID, Identity requestorID) {
        this.lazyLoadWSDLIfNecessary(CacheException.class);

        return this.getProxy().getResultNoDelete(queryID, requestorID);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized boolean hasUpdate(String queryID, int numResponders) {
        this.lazyLoadWSDLIfNecessary(CacheException.class);

        return this.getProxy().hasUpdate(queryID, numResponders);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized boolean isComplete(String queryID) {
        this.lazyLoadWSDLIfNecessary(CacheException.class);

        return this.getProxy().isComplete(queryID);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized PropagationFlag expectResponse(
            QueryInfo queryInfo, Collection<StatusCode> statuses, BroadcastResults broadcastResults) {

        this.lazyLoadWSDLIfNecessary(CacheException.class);

        return this.getProxy().expectResponse(queryInfo, statuses, broadcastResults);
    }

} // End LazyLoadingJAXWSNodeConnector
