package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The member registration form: the sections every member fills in, and the optional ones.
 */
public class Registration {
    private List<FormSettingDataSection> required;
    private List<FormSettingDataSection> optional;

    /**
     * A missing list yields a new empty list on each call.
     */
    public List<FormSettingDataSection> getRequired() {
        return required == null ? new ArrayList<>() : required;
    }

    public List<FormSettingDataSection> getOptional() {
        return optional == null ? new ArrayList<>() : optional;
    }
}
