package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * One city of the area list with the names of its districts.
 */
public class CityBean {
    private String name;
    private List<String> districts;

    public String getName() {
        return name;
    }

    /**
     * A missing list yields a new empty list on each call.
     */
    public List<String> getDistricts() {
        return districts == null ? new ArrayList<>() : districts;
    }
}
