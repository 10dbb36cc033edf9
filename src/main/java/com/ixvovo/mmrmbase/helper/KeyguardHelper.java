/*
 * Checks the device's lock-screen credential before a member action and reports the outcome to
 * registered listeners. start only launches the system credential screen when the user is logged
 * in, the member's payment-keyguard flag is 1, and the device has a secure lock. The launching
 * activity must pass its onActivityResult arguments to result(), which sends onSuccess or onCancel
 * to every listener. Any failed precondition sends onCancel to all listeners at once. Listeners
 * stay in the shared singleton list until unregister removes them.
 */
package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;

import java.util.ArrayList;
import java.util.List;

public class KeyguardHelper {

    /**
     * Volatile so that, under the double-checked locking in getInstance, other threads see a fully
     * built instance.
     */
    private static volatile KeyguardHelper instance;

    /**
     * Used both to launch the credential screen and to filter in result; results with any other
     * request code are ignored.
     */
    public static final int CONFIRM_DEVICE_CREDENTIALS_REQUEST_CODE = 2048;

    private List<KeyguardConfirmListener> mSubscribers;

    /**
     * Public, so code that builds its own instance gets a separate listener list that getInstance
     * callers never notify.
     */
    public KeyguardHelper() {
        mSubscribers = new ArrayList<>();
    }

    public static KeyguardHelper getInstance() {
        if (instance == null) {
            synchronized (KeyguardHelper.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating two instances.
                if (instance == null) {
                    instance = new KeyguardHelper();
                }
            }
        }
        return instance;
    }

    public boolean checkKeyguardAvailable(Context context) {

        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if(keyguardManager != null) {
            // True only when the device is secured with a PIN, pattern or password.
            return keyguardManager.isDeviceSecure();
        }else{
            return false;
        }
    }

    private void authCancelOrFailure() {
        // Every failed precondition in start goes through this method, so a failure looks the same
        // to listeners as a user cancel.
        for (KeyguardConfirmListener listener : mSubscribers) {
            listener.onCancel();
        }
    }

    public void register(KeyguardConfirmListener listener) {
        // Null and duplicate listeners are skipped, so each listener gets one callback per
        // outcome.
        if (!mSubscribers.contains(listener) && listener != null) {
            mSubscribers.add(listener);
        }
    }

    public void result(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a plain back-press cancel, is reported as
        // onCancel.
        if (requestCode == CONFIRM_DEVICE_CREDENTIALS_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                for (KeyguardConfirmListener listener : mSubscribers) {
                    listener.onSuccess();
                }
            }
            else {
                for (KeyguardConfirmListener listener : mSubscribers) {
                    listener.onCancel();
                }
            }
        }
    }

    public void start(Context context) {
        // Credential confirmation needs both a logged-in user and a payment-keyguard flag of
        // exactly 1; any other value cancels without showing anything.
        if (LoginChecker.isLogin(context) && MemberHelper.getMemberPaymentKeyguardStatus(context) == 1) {

            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if(keyguardManager != null) {
                // The title and description are empty strings; the framework returns null when no
                // secure lock is set, which the next check also catches.
                Intent keyguardIntent = keyguardManager.createConfirmDeviceCredentialIntent("", "");
                // The launch casts the context to BaseActivity, so callers must pass that activity
                // type, and it must forward results to result().
                if (checkKeyguardAvailable(context) && keyguardIntent != null) {
                    ((BaseActivity) context).startActivityForResult(keyguardIntent, CONFIRM_DEVICE_CREDENTIALS_REQUEST_CODE);
                } else {
                    authCancelOrFailure();
                }
            }else{
                authCancelOrFailure();
            }
        }
        else {
            authCancelOrFailure();
        }
    }

    public void unregister(KeyguardConfirmListener listener) {
        // Removing a listener that was never registered, or null, does nothing.
        if (mSubscribers.contains(listener) && listener != null) {
            mSubscribers.remove(listener);
        }
    }

    public interface KeyguardConfirmListener {
        void onSuccess();
        void onCancel();
    }
}
