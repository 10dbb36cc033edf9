package com.ixvovo.mmrmbase.model.local;

/**
 * One screen's section of the images config: the size ratio of its images.
 */
public class BaseImagesBean {
    private SizeRatioBean size_ratio;

    /**
     * Never null; a missing ratio reads as an unset one, whose getDimenRatio is "".
     */
    public SizeRatioBean getSize_ratio() {
        return size_ratio == null ? new SizeRatioBean() : size_ratio;
    }
}
