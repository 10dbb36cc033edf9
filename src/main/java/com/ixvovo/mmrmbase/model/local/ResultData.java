/*
 * Holds the start and end datetime strings of a query; each getter returns an empty string in
 * place of null.
 */
package com.ixvovo.mmrmbase.model.local;

public class ResultData {

    private String query_end_datetime;
    private String query_start_datetime;

    public String getQuery_end_datetime() {
        return query_end_datetime == null ? "" : query_end_datetime;
    }

    public String getQuery_start_datetime() {
        return query_start_datetime == null ? "" : query_start_datetime;
    }
}
