package my.com.elnefen.SSMobileWalletKit.integration.internal.service.dao;

import util.StringUtil;

import android.content.res.Resources;

import serialization.RequestOnly;

import my.com.elnefen.SSMobileAndroidUtilEngine.common.AndroidDeviceUtil;

/**
 *  Base object. Contains common parameter values.
 * 
 */
public class BaseDAO {
    @RequestOnly
    private String versionNo;
    private String  platform;
    @RequestOnly
	private String  device;
    @RequestOnly
    private String  locale;
    private String  merchantLocale;
    private String  memberId;
    /**
     * serviceType stays 0 and isRequestPayload stays false until set, since the constructor sets
     * neither.
     */
    private int     serviceType;
    private boolean isRequestPayload;
    private ErrorDAO error;

    /**
     * @param versionNo the versionNo to set
     */
    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }
    /**
     * @param platform the platform to set
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * @param device the device to set
     */
    public void setDevice(String device) {
        this.device = device;
    }

    /**
     * @param locale the locale to set
     */
    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * @param memberId the memberId to set
     */
    public void setMemberId(String memberId) {
        // Input that StringUtil.isEmpty accepts is stored as null; anything else is stored
        // trimmed.
        this.memberId = StringUtil.isEmpty(memberId)? null: memberId.trim();
    }

    /**
     * @param merchantLocale the merchantLocale to set
     */
    public void setMerchantLocale(String merchantLocale) {
        this.merchantLocale = merchantLocale;
    }

    /**
     * @param serviceType the serviceType to set
     */
    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * @param error the error to set
     */
    public void setError(ErrorDAO error) {
        this.error = error;
    }

    /**
     * @return the error
     */
    public ErrorDAO getError() {
        return error;
    }
    /**
     * @return the versionNo
     */
    public String getVersionNo() {
        return versionNo;
    }

    /**
     * @return the device
     */
    public String getDevice() {
        return device;
    }

    /**
     * @return the locale
     */
    public String getLocale() {
        return locale;
    }

    /**
     * @return the memberId
     */
    public String getMemberId() {
        // Values from setMemberId are already trimmed, so this trim only changes a value placed in
        // the field some other way.
        return StringUtil.isEmpty(memberId)? memberId: memberId.trim();
    }

    /**
     * @return the merchantLocale
     */
    public String getMerchantLocale() {
        return merchantLocale;
    }

    /**
     * @return the serviceType
     */
    public int getServiceType() {
        return serviceType;
    }

    /**
     * @return the platform
     */
    public String getPlatform() {
        return platform;
    }

    /**
     * @param isRequestPayload the isRequestPayload to set
     */
    public void setRequestPayload(boolean isRequestPayload) {
        this.isRequestPayload = isRequestPayload;
    }

    /**
     * @return the isRequestPayload
     */
    public boolean isRequestPayload() {
        return isRequestPayload;
    }

    /**
     * Every subclass runs this on construction, so each object starts with version, platform,
     * device model and locale. The locale comes from Resources.getSystem(), so it is the system
     * locale, not one set in the app's own resources.
     */
    public BaseDAO() {

        // The version is sent as the decimal string "6030608".
        setVersionNo(6030608 + "");

        //Platform
        setPlatform("android");

        //set device to deviceName/Model
        setDevice(AndroidDeviceUtil.getDeviceModel());

        //set locale
        setLocale(Resources.getSystem().getConfiguration().locale.toString());
    }
}
