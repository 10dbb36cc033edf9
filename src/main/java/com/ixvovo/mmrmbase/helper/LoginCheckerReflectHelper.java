/*
 * Answers whether the user is logged in, either through a handler class named in a string resource
 * and created by reflection or, if that fails, through MemberHelper. With a handler,
 * loginCheckWithThirdPartyCheck combines overlapping calls. The first call starts one third-party
 * check, and later callers join a queue until it finishes. Queued listeners get onStart,
 * onStateLogin and onFinish as broadcasts; onFinish clears the queue and the running flag. Without
 * a handler, each call is answered at once from MemberHelper.
 */
package com.ixvovo.mmrmbase.helper;

import stream.ListStream;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringIds;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.local.LoginCheckData;

import java.util.ArrayList;
import java.util.List;

import app.ui.util.TaskListener;
import app.ui.util.WebContentLoader;

public class LoginCheckerReflectHelper {

	private static volatile LoginCheckerReflectHelper sInstance;
	/**
	 * Listeners waiting for the current third-party check; emptied in onFinish.
	 */
	private List<MMRMLoginRetryListener> mRetryMMRMLoginCallbackList = new ArrayList<>();
	/**
	 * True from the start of a third-party check until its onFinish.
	 */
	private boolean mIsRetryMMRMLogin = false;

	/**
	 * Stays null when reflection fails; every public method falls back to MemberHelper in that
	 * case.
	 */
	private BaseLoginCheckerReflectHandler mBaseLoginCheckerReflectHandler;

	public interface MMRMLoginRetryListener extends TaskListener {
		public void onStateLogin();
		public void onStateNonLogin();
	}

	private LoginCheckerReflectHelper() {
		try {
			// The named class needs a public no-argument constructor and must extend
			// BaseLoginCheckerReflectHandler; any exception leaves the handler null.
			mBaseLoginCheckerReflectHandler = (BaseLoginCheckerReflectHandler) Class.forName(BaseMyApplication.getContext().getString(StringIds.loginCheckerHandlerClassName)).newInstance();
		}catch (Exception e){
			//do nothing
		}
	}

	public static LoginCheckerReflectHelper getInstance() {
		if (sInstance == null) {
			synchronized (LoginCheckerReflectHelper.class) {
				if (sInstance == null) {
					sInstance = new LoginCheckerReflectHelper();
				}
			}
		}
		return sInstance;
	}

	public void loginCheckWithThirdPartyCheck(Context context, MMRMLoginRetryListener listener) {
		// Defaults to showing the failure dialog when the third-party login fails.
		loginCheckWithThirdPartyCheck(context, listener, true);
	}

	public void loginCheckWithThirdPartyCheck(Context context, MMRMLoginRetryListener listener, boolean is3PartyLoginFailShowDialog) {

		if(mBaseLoginCheckerReflectHandler != null) {

			// When the basic login check fails, the listener gets onStateNonLogin at once and no
			// third-party check runs.
			if (loginCheck(context)) {

				// A new check starts only if none is running and the queue is empty; a null
				// listener never starts one.
				if (mRetryMMRMLoginCallbackList.isEmpty() && listener != null && !mIsRetryMMRMLogin) {

					mIsRetryMMRMLogin = true;

					mBaseLoginCheckerReflectHandler.loginCheckWithThirdPartyCheck(context, new BaseLoginCheckerReflectHandler.LoginCheckerThirdPartyLoginListener() {

						@Override
						public void onFailure(boolean isCancelable, String errorCode, String content) {
							// The failure dialog needs both the flag and a usable context;
							// listeners are not told about the failure, only about the later
							// onFinish.
							if (is3PartyLoginFailShowDialog && !WebContentLoader.isContextUnavailable(context)) {
								Utility.showRequestFailureDialog(context, isCancelable, content);
							}
						}

						@Override
						public void onFinish() {
							ListStream.of(mRetryMMRMLoginCallbackList).forEach(mmrmLoginRetryListener -> {
								if (mmrmLoginRetryListener != null) {
									mmrmLoginRetryListener.onFinish();
								}
							});
							// Clearing the queue and resetting the flag lets the next call start a
							// new check.
							mRetryMMRMLoginCallbackList.clear();
							mIsRetryMMRMLogin = false;
						}

						@Override
						public void onStart() {
							ListStream.of(mRetryMMRMLoginCallbackList).forEach(mmrmLoginRetryListener -> {
								if (mmrmLoginRetryListener != null) {
									mmrmLoginRetryListener.onStart();
								}
							});
						}

						@Override
						public void onSuccess() {
							ListStream.of(mRetryMMRMLoginCallbackList).forEach(mmrmLoginRetryListener -> {
								if (mmrmLoginRetryListener != null) {
									mmrmLoginRetryListener.onStateLogin();
								}
							});
						}
					});
				}
				// The listener is queued after the check is started, so it gets only callbacks
				// fired after this point, along with any earlier callers still waiting.
				if (listener != null) {
					mRetryMMRMLoginCallbackList.add(listener);
				}
			}
			else {
				if (listener != null) {
					listener.onStateNonLogin();
				}
			}
		}
		else if(listener != null){
			// Without a handler there is no queue; the listener gets one immediate answer.
			if (MemberHelper.isLogin(context)) {
				listener.onStateLogin();
			} else {
				listener.onStateNonLogin();
			}
		}
	}

	/**
	 * Sends the user to the logged-in or the logged-out destination, then returns the login state
	 * that picked it.
	 */
	private static boolean defaultNavigation(Context context, LoginCheckData data) {

		if (MemberHelper.isLogin(context)) { // 是否為已登入狀態

			data.navigationLogin(context);
			return true;
		}
		else { // 未登入狀態

			data.navigationNonLogin(context);
			return false;
		}
	}

	public boolean loginCheck(Context context) {

		if(mBaseLoginCheckerReflectHandler != null) {

			// With a handler, its answer replaces the MemberHelper state entirely.
			return mBaseLoginCheckerReflectHandler.loginCheck(context);
		}
		else{

			return MemberHelper.isLogin(context);
		}
	}

	public boolean thirdPartyLoginCheck(Context context, LoginCheckData data) {

		if(mBaseLoginCheckerReflectHandler != null) {

			// With a handler, navigation and the return value come from it; otherwise
			// defaultNavigation navigates and returns MemberHelper's state.
			return mBaseLoginCheckerReflectHandler.thirdPartyLoginCheck(context, data);
		}
		else{

			return defaultNavigation(context, data);
		}
	}
}
