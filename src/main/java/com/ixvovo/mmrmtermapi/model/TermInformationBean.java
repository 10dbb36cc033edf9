/*
 * Groups terms under a type name; neither getter returns null.
 */
package com.ixvovo.mmrmtermapi.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The terms of one term type.
 */
public class TermInformationBean {
    private String type;
    private List<TermBean> terms;

    public String getType() {
        return type == null ? "" : type;
    }

    public List<TermBean> getTerms() {
        // A missing list gives a fresh empty list on each call, so anything added to it is not
        // kept.
        return terms == null ? new ArrayList<>() : terms;
    }
}
