/*
 * Encrypts and decrypts string parameters through SecurityCheck, using a key from a
 * BaseNetworkReflectHelper whose class name is read from a string resource and instantiated by
 * reflection. Null or empty input returns null without doing any work, and any exception yields an
 * empty string.
 */
package com.ixvovo.mmrmnetwork.helper;

import res.ReflectClassRes;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmencrypt.SecurityCheck;

public class EncryptHelper {

    public static String decryptParamsAES(Context context, String message){
        String decryptedMessage = null;
        if(!TextUtils.isEmpty(message)){
            try {
                // The named class needs a no-argument constructor and must be a
                // BaseNetworkReflectHelper; otherwise the exception is caught below.
                Class reflectClass =
                        Class.forName(context.getString(ReflectClassRes.REFLECT_CLASS_NAME_RES));
                BaseNetworkReflectHelper networkReflectHelper =
                        (BaseNetworkReflectHelper) reflectClass.newInstance();
                String key = networkReflectHelper.getParamsKey();
                decryptedMessage = SecurityCheck.decryptParams(context, key, message);
            }catch (Exception e){
                // An empty string marks a failure, which callers can tell apart from the null
                // returned for empty input.
                decryptedMessage = "";
            }
        }
        return decryptedMessage;
    }

    public static String encryptParamsAES(Context context, String message){
        String encryptMessage = null;
        if(!TextUtils.isEmpty(message)){
            try {
                Class reflectClass =
                        Class.forName(context.getString(ReflectClassRes.REFLECT_CLASS_NAME_RES));
                BaseNetworkReflectHelper networkReflectHelper =
                        (BaseNetworkReflectHelper) reflectClass.newInstance();
                String key = networkReflectHelper.getParamsKey();
                encryptMessage = SecurityCheck.encryptParams(context, key, message);
            }catch (Exception e){
                // Same failure rule as decryption: an empty string, never null.
                encryptMessage = "";
            }
        }
        return encryptMessage;
    }
}
