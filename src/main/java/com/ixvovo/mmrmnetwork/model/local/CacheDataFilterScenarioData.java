package com.ixvovo.mmrmnetwork.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * Codes a cache keeps for one scenario ("all_app" applies to every scenario).
 */
public class CacheDataFilterScenarioData {
    private String scenario;
    private List<String> filter_code;

    public String getScenario() {
        return scenario;
    }

    public List<String> getFilterCode() {
        return filter_code == null ? new ArrayList<>() : filter_code;
    }
}
