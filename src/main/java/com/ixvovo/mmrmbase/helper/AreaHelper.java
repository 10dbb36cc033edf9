/*
 * Loads a city list once, in the constructor, by reading the bundled asset Area.json.txt and
 * parsing its JSON text with Gson into a List of CityBean; each new helper reads the asset again.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmbase.model.local.CityBean;

import java.lang.reflect.Type;
import java.util.List;

import app.ui.util.WebContentLoader;

public class AreaHelper {
    private List<CityBean> mAreaList;

    public AreaHelper(Context context) {
        String areaString = WebContentLoader.readAsset(context, "Area.json.txt");
        Type listType = new TypeToken<List<CityBean>>() {
        }.getType();
        mAreaList = new Gson().fromJson(areaString, listType);
    }

    /**
     * Returns the list parsed at construction, not a copy, so changes made by one caller are seen
     * by later callers of the same helper.
     */
    public List<CityBean> getCityBeanList() {
        return mAreaList;
    }
}
