/*
 * Error-log payload that adds the device OS version to the BaseDAO fields.
 */
package my.com.elnefen.SSMobileWalletKit.integration.internal.service.dao;

import android.os.Build;

import serialization.RequestOnly;

/**
 *  MobileErrorLogDAO
 * 
 */
public class MobileErrorLogDAO extends BaseDAO {
    @RequestOnly
    private String deviceOsVersion;

    public void setDeviceOsVersion(String deviceOsVersion) {
        this.deviceOsVersion = deviceOsVersion;
    }

    public String getDeviceOsVersion() {
        return deviceOsVersion;
    }

    /**
     * The implicit super() runs the BaseDAO constructor first, then Build.VERSION.RELEASE is
     * recorded, so callers need not set it.
     */
    public MobileErrorLogDAO() {
        setDeviceOsVersion(Build.VERSION.RELEASE);
    }
}
