/*
 * Lazily creates one process-wide handler whose class name is read from a string resource, and
 * forwards every title-source request to it. The three public entry points differ only in how they
 * build the list of title sources: from the top and bottom elements of information models, from
 * one title, or from a given list. If the class cannot be loaded or instantiated, the exception is
 * swallowed and the handler stays null, so every request becomes a no-op.
 */
package com.ixvovo.mmrmmember.helper;

import stream.ListStream;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.BaseInformationTitleSourceReflectHandler;
import com.ixvovo.mmrmbase.model.InformationDataListener;
import com.ixvovo.mmrmbase.model.local.InformationElement;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmmember.StringIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InformationDataGetter {

    private BaseInformationTitleSourceReflectHandler mBaseInformationTitleSourceHandler;

    private InformationDataGetter() {
        try {
            Class<?> cls = Class.forName(BaseMyApplication.getContext().getString(StringIds.informationTitleSourceHandlerClass));
            // newInstance needs an accessible no-argument constructor, and the cast requires a
            // BaseInformationTitleSourceReflectHandler subclass; either failure lands in the
            // catch.
            mBaseInformationTitleSourceHandler = (BaseInformationTitleSourceReflectHandler) cls.newInstance();
        } catch (Exception ignored) {

        }
    }

    private static volatile InformationDataGetter sInstance;

    public static InformationDataGetter getInstance() {
        if (sInstance == null) {
            synchronized (InformationDataGetter.class) {
                if (sInstance == null)
                    sInstance = new InformationDataGetter();
            }
        }
        return sInstance;
    }

    public void getInformationDataFormTitleSource(Context context, List<InformationModel> informationModels, InformationDataListener listener) {
        List<String> titleSourceList = getTitleSourceList(informationModels);
        handleTitleSource(context, titleSourceList, listener);
    }

    public void getInformationDataFormTitleSource(Context context, String titleSource, InformationDataListener listener) {
        // Collections.singletonList is immutable, so the handler has to copy it before changing
        // it.
        List<String> titleSourceList = Collections.singletonList(titleSource);

        handleTitleSource(context, titleSourceList, listener);
    }

    public void getInformationDataFormTitleSourceList(Context context, List<String> titleSourceList, InformationDataListener listener){
        handleTitleSource(context,titleSourceList, listener);
    }

    private void handleTitleSource(Context context, List<String> titleSourceList, InformationDataListener listener) {
        if (mBaseInformationTitleSourceHandler != null)
            mBaseInformationTitleSourceHandler.handleTitleSource(context, titleSourceList, listener);
    }

    public List<String> getTitleSourceList(List<InformationModel> informationModels) {
        // Each model contributes its top and bottom title sources, and duplicates are removed:
        // tops "point" and "level" with bottoms "point" and "name" give "point", "level" and
        // "name".
        return ListStream.of(informationModels)
                .flatMap(informationModel -> {
                    List<InformationElement> informationElementList = new ArrayList<>();
                    informationElementList.add(informationModel.getTop());
                    informationElementList.add(informationModel.getBottom());
                    return ListStream.of(informationElementList);
                }).map(InformationElement::getTitle_source).distinct().toList();
    }
}
