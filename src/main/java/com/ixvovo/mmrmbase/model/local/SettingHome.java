package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The "setting_home" section of the buttons config. Each getter returns an empty list for a key the
 * file lacks.
 */
public class SettingHome {
    private List<ButtonBean> main_button;

    public List<ButtonBean> getMain_button() {
        return main_button == null ? new ArrayList<>() : main_button;
    }
}
