/*
 * A command-line run through every SpinNode call on the connector. It first prints build
 * information by reflection, then uses args[0] as the Node URL and args[1] as the query text, runs
 * the calls under the one query ID example and prints each result. The order matters on the node
 * side: getResult may remove the query, so initQuery starts it again before the cache calls, and
 * getResultNoDelete comes before the last getResult so that both can show the aggregated response.
 */
package org.jalvivik.example;

import java.util.List;

import org.jalvivik.message.*;
import org.jalvivik.node.connector.LazyLoadingJAXWSNodeConnector;
import org.jalvivik.tools.crypto.signature.Identity;

/**
 * <p>Title: {@code Example}</p>
 * <p>Description: Prints the build information, then runs the connector's calls against the
 * Node at the URL given, with the query text given, and prints what each returned.</p>
 */
public final class Example {

    public static void main(String[] args) throws Exception {
        // Class.forName throws if one of these classes is not on the class path, which ends the
        // run before any Node is contacted.
        for (String module : new String[] {"Analysis", "Common", "Core", "Form", "Gwt", "Html", "Junit", "Markdown"}) {
            show("org.pellavex." + module + "BuildInfo", "name", "version", "scalaVersion", "commit", "datetime");
        }
        for (String module : new String[] {"core", "gwt"}) {
            show("org.pellavex.info." + module + ".BuildInfo", "user", "machine", "date", "name", "version", "git");
        }
        // The wait of ten thousand is the timeout the connector uses for connecting and for
        // receiving.
        LazyLoadingJAXWSNodeConnector node = new LazyLoadingJAXWSNodeConnector(args[0], 10000);
        QueryInfo info = new QueryInfo();
        info.queryID = "example";
        QueryInput input = new QueryInput();
        input.text = args[1];
        Identity identity = node.certify("example", "user", "secret");
        System.out.println("certify: " + identity.domain + "/" + identity.username);
        System.out.println("query: " + node.query(info, input).message);
        System.out.println("debug: " + node.debug(info.queryID));
        System.out.println("getNodeStatus: " + node.getNodeStatus().queries + " queries");
        System.out.println("getResult: " + texts(node.getResult(info.queryID, identity)));
        System.out.println("blockingQuery: " + texts(node.blockingQuery(info, input)));
        // Starts the query afresh with no responses, so the counts below reflect only the
        // aggregate call.
        node.initQuery(info);
        System.out.println("expectResponse: "
                + node.expectResponse(info, List.of(StatusCode.OK), new BroadcastResults()));
        Response response = new Response();
        response.text = "aggregated " + args[1];
        node.aggregate(info, response);
        System.out.println("countResponses: " + node.countResponses(info.queryID));
        // Zero responders seen, so this is true as soon as one response is stored.
        System.out.println("hasUpdate: " + node.hasUpdate(info.queryID, 0));
        System.out.println("isComplete: " + node.isComplete(info.queryID));
        System.out.println("getResultNoDelete: " + texts(node.getResultNoDelete(info.queryID, identity)));
        System.out.println("getResult: " + texts(node.getResult(info.queryID, identity)));
    }

    private static void show(String className, String... fields) throws Exception {
        Class<?> type = Class.forName(className);
        StringBuilder line = new StringBuilder(className);
        for (String field : fields) {
            // Each field names a public static method with no arguments; invoke with a null target
            // works only for static methods.
            line.append(' ').append(field).append('=').append(type.getMethod(field).invoke(null));
        }
        System.out.println(line);
    }

    private static String texts(ResultSet results) {
        // Gives the query ID followed by each response text in brackets, for example: example [a]
        // [b].
        StringBuilder line = new StringBuilder(results.queryID);
        for (Response response : results.responses) {
            line.append(" [").append(response.text).append(']');
        }
        return line.toString();
    }
} // End Example
