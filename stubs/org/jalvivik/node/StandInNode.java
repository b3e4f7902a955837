/*
 * Publishes an in-process SpinNode service at the URL in args[0], and serves https with the
 * PKITool keystore when the URL asks for it. It keeps, per query ID, a list of responses and an
 * expected count. certify returns the given domain and user whatever the password, the result
 * calls ignore the requestor, and query stores a single answer built from the text with one
 * response expected.
 */
package org.jalvivik.node;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jws.WebService;
import javax.net.ssl.KeyManagerFactory;
import javax.xml.ws.Endpoint;

import org.apache.cxf.BusFactory;
import org.apache.cxf.configuration.jsse.TLSServerParameters;
import org.apache.cxf.transport.http_jetty.JettyHTTPServerEngineFactory;
import org.jalvivik.message.*;
import org.jalvivik.tools.crypto.PKITool;
import org.jalvivik.tools.crypto.signature.Identity;

/**
 * <p>Title: {@code StandInNode}</p>
 * <p>Description: Stands in for the Node server, which can't be had here: it keeps per query ID
 * the responses it was given and how many it expects, and answers from them.</p>
 */
@WebService(endpointInterface = "org.jalvivik.node.SpinNode")
public class StandInNode implements SpinNode {

    private final Map<String, Query> queries = new ConcurrentHashMap<>();

    public static void main(String[] args) throws Exception {
        URL url = new URL(args[0]);
        if ("https".equals(url.getProtocol())) {
            PKITool pkiTool = PKITool.getInstance();
            KeyManagerFactory keyFactory = KeyManagerFactory.getInstance(
                    KeyManagerFactory.getDefaultAlgorithm());
            keyFactory.init(pkiTool.getKeystore(), pkiTool.getConfig().getPassword().toCharArray());
            TLSServerParameters tls = new TLSServerParameters();
            tls.setKeyManagers(keyFactory.getKeyManagers());
            BusFactory.getDefaultBus().getExtension(JettyHTTPServerEngineFactory.class)
                    .setTLSServerParametersForPort(url.getPort(), tls);
        }
        Endpoint.publish(args[0], new StandInNode());
        System.out.println("Stand-in Node at " + url);
    }

    private Query get(String queryID) {
        return this.queries.computeIfAbsent(queryID, id -> new Query());
    }

    private Query find(String queryID) {
        return this.queries.getOrDefault(queryID, new Query());
    }

    @Override
    public String debug(String queryID) {
        Query query = this.find(queryID);
        return "query " + queryID + ": " + query.responses.size() + " of " + query.expected
                + " responses";
    }

    @Override
    public NodeStatusInfo getNodeStatus() {
        NodeStatusInfo status = new NodeStatusInfo();
        status.queries = this.queries.size();
        return status;
    }

    @Override
    public Identity certify(String domain, String username, String password) {
        Identity identity = new Identity();
        identity.domain = domain;
        identity.username = username;
        return identity;
    }

    @Override
    public AckNack query(QueryInfo queryInfo, QueryInput criteria) {
        Response response = new Response();
        response.text = "answer to '" + criteria.text + "'";
        this.initQuery(queryInfo);
        this.get(queryInfo.queryID).expected = 1;
        this.aggregate(queryInfo, response);
        AckNack ack = new AckNack();
        ack.message = "answered " + queryInfo.queryID;
        return ack;
    }

    @Override
    public ResultSet blockingQuery(QueryInfo queryInfo, QueryInput criteria) {
        this.query(queryInfo, criteria);
        return this.getResult(queryInfo.queryID, null);
    }

    @Override
    public void initQuery(QueryInfo queryInfo) {
        this.queries.put(queryInfo.queryID, new Query());
    }

    @Override
    public void aggregate(QueryInfo queryInfo, Response resultData) {
        this.get(queryInfo.queryID).responses.add(resultData);
    }

    @Override
    public int countResponses(String queryID) {
        return this.find(queryID).responses.size();
    }

    @Override
    public ResultSet getResult(String queryID, Identity requestorID) {
        ResultSet results = this.getResultNoDelete(queryID, requestorID);
        this.queries.remove(queryID);
        return results;
    }

    @Override
    public ResultSet getResultNoDelete(String queryID, Identity requestorID) {
        ResultSet results = new ResultSet();
        results.queryID = queryID;
        results.responses.addAll(this.find(queryID).responses);
        return results;
    }

    @Override
    public boolean hasUpdate(String queryID, int numResponders) {
        return this.countResponses(queryID) > numResponders;
    }

    @Override
    public boolean isComplete(String queryID) {
        return this.countResponses(queryID) >= this.find(queryID).expected;
    }

    @Override
    public PropagationFlag expectResponse(
            QueryInfo queryInfo, Collection<StatusCode> statuses, BroadcastResults broadcastResults) {
        int expected = statuses == null ? 0 : (int) statuses.stream().filter(StatusCode.OK::equals).count();
        this.get(queryInfo.queryID).expected += expected;
        return expected > 0 ? PropagationFlag.PROPAGATE : PropagationFlag.DO_NOT_PROPAGATE;
    }

    /**
     * <p>Title: {@code Query}</p>
     * <p>Description: The responses given for one query, and how many are expected.</p>
     */
    private static final class Query {

        private final List<Response> responses = new ArrayList<>();

        private int expected;
    } // End Query
} // End StandInNode
