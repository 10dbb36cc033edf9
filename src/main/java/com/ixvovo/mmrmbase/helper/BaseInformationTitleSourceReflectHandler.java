package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.model.InformationDataListener;

import java.util.List;

/**
 * Loads the values of information title sources. Implemented by the member module and created by
 * InformationDataGetter from the class name in a string resource.
 */
public abstract class BaseInformationTitleSourceReflectHandler {

    /**
     * Reports each loaded title source to the listener.
     */
    public abstract void handleTitleSource(Context context, List<String> titleSourceList, InformationDataListener listener);
}
