package com.ixvovo.mmrmbase.model.local;

/**
 * One option of a SwitchButton: its id and the drawables for the selected and unselected state.
 */
public class SwitchButtonBean {
    private int id;
    private int imageSelectedRes;
    private int imageUnselectedRes;

    public SwitchButtonBean(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getImageSelectedRes() {
        return imageSelectedRes;
    }

    public void setImageSelectedRes(int imageSelectedRes) {
        this.imageSelectedRes = imageSelectedRes;
    }

    public int getImageUnselectedRes() {
        return imageUnselectedRes;
    }

    public void setImageUnselectedRes(int imageUnselectedRes) {
        this.imageUnselectedRes = imageUnselectedRes;
    }
}
