/*
 * Login-state contract with a synchronous check, a variant that reports through a listener while a
 * third-party login runs, and a check against third-party login data.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.model.local.LoginCheckData;

import app.ui.util.TaskListener;

/**
 * 反射作出調整
 */
public abstract class BaseLoginCheckerReflectHandler {
    /**
     * 是否已登入，給 Helper 內用，需要判斷是否登入時用。
     */
    @SuppressWarnings("SameReturnValue")
    public abstract boolean loginCheck(Context context);

    /**
     * 是否已登入，跟上面的不同在於他會帶入 {@link LoginCheckerThirdPartyLoginListener}，當三方登入進行時，可以透過這來做後續操作(如接續需要登入狀態的動作)
     */
    public abstract void loginCheckWithThirdPartyCheck(Context context, LoginCheckerThirdPartyLoginListener loginListener);

    public abstract boolean thirdPartyLoginCheck(Context context, LoginCheckData loginCheckData);

    /**
     * Extends TaskListener and redeclares onStart and onFinish, adding onSuccess and an onFailure
     * that carries a repeat flag, a return code and a message.
     */
    public interface LoginCheckerThirdPartyLoginListener extends TaskListener {
        void onSuccess();

        void onFailure(boolean isRepeat, String returnCode, String returnMsg);

        @Override
        void onFinish();

        @Override
        void onStart();
    }
}
