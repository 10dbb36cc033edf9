package com.ixvovo.mmrmbase.model.local;

/**
 * A width and height pair from a local config file, such as 375 and 240.
 */
public class SizeRatioBean {
    private int width;
    private int height;

    /**
     * The ratio as a ConstraintLayout dimension ratio, such as "375:240", or "" unless both sides
     * are set above 0.
     */
    public String getDimenRatio() {
        if (width > 0 && height > 0) {
            return width + ":" + height;
        }
        return "";
    }
}
