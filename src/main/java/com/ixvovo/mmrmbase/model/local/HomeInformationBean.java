package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The "home" section of the information config: the items of the home information bar (top) and
 * those beside the home ad (left). Each getter returns an empty list for a key the file lacks.
 */
public class HomeInformationBean {
    private List<InformationModel> top;
    private List<InformationModel> left;

    public List<InformationModel> getTop() {
        return top == null ? new ArrayList<>() : top;
    }

    public List<InformationModel> getLeft() {
        return left == null ? new ArrayList<>() : left;
    }
}
