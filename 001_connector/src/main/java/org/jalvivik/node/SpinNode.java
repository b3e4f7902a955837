/*
 * Declares the operations a Node offers as a web service, so that connector classes can implement
 * the same interface and be used in its place. After query or initQuery, the later calls find a
 * query by the ID string that QueryInfo carries, so a caller should keep one ID for the whole
 * exchange.
 */
package org.jalvivik.node;

import java.util.Collection;

import javax.jws.WebService;

import org.jalvivik.message.*;
import org.jalvivik.tools.crypto.signature.Identity;

/**
 * <p>Title: {@code SpinNode}</p>
 * <p>Description: The web service of a Node: it runs queries and keeps their results.</p>
 */
@WebService
public interface SpinNode {

    String debug(String queryID);

    NodeStatusInfo getNodeStatus();

    Identity certify(String domain, String username, String password);

    AckNack query(QueryInfo queryInfo, QueryInput criteria);

    ResultSet blockingQuery(QueryInfo queryInfo, QueryInput criteria);

    void initQuery(QueryInfo queryInfo);

    void aggregate(QueryInfo queryInfo, Response resultData);

    int countResponses(String queryID);

    ResultSet getResult(String queryID, Identity requestorID);

    ResultSet getResultNoDelete(String queryID, Identity requestorID);

    boolean hasUpdate(String queryID, int numResponders);

    boolean isComplete(String queryID);

    PropagationFlag expectResponse(
            QueryInfo queryInfo, Collection<StatusCode> statuses, BroadcastResults broadcastResults);
} // End SpinNode
