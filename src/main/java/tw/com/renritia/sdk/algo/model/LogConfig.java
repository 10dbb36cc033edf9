/*
 * Carries four log settings, each held as a list of strings rather than a single value. Setters
 * store the given list reference, and getters hand that same reference back, so a change made
 * through either side is seen by the other. toString labels each list with an upper-case key such
 * as THRESHOLD_DEBUG_PIC_DAY_MAX.
 */
package tw.com.renritia.sdk.algo.model;

import java.util.List;

/**
 * Description:Log配置信息
 */
public final class LogConfig {
    /**
     * Like the other three lists, this stays null until its setter runs, and toString then prints
     * null for it.
     */
    private List<String> thresholdExceptionPicDayMax;
    private List<String> configVersion; //配置版本
    private List<String> thresholdDebugPicDayMax; //圖片最大數量
    private List<String> qualityJpgPic; //圖片質量


    public List<String> getConfigVersion() {
        return configVersion;
    }

    public List<String> getQualityJpgPic() {
        return qualityJpgPic;
    }

    public List<String> getThresholdDebugPicDayMax() {
        return thresholdDebugPicDayMax;
    }

    public List<String> getThresholdExceptionPicDayMax() {
        return thresholdExceptionPicDayMax;
    }

    public void setConfigVersion(List<String> configVersion) {
        this.configVersion = configVersion;
    }

    public void setQualityJpgPic(List<String> qualityJpgPic) {
        this.qualityJpgPic = qualityJpgPic;
    }

    public void setThresholdDebugPicDayMax(List<String> thresholdDebugPicDayMax) {
        this.thresholdDebugPicDayMax = thresholdDebugPicDayMax;
    }

    public void setThresholdExceptionPicDayMax(List<String> thresholdExceptionPicDayMax) {
        this.thresholdExceptionPicDayMax = thresholdExceptionPicDayMax;
    }

    @Override
    public String toString() {
        return "LogConfig{" +
                "THRESHOLD_EXCEPTION_PIC_DAY_MAX=" + thresholdExceptionPicDayMax +
                ", CONFIG_VERSION=" + configVersion +
                ", THRESHOLD_DEBUG_PIC_DAY_MAX=" + thresholdDebugPicDayMax +
                ", QUALITY_JPG_PIC=" + qualityJpgPic +
                '}';
    }
}
