package org.jalvivik.message;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: {@code ResultSet}</p>
 * <p>Description: The answers gathered for a query.</p>
 */
public class ResultSet {

    public String queryID;

    public List<Response> responses = new ArrayList<>();
} // End ResultSet
