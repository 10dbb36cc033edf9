/*
 * Implements the member-module side of the base member reflect helper, so the shared layer can log
 * in, register, verify and update a member and manage the payment password through one interface.
 * Most overrides follow one pattern: call the listener's start hook, build a request body from the
 * arguments, and send it through MemberAPI, ApiClient or EinvoiceCarrierAPI wrapped in an
 * ApiSubscriber. A RequestCallback then maps success, done and failure onto the caller's listener,
 * or onto a shared failure dialog. The state they share lives outside the class: the access token
 * and keyguard settings in MemberHelper, the cached profile and card in MemberPrefs, plus the
 * lazily built mMemberCard field. Payment-password reset and update, and verify when asked, run
 * their success through checkKeyguardSetting. Member passwords pass through the overridable
 * getPassword before they are sent.
 */
package com.ixvovo.mmrmmember.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.KeyguardHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.PushModuleReflectHelper;
import com.ixvovo.mmrmmember.StringIds;
import com.ixvovo.mmrmmember.MemberCard;
import com.ixvovo.mmrmmember.model.backend.CheckPaymentPasswordBody;
import com.ixvovo.mmrmmember.model.backend.InitPaymentPasswordBody;
import com.ixvovo.mmrmmember.model.backend.ResetPaymentPasswordBody;
import com.ixvovo.mmrmmember.model.backend.SendPaymentPasswordUpdateVerifyCodeBody;
import com.ixvovo.mmrmmember.model.backend.UpdatePaymentPasswordBody;
import com.ixvovo.mmrmmember.model.backend.UpdatePaymentPasswordVerifyBody;
import com.ixvovo.mmrmmember.model.backend.VerifyMobileBarcodeBody;
import com.ixvovo.mmrmmember.model.backend.VerifyMobileBarcodeResponse;
import com.ixvovo.mmrmmember.model.backend.VerifyPaymentPasswordBody;
import com.ixvovo.mmrmmember.model.backend.VoidMemberBody;
import com.ixvovo.mmrmmember.model.backend.auth.BindThirdPartyBean;
import com.ixvovo.mmrmmember.model.backend.auth.LoginBody;
import com.ixvovo.mmrmmember.model.backend.auth.LoginResponse;
import com.ixvovo.mmrmmember.model.backend.auth.LogoutBody;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterBody;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterCheckBody;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterResponse;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterVerifyResponse;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterWithThirdPartyCrmDataBody;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterWithThirdPartyCrmDataResponse;
import com.ixvovo.mmrmmember.model.backend.auth.ResetPasswordBody;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBody;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardResponse;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberMobileBody;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberPasswordBody;
import com.ixvovo.mmrmmember.model.backend.data.VerifyMemberPasswordBody;
import com.ixvovo.mmrmmember.model.local.FacebookVerifyData;
import com.ixvovo.mmrmmember.network.EinvoiceCarrierAPI;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileBody;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileResponse;
import com.ixvovo.mmrmmemberdataapi.model.backend.MemberSummaryBody;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

import java.util.ArrayList;
import java.util.List;

import app.member.prefs.MemberPrefs;

import dialog.PasswordVerifyDialog;

import app.ui.util.WebContentLoader;

import api.ApiClient;

import config.AppConfigManager;

import options.MemberFieldOptions;

public class MemberReflectHandler extends BaseMemberReflectHelper {
	/**
	 * Failure rc that performCheckPaymentPasswordRequest matches to tell "no payment password set
	 * yet" apart from every other error, so the caller can start the initial-setup flow instead of
	 * seeing an error dialog.
	 */
	public static final String MEMBER_PAYMENT_PASSWORD_IS_NOT_EXIST = "MEMBER_PAYMENT_PASSWORD_IS_NOT_EXIST";
	/**
	 * Lazily created card; the dismiss callback given at creation sets this back to null, so the
	 * next showMemberCard builds a fresh instance instead of reusing a dismissed one.
	 */
	private MemberCard mMemberCard;


	/**
	 * Decides whether a hash of the payment password is kept on the device for keyguard
	 * authentication. On every handled status, listener.onCheckFinish runs exactly once. In case 0
	 * it runs only after the user picks a dialog button. The success callbacks of the reset, verify
	 * and update payment-password flows are chained through it, so they are delayed by the same
	 * dialog.
	 */
	@Override
	public void checkKeyguardSetting(Context context, final String password, final KeyguardSettingCheckCallback listener) {
		// A status outside 0, 1 and 2 matches no case, so onCheckFinish is not called and any
		// success callback chained through it does not run.
		switch (MemberHelper.getMemberPaymentKeyguardStatus(context)) {
			// keyguard use not chosen yet: ask the user when the device supports it
			case 0:
				// When the device offers no keyguard, the status is left at 0, so the question is
				// asked again on a later call once a keyguard becomes available.
				if (KeyguardHelper.getInstance().checkKeyguardAvailable(context)) {
					// Dialog texts are looked up by resource name through AppConfigManager; the
					// first button/handler pair enables keyguard use and the second disables it.
					Utility.showTwoButtonCommonDialog(context,
							context.getString(AppConfigManager.getInstance().getStringId("g_hint")),
							context.getString(AppConfigManager.getInstance().getStringId("memberpaymentpwd_a_fastauth")),
							context.getString(AppConfigManager.getInstance().getStringId("memberpaymentpwd_a_enable")),
							(View view) -> {
								// The status is saved as enabled before the password's hash is stored,
								// and only this branch stores it. Choosing disable saves false and
								// stores no new hash.
								MemberHelper.setMemberPaymentKeyguardStatus(context, true);
								MemberHelper.setMemberPaymentPassword(context, password);
								if (listener != null) {
									listener.onCheckFinish();
								}
							}, context.getString(AppConfigManager.getInstance().getStringId("memberpaymentpwd_a_disable")),
							(View view) -> {
								MemberHelper.setMemberPaymentKeyguardStatus(context, false);
								if (listener != null) {
									listener.onCheckFinish();
								}
							}
					);
				} else {
					// No keyguard available: nothing is stored and the caller continues at once,
					// with no dialog.
					if (listener != null) {
						listener.onCheckFinish();
					}
				}
				break;
			// keyguard enabled: keep the password up to date
			case 1:
				// Already enabled: the stored hash is replaced by one of the password just confirmed
				// by the server, so it keeps matching after a reset or update.
				MemberHelper.setMemberPaymentPassword(context, password);
				if (listener != null) {
					listener.onCheckFinish();
				}
				break;
			// keyguard disabled
			case 2:
				// Disabled: nothing is written, so whatever payment password was stored before is
				// left untouched.
				if (listener != null) {
					listener.onCheckFinish();
				}
				break;
		}
	}


	@Override
	public void checkPaymentPassword(Context context, CheckPaymentPasswordCallback listener) {
		// Thin override; the request and its rc handling live in
		// performCheckPaymentPasswordRequest.
		performCheckPaymentPasswordRequest(context, listener);
	}


	@Override
	public void getMemberCardCodeInfo(Context context, GetMemberCardCodeInfoListener listener) {
		// Delegates; note that the helper reports no failure to the listener.
		performGetMemberCardRequest(context, listener);
	}


	@Override
	public List<String> getMemberGenderOptions() {
		// A new list is built on each call from three string IDs, in first, second, third order,
		// resolved against AppConfigManager's resources.
		List<String> list = new ArrayList<>();
		list.add(AppConfigManager.getInstance().getResources().getString(MemberFieldOptions.getInstance().getGenderFirstStringId()));
		list.add(AppConfigManager.getInstance().getResources().getString(MemberFieldOptions.getInstance().getGenderSecondStringId()));
		list.add(AppConfigManager.getInstance().getResources().getString(MemberFieldOptions.getInstance().getGenderThirdStringId()));
		return list;
	}


	@Override
	public void getMemberProfile(Context context, final GetMemberProfileListener listener) {
		// With no network nothing happens at all: onStart is not called and no callback follows,
		// so a caller waiting on the listener gets no signal.
		if (!WebContentLoader.isNetworkUnavailable(context)) {
			if (listener != null)
				listener.onStart();
			// The request is authenticated with the stored member access token; after MMRMLogout
			// has cleared it, this call is made with whatever MemberHelper then returns.
			GetMemberProfileBody getMemberProfileBody = new GetMemberProfileBody(MemberHelper.getMemberAccessToken(context));
			ApiClient.getInstance().getMemberProfile(getMemberProfileBody, new ApiSubscriber(
					context, new RequestCallback<GetMemberProfileResponse>() {
				@Override
				public void onRequestSuccess(GetMemberProfileResponse response) {
					// Only the data part of the response reaches the listener, not the wrapper
					// with rc and rm.
					if (listener != null)
						listener.onSuccess(response.getData());
				}


				@Override
				public void onRequestDone(String rm) {
					// The rm passed to onRequestDone is dropped; the listener's done hook takes no
					// arguments.
					if (listener != null)
						listener.onRequestDone();
				}


				@Override
				public void onRequestFailure(boolean isShown, String rc, String rm) {
					if (listener != null)
						listener.onFailure(isShown, rc, rm);
				}
			}));
		}
	}


	@Override
	public void getMemberProfileCache(Context context, final GetMemberProfileListener listener) {
		// Cache-first variant: it shares the same offline early exit, and it only reaches the
		// network when no profile JSON is stored.
		if (!WebContentLoader.isNetworkUnavailable(context)) {
			if (listener != null)
				listener.onStart();

			// isEmpty is called directly on the result, so this relies on
			// MemberPrefs.getMemberProfile returning a non-null string when nothing is cached.
			String json = MemberPrefs.getMemberProfile(context);
			if (!json.isEmpty()) {
				// Cache hit: onSuccess and onRequestDone run synchronously with no request. Within
				// this class only MMRMLogout clears the cached profile, so this copy is returned
				// until then.
				if (listener != null) {
					listener.onSuccess(new Gson().fromJson(json, MemberProfileDataBean.class));
					listener.onRequestDone();
				}
			} else {
				// Cache miss: fetch from the server, then store the result so the next call takes
				// the cached branch.
				GetMemberProfileBody getMemberProfileBody = new GetMemberProfileBody(MemberHelper.getMemberAccessToken(context));
				ApiClient.getInstance().getMemberProfile(getMemberProfileBody, new ApiSubscriber(
						context, new RequestCallback<GetMemberProfileResponse>() {
					@Override
					public void onRequestSuccess(GetMemberProfileResponse response) {
						// The save sits inside the listener null check, so with a null listener
						// the fetched profile is not cached.
						if (listener != null) {
							// The data is serialized back to JSON with Gson, the same form the
							// cache-hit branch parses into MemberProfileDataBean.
							String data = new Gson().toJson(response.getData());
							MemberPrefs.saveMemberProfile(context, data);
							listener.onSuccess(response.getData());
						}
					}


					@Override
					public void onRequestDone(String rm) {
						if (listener != null)
							listener.onRequestDone();
					}


					@Override
					public void onRequestFailure(boolean isShown, String rc, String rm) {
						if (listener != null)
							listener.onFailure(isShown, rc, rm);
					}
				}));
			}
		}
	}


	@Override
	public void getMemberProfileCache(Context context, GetMemberProfileListener listener, boolean isShown) {
		// Same offline exit and cache-first order as the two-argument overload.
		if (!WebContentLoader.isNetworkUnavailable(context)) {
			if (listener != null)
				listener.onStart();

			String json = MemberPrefs.getMemberProfile(context);
			if (!json.isEmpty()) {
				if (listener != null) {
					listener.onSuccess(new Gson().fromJson(json, MemberProfileDataBean.class));
					listener.onRequestDone();
				}
			} else {
				GetMemberProfileBody getMemberProfileBody = new GetMemberProfileBody(MemberHelper.getMemberAccessToken(context));
				// Same flow as the two-argument overload, but the request goes through
				// getMemberProfileWithOption with the caller's isShown flag as its extra argument.
				ApiClient.getInstance().getMemberProfileWithOption(getMemberProfileBody, new ApiSubscriber(
						context, new RequestCallback<GetMemberProfileResponse>() {
					@Override
					public void onRequestSuccess(GetMemberProfileResponse response) {
						if (listener != null) {
							String data = new Gson().toJson(response.getData());
							MemberPrefs.saveMemberProfile(context, data);
							listener.onSuccess(response.getData());
						}
					}


					@Override
					public void onRequestDone(String rm) {
						if (listener != null)
							listener.onRequestDone();
					}


					@Override
					public void onRequestFailure(boolean isShown, String rc, String rm) {
						if (listener != null)
							listener.onFailure(isShown, rc, rm);
					}
				}), isShown);
			}
		}
	}


	@Override
	public List<String> getMemberSecurityQuestionOptions() {
		// Seven labels in fixed first-to-seventh order, resolved from MemberFieldOptions string
		// IDs on each call.
		List<String> list = new ArrayList<>();
		list.add(AppConfigManager.getInstance().getResources().getString(MemberFieldOptions.getInstance().getSecurityQuestionFirstStringId()));
		list.add(AppConfigManager.getInstance().getResources().getString(MemberFieldOptions.getInstance().getSecurityQuestionSecondStringId()));
		list.add(AppConfigManager.getInstance().getResources().getString(MemberFieldOptions.getInstance().getSecurityQuestionThirdStringId()));
		list.add(AppConfigManager.getInstance().getResources().getString(MemberFieldOptions.getInstance().getSecurityQuestionFourthStringId()));
		list.add(AppConfigManager.getInstance().getResources().getString(MemberFieldOptions.getInstance().getSecurityQuestionFifthStringId()));
		list.add(AppConfigManager.getInstance().getResources().getString(MemberFieldOptions.getInstance().getSecurityQuestionSixthStringId()));
		list.add(AppConfigManager.getInstance().getResources().getString(MemberFieldOptions.getInstance().getSecurityQuestionSeventhStringId()));
		return list;
	}


	@Override
	public void getMemberSummary(Context context, final GetMemberSummaryListener listener) {
		// Same offline exit and token-based body as getMemberProfile, but the whole response goes
		// to the listener and nothing is cached.
		if (!WebContentLoader.isNetworkUnavailable(context)) {
			if (listener != null)
				listener.onStart();
			MemberSummaryBody memberSummaryBody = new MemberSummaryBody(MemberHelper.getMemberAccessToken(context));
			ApiClient.getInstance().getMemberSummary(memberSummaryBody, new ApiSubscriber(
					context, new RequestCallback<MemberSummaryResponse>() {
				@Override
				public void onRequestSuccess(MemberSummaryResponse response) {
					if (listener != null)
						listener.onSuccess(response);
				}


				@Override
				public void onRequestDone(String rm) {
					if (listener != null)
						listener.onRequestDone();
				}


				@Override
				public void onRequestFailure(boolean isShown, String rc, String rm) {
					if (listener != null)
						listener.onFailure(isShown, rc, rm);
				}
			}));
		}
	}


	@Override
	public String getPassword(String password) {
		// Identity here, but the login, register, register-check, reset, update-member-password,
		// update-mobile and verify-member-password paths, plus the member password of a
		// payment-password reset, all pass through it. An override changes every one of them
		// together. Payment passwords themselves are sent without it.
		return password;
	}


	@Override
	public String getSecurityQuestionDisplayText(Context context, String key) {
		// Maps a stored question key to its display text through MemberSecurityQuestionHelper.
		return MemberSecurityQuestionHelper.getSecurityQuestionDisplayText(context, key);
	}


	@Override
	public void initPaymentPassword(Context context, String password, InitPaymentPasswordCallback listener) {
		// The initial payment password is sent as given. On success only the listener is told,
		// without the keyguard check that reset and update chain through.
		if (listener != null) {
			listener.onStartLoad();
		}
		InitPaymentPasswordBody.Params params = new InitPaymentPasswordBody.Params();
		params.setPassword(password);
		InitPaymentPasswordBody body = new InitPaymentPasswordBody(params);
		MemberAPI.getInstance().initPaymentPassword(body, new ApiSubscriber<>(context, new RequestCallback<EmptyResultResponse>() {
			@Override
			public void onRequestSuccess(EmptyResultResponse response) {
				if (listener != null) {
					listener.onSuccess();
				}
			}


			@Override
			public void onRequestDone(String rm) {
				if (listener != null) {
					listener.onFinishLoad();
				}
			}


			@Override
			public void onRequestFailure(boolean isShown, String rc, String rm) {
				// Failures go to the shared dialog; the listener has no failure hook called here.
				Utility.showRequestFailureDialog(context, isShown, rm);
			}
		}));
	}


	@Override
	public void login(Context context, String account, String password, MemberLoginListener listener) {
		// Delegates so subclasses can change the request by overriding performLoginRequest.
		performLoginRequest(context, account, password, listener);
	}


	/**
	 * Does nothing; the push-token, server and local cleanup is done by MMRMLogout.
	 */
	@Override
	public void logout(Context context) {

	}


	@Override
	public void memberVoid(Context context, MemberVoidResultListener listener) {
		// The listener is used without null checks throughout, so callers must pass a non-null
		// one.
		listener.onStartLoad();
		VoidMemberBody voidMemberBody = new VoidMemberBody();
		MemberAPI.getInstance().voidMember(voidMemberBody, new ApiSubscriber<>(context, new RequestCallback<EmptyResultResponse>() {
			@Override
			public void onRequestSuccess(EmptyResultResponse response) {
				// Local logout runs before onSuccess, so the listener already sees a logged-out
				// state when it reacts.
				MemberHelper.logout(context);
				listener.onSuccess();
			}


			@Override
			public void onRequestDone(String rm) {
				listener.onFinishLoad();
			}


			@Override
			public void onRequestFailure(boolean isShown, String rc, String rm) {
				listener.onFailure(isShown, rc, rm);
			}
		}));
	}


	@Override
	public void MMRMLogout(Context context, String memberAccessToken) {
		// The push token is deregistered first, while the session is still in place.
		PushModuleReflectHelper.getInstance().deregisterPushToken(context);
		// Sent with the application context and no callback, so nothing here waits for or reacts
		// to the server's answer.
		MemberAPI.getInstance().logout(new LogoutBody(), new ApiSubscriber<>(BaseMyApplication.getContext(), null));
		// Local token and caches are cleared right after sending, not on the response, so the
		// device is logged out even if the request fails.
		MemberHelper.clearMemberAccessToken(context);
		MemberPrefs.clearMemberProfile(context);
		MemberPrefs.clearMemberCard(context);
	}


	@Override
	public void registerCheck(Context context, MemberProfileDataBean bean, final MemberRegisterCheckListener listener) {
		// Delegates; note the helper rewrites the bean's password in place.
		performRegisterCheckRequest(context, bean, listener);
	}


	@Override
	public void register(Context context, MemberProfileDataBean bean, String source, final MemberRegisterListener listener) {
		// Delegates; source decides whether a third-party binding block is added.
		performRegisterRequest(context, bean, source, listener);
	}


	@Override
	public void registerVerify(Context context, String account, String verifyCode, final MemberRegisterVerifyListener listener) {
		// The verify code goes in params, while the account is passed to the body constructor
		// separately.
		RegisterVerifyBody.Params params = new RegisterVerifyBody.Params();
		params.setVerify_code(verifyCode);
		RegisterVerifyBody registerVerifyBody = new RegisterVerifyBody(params, account);
		MemberAPI.getInstance().registerVerify(registerVerifyBody, new ApiSubscriber(
				context, new RequestCallback<RegisterVerifyResponse>() {
			@Override
			public void onRequestSuccess(RegisterVerifyResponse response) {
				// Both the server message and the response data are forwarded.
				if (listener != null)
					listener.onSuccess(response.getRm(), response.getData());
			}


			@Override
			public void onRequestDone(String rm) {
				if (listener != null)
					listener.onRequestDone();
			}


			@Override
			public void onRequestFailure(boolean isShown, String rc, String rm) {
				if (listener != null)
					listener.onFailure(isShown, rc, rm);
			}
		}));
	}


	@Override
	public void registerWithThirdPartyCrmData(Context context, MemberProfileDataBean bean, Object thirdPartyCrmData, String source, final MemberRegisterWithThirdPartyCrmDataListener listener) {
		// Delegates; thirdPartyCrmData is sent as given, with no conversion.
		performRegisterWithThirdPartyCrmDataRequest(context, bean, thirdPartyCrmData, source, listener);
	}


	@Override
	public void resetPassword(Context context, String account, String newPassword, final MemberResetPasswordListener listener) {
		// Delegates; the new password passes through getPassword in the helper.
		performResetPasswordRequest(context, account, newPassword, listener);
	}


	@Override
	public void resetPaymentPassword(Context context, String memberPassword, String newPaymentPassword, ResetPaymentPasswordCallback listener) {
		// memberPassword arrives in the helper as oldPassword and is sent as member_password.
		performResetPaymentPasswordRequest(context, memberPassword, newPaymentPassword, listener);
	}


	@Override
	public void sendPaymentPasswordUpdateVerify(Context context, SendPaymentPasswordUpdateVerifyListener listener) {
		// Asks the server to send a verification code for a payment-password change;
		// updatePaymentPasswordVerify then submits that code.
		if (listener != null) {
			listener.onStartLoad();
		}
		SendPaymentPasswordUpdateVerifyCodeBody body = new SendPaymentPasswordUpdateVerifyCodeBody();
		MemberAPI.getInstance().sendPaymentPasswordUpdateVerifyCode(body, new ApiSubscriber<>(context, new RequestCallback<EmptyResultResponse>() {
			@Override
			public void onRequestSuccess(EmptyResultResponse response) {
				if (listener != null) {
					// The server's rm is the only thing passed on success.
					listener.onSuccess(response.getRm());
				}
			}


			@Override
			public void onRequestDone(String rm) {
				if (listener != null) {
					listener.onFinishLoad();
				}
			}


			@Override
			public void onRequestFailure(boolean isShown, String rc, String rm) {
				if (listener != null) {
					listener.onFailure(isShown, rc, rm);
				}
			}
		}));
	}


	@Override
	public void showMemberCard(Context context) {
		// An existing, not yet dismissed card is reused rather than creating another.
		if (null == mMemberCard) {
			mMemberCard = MemberCard.newInstance(context, () -> {
				mMemberCard = null;
			});
		}
		// Guard so repeated calls while the card is visible do not show it twice.
		if (!mMemberCard.isShowing()) {
			mMemberCard.showMemberCard();
		}
	}


	@Override
	public void startVerify(Context context, MemberVerifyListener listener) {
		// Offline: no dialog is shown and the listener gets no callback.
		if (!WebContentLoader.isNetworkUnavailable(context)) {
			// Confirm sends the typed password for verification; cancel only forwards the click,
			// with no request.
			PasswordVerifyDialog.create(context, new PasswordVerifyDialog.Callback() {
				@Override
				public void onConfirmClick(String password) {
					performVerifyMemberPasswordRequest(context, password, listener);
				}


				@Override
				public void onCancelClick() {
					if (listener != null) {
						listener.onCancelClick();
					}
				}
			}).show();
		}
	}


	@Override
	public void updateMemberMobile(Context context, String newMobile, String memberPassword, final MemberUpdateMobileListener listener) {
		// Delegates; the member password passes through getPassword in the helper.
		performUpdateMemberMobileRequest(context, newMobile, memberPassword, listener);
	}


	@Override
	public void updateMemberPassword(Context context, String currentPassword, String newPassword, final MemberUpdatePasswordListener listener) {
		// Delegates; both passwords pass through getPassword in the helper.
		performUpdateMemberPasswordRequest(context, currentPassword, newPassword, listener);
	}


	@Override
	public void updatePaymentPassword(Context context, String oldPassword, String newPassword, UpdatePaymentPasswordCallback listener) {
		// Both passwords are sent as given. Unlike performUpdatePaymentPasswordRequest, success
		// reaches the listener rather than navigating.
		if (listener != null) {
			listener.onStartLoad();
		}
		UpdatePaymentPasswordBody.Params params = new UpdatePaymentPasswordBody.Params();
		params.setNew_password(newPassword);
		params.setOld_password(oldPassword);
		UpdatePaymentPasswordBody body = new UpdatePaymentPasswordBody(params);
		MemberAPI.getInstance().updatePaymentPassword(body, new ApiSubscriber(context, new RequestCallback<EmptyResultResponse>() {
			@Override
			public void onRequestSuccess(EmptyResultResponse response) {
				// onSuccess is deferred until checkKeyguardSetting finishes. It gets the new
				// password, so a keyguard-enabled device keeps matching after the change.
				checkKeyguardSetting(context, newPassword, () -> {
					if (listener != null) {
						listener.onSuccess();
					}
				});
			}


			@Override
			public void onRequestDone(String rm) {
				if (listener != null) {
					listener.onFinishLoad();
				}
			}


			@Override
			public void onRequestFailure(boolean isShown, String rc, String rm) {
				// Failures go to the shared dialog; the listener is not told.
				Utility.showRequestFailureDialog(context, isShown, rm);
			}
		}));
	}


	@Override
	public void updatePaymentPasswordVerify(Context context,
											String newPaymentPassword,
											String verifyCode,
											UpdatePaymentPasswordVerifyListener listener) {
		if (listener != null) {
			listener.onStartLoad();
		}
		// The new payment password and the code from sendPaymentPasswordUpdateVerify go in
		// together, through the params constructor.
		UpdatePaymentPasswordVerifyBody.Params params = new UpdatePaymentPasswordVerifyBody.Params(newPaymentPassword, verifyCode);
		UpdatePaymentPasswordVerifyBody body = new UpdatePaymentPasswordVerifyBody(params);
		MemberAPI.getInstance().updatePaymentPasswordVerify(body, new ApiSubscriber<>(context, new RequestCallback<EmptyResultResponse>() {
			@Override
			public void onRequestSuccess(EmptyResultResponse response) {
				// No keyguard check runs on this path, so a password kept for keyguard use is not
				// refreshed here.
				if (listener != null) {
					listener.onSuccess(response.getRm());
				}
			}


			@Override
			public void onRequestDone(String rm) {
				if (listener != null) {
					listener.onFinishLoad();
				}
			}


			@Override
			public void onRequestFailure(boolean isShown, String rc, String rm) {
				if (listener != null) {
					listener.onFailure(isShown, rc, rm);
				}
			}
		}));
	}


	@Override
	public void verifyMobileBarcode(Context context, String mobileBarcode, VerifyMobileBarcodeListener listener) {
		if (listener != null) {
			listener.onStartLoad();
		}
		// The barcode is wrapped in an inner RequestBody, which is wrapped again by the outer body
		// below.
		VerifyMobileBarcodeBody.RequestBody body = new VerifyMobileBarcodeBody.RequestBody(mobileBarcode);
		EinvoiceCarrierAPI.getInstance().verifyMobileBarcode(new VerifyMobileBarcodeBody(body),
				new ApiSubscriber<>(context, new RequestCallback<VerifyMobileBarcodeResponse>() {
					@Override
					public void onRequestSuccess(VerifyMobileBarcodeResponse response) {
						// A successful request with an empty payload is still reported as a
						// failure. The listener gets onFailure(true, rc, rm) taken from the
						// response itself.
						if (!response.isPayloadEmpty()) {
							if (listener != null) {
								// The listener only learns whether the barcode exists, as a
								// boolean taken from the payload.
								listener.onSuccess(response.getPayload().getMobile_barcode().isExist());
							}
						} else {
							if (listener != null) {
								listener.onFailure(true, response.getRc(), response.getRm());
							}
						}
					}


					@Override
					public void onRequestDone(String rm) {
						if (listener != null) {
							listener.onFinishLoad();
						}
					}


					@Override
					public void onRequestFailure(boolean isShown, String rc, String rm) {
						if (listener != null) {
							listener.onFailure(isShown, rc, rm);
						}
					}
				}));
	}


	@Override
	public void verifyPaymentPassword(Context context, String password, VerifyPaymentPasswordListener listener, boolean showKeyguardDialog) {
		// Delegates; the flag decides whether keyguard storage is offered after success.
		performVerifyPaymentPasswordRequest(context, password, listener, showKeyguardDialog);
	}


	private void performCheckPaymentPasswordRequest(Context context,
													final CheckPaymentPasswordCallback listener) {
		// No body fields are set; the server judges by the current session whether a payment
		// password exists.
		if (listener != null)
			listener.onStartLoad();
		CheckPaymentPasswordBody body = new CheckPaymentPasswordBody();
		MemberAPI.getInstance().checkPaymentPassword(body, new ApiSubscriber<>(context, new RequestCallback<EmptyResultResponse>() {
			@Override
			public void onRequestSuccess(EmptyResultResponse response) {
				if (listener != null) {
					listener.onSuccess();
				}
			}


			@Override
			public void onRequestDone(String rm) {
				if (listener != null)
					listener.onFinishLoad();
			}


			@Override
			public void onRequestFailure(boolean isShown, String rc, String rm) {
				// TextUtils.equals treats a null rc as no match. For example, rc
				// MEMBER_PAYMENT_PASSWORD_IS_NOT_EXIST calls the no-argument onFailure, while a
				// null or any other rc shows the dialog without telling the listener.
				if (TextUtils.equals(rc, MEMBER_PAYMENT_PASSWORD_IS_NOT_EXIST)) {
					if (listener != null) {
						listener.onFailure();
					}
				} else {
					Utility.showRequestFailureDialog(context, isShown, rm);
				}
			}
		}));
	}


	private void performGetMemberCardRequest(Context context, GetMemberCardCodeInfoListener listener) {
		if (listener != null) {
			listener.onStartLoad();
		}

		// Empty body; the card returned is the one for the current session.
		GetMemberCardBody body = new GetMemberCardBody();
		MemberAPI.getInstance().getMemberCard(body, new ApiSubscriber<>(context, new RequestCallback<GetMemberCardResponse>() {
			@Override
			public void onRequestSuccess(GetMemberCardResponse response) {
				if (listener != null) {
					// Only card_info, taken from code_info in the data, reaches the listener.
					listener.getMemberCardCode(response.getData().getCode_info().getCard_info());
				}
			}


			@Override
			public void onRequestDone(String rm) {
				if (listener != null) {
					listener.onFinishLoad();
				}
			}


			@Override
			public void onRequestFailure(boolean isShown, String rc, String rm) {

			}
		}));
	}


	/**
	 * The listener gets onStart before the password is transformed and the request built.
	 */
	protected void performLoginRequest(Context context, String account, String password, final MemberLoginListener listener) {
		if (listener != null)
			listener.onStart();
		LoginBody.Params params = new LoginBody.Params();
		params.setAccount(account);
		params.setPassword(getPassword(password));
		LoginBody loginBody = new LoginBody(params);
		MemberAPI.getInstance().login(loginBody, new ApiSubscriber(context, new RequestCallback<LoginResponse>() {
			@Override
			public void onRequestSuccess(LoginResponse response) {
				// The member token, the two-factor flag and the temporary token are forwarded.
				// Nothing here stores the token, so the caller must do it.
				if (listener != null)
					listener.onLoginSuccess(response.getData().getMember_access_token(),
							response.getData().isTwo_factor_auth(), response.getData().getTemp_access_token());
			}


			@Override
			public void onRequestDone(String rm) {
				if (listener != null)
					listener.onRequestDone();
			}


			@Override
			public void onRequestFailure(boolean isShown, String rc, String rm) {
				if (listener != null)
					listener.onFailure(isShown, rc, rm);
			}
		}));
	}


	protected void performRegisterCheckRequest(Context context, MemberProfileDataBean bean, final MemberRegisterCheckListener listener) {
		// The caller's bean is changed in place, so sending the same bean a second time runs its
		// already transformed password through getPassword again.
		bean.setPassword(context, getPassword(bean.getPassword()));
		RegisterCheckBody.Params params = new RegisterCheckBody.Params();
		params.setRegister_check(bean);
		RegisterCheckBody registerCheckBody = new RegisterCheckBody(params);
		MemberAPI.getInstance().registerCheck(registerCheckBody, new ApiSubscriber(
				context, new RequestCallback<EmptyResultResponse>() {
			@Override
			public void onRequestSuccess(EmptyResultResponse response) {
				if (listener != null)
					listener.onSuccess();
			}


			@Override
			public void onRequestDone(String rm) {
				if (listener != null)
					listener.onRequestDone();
			}


			@Override
			public void onRequestFailure(boolean isShown, String rc, String rm) {
				if (listener != null)
					listener.onFailure(isShown, rc, rm);
			}
		}));
	}


	protected void performRegisterRequest(Context context, MemberProfileDataBean bean, String source, final MemberRegisterListener listener) {
		bean.setPassword(context, getPassword(bean.getPassword()));
		RegisterBody.Params params = new RegisterBody.Params();
		params.setRegister(bean);
		// Only the exact, case-sensitive source "Facebook" adds the binding block; any other
		// value, or null, sends a plain registration.
		if (TextUtils.equals(source, "Facebook")) {
			BindThirdPartyBean bindThirdPartyBean = new BindThirdPartyBean();
			bindThirdPartyBean.setSource(source);
			FacebookVerifyData facebookVerifyData = new FacebookVerifyData();
			// The Facebook token is read at request time from FacebookLoginHelper and turned into
			// the verify-data map sent with the binding.
			facebookVerifyData.setFacebookToken(FacebookLoginHelper.getCurrentToken());
			bindThirdPartyBean.setVerify_data(facebookVerifyData.getVerifyDataMap());
			params.setBind_third_party(bindThirdPartyBean);
		}
		RegisterBody registerBody = new RegisterBody(params);
		MemberAPI.getInstance().register(registerBody, new ApiSubscriber(context, new RequestCallback<RegisterResponse>() {
			@Override
			public void onRequestSuccess(RegisterResponse response) {
				if (listener != null)
					listener.onSuccess(response.getData());
			}


			@Override
			public void onRequestDone(String rm) {
				if (listener != null)
					listener.onRequestDone();
			}


			@Override
			public void onRequestFailure(boolean isShown, String rc, String rm) {
				if (listener != null)
					listener.onFailure(isShown, rc, rm);
			}
		}));
	}


	protected void performRegisterWithThirdPartyCrmDataRequest(Context context, MemberProfileDataBean bean, Object thirdPartyCrmData, String source, final MemberRegisterWithThirdPartyCrmDataListener listener) {
		// Same in-place password rewrite as performRegisterRequest, so the same rule about reusing
		// the bean holds.
		bean.setPassword(context, getPassword(bean.getPassword()));
		RegisterWithThirdPartyCrmDataBody.Params params = new RegisterWithThirdPartyCrmDataBody.Params();
		params.setRegister(bean);
		params.setThirdPartyCrmData(thirdPartyCrmData);
		// Same exact "Facebook" match and binding block as performRegisterRequest.
		if (TextUtils.equals(source, "Facebook")) {
			BindThirdPartyBean bindThirdPartyBean = new BindThirdPartyBean();
			bindThirdPartyBean.setSource(source);
			FacebookVerifyData facebookVerifyData = new FacebookVerifyData();
			facebookVerifyData.setFacebookToken(FacebookLoginHelper.getCurrentToken());
			bindThirdPartyBean.setVerify_data(facebookVerifyData.getVerifyDataMap());
			params.setBind_third_party(bindThirdPartyBean);
		}
		RegisterWithThirdPartyCrmDataBody body = new RegisterWithThirdPartyCrmDataBody(params);
		MemberAPI.getInstance().registerWithThirdPartyCrmData(body, new ApiSubscriber<>(context, new RequestCallback<RegisterWithThirdPartyCrmDataResponse>() {
			@Override
			public void onRequestSuccess(RegisterWithThirdPartyCrmDataResponse response) {
				if (listener != null) {
					listener.onSuccess(response.getData());
				}
			}


			@Override
			public void onRequestDone(String rm) {
				if (listener != null) {
					listener.onRequestDone();
				}
			}


			@Override
			public void onRequestFailure(boolean isShown, String rc, String rm) {
				if (listener != null) {
					listener.onFailure(isShown, rc, rm);
				}
			}
		}));
	}


	protected void performResetPasswordRequest(Context context, String account, String newPassword, final MemberResetPasswordListener listener) {
		if (listener != null)
			listener.onStart();
		ResetPasswordBody.Params params = new ResetPasswordBody.Params();
		// The account goes to the body constructor rather than into params, as in registerVerify.
		params.setNew_password(getPassword(newPassword));
		ResetPasswordBody resetPasswordBody = new ResetPasswordBody(params, account);
		MemberAPI.getInstance().resetPassword(resetPasswordBody, new ApiSubscriber(
				context, new RequestCallback<EmptyResultResponse>() {
			@Override
			public void onRequestSuccess(EmptyResultResponse response) {
				// The whole response is forwarded, not just rm.
				if (listener != null)
					listener.onSuccess(response);
			}


			@Override
			public void onRequestDone(String rm) {
				if (listener != null)
					listener.onRequestDone();
			}


			@Override
			public void onRequestFailure(boolean isShown, String rc, String rm) {
				if (listener != null)
					listener.onFailure(isShown, rc, rm);
			}
		}));
	}


	private void performResetPaymentPasswordRequest(Context context,
													String oldPassword,
													String newPaymentPassword,
													ResetPaymentPasswordCallback listener) {
		if (listener != null) {
			listener.onStartLoad();
		}
		ResetPaymentPasswordBody.Params params = new ResetPaymentPasswordBody.Params();
		// The member password goes through getPassword, while the new payment password is sent as
		// given.
		params.setMember_password(getPassword(oldPassword));
		params.setNew_payment_password(newPaymentPassword);
		ResetPaymentPasswordBody body = new ResetPaymentPasswordBody(params);
		MemberAPI.getInstance().resetPaymentPassword(body, new ApiSubscriber<>(context, new RequestCallback<EmptyResultResponse>() {
			@Override
			public void onRequestSuccess(EmptyResultResponse response) {
				// onSuccess waits for checkKeyguardSetting, called with the new payment password,
				// so any stored keyguard password is replaced by it.
				checkKeyguardSetting(context, newPaymentPassword, () -> {
					if (listener != null) {
						listener.onSuccess();
					}
				});
			}


			@Override
			public void onRequestDone(String rm) {
				if (listener != null) {
					listener.onFinishLoad();
				}
			}


			@Override
			public void onRequestFailure(boolean isShown, String rc, String rm) {
				// Failures go to the shared dialog only; the listener gets no failure callback.
				Utility.showRequestFailureDialog(context, isShown, rm);
			}
		}));
	}


	protected void performUpdateMemberMobileRequest(Context context, String newMobile, String memberPassword, final MemberUpdateMobileListener listener) {
		if (listener != null)
			listener.onStart();
		UpdateMemberMobileBody.Params params = new UpdateMemberMobileBody.Params();
		// The mobile number is sent as given; the password confirms the change and passes through
		// getPassword.
		params.setMobile(newMobile);
		params.setPassword(getPassword(memberPassword));
		UpdateMemberMobileBody updateMemberMobileBody = new UpdateMemberMobileBody(params);
		MemberAPI.getInstance().updateMemberMobile(updateMemberMobileBody, new ApiSubscriber(
				context, new RequestCallback<EmptyResultResponse>() {
			@Override
			public void onRequestSuccess(EmptyResultResponse response) {
				if (listener != null)
					listener.onSuccess(response);
			}


			@Override
			public void onRequestDone(String rm) {
				if (listener != null)
					listener.onRequestDone();
			}


			@Override
			public void onRequestFailure(boolean isShown, String rc, String rm) {
				if (listener != null)
					listener.onFailure(isShown, rc, rm);
			}
		}));
	}


	protected void performUpdateMemberPasswordRequest(Context context, String currentPassword, String newPassword, final MemberUpdatePasswordListener listener) {
		if (listener != null)
			listener.onStart();
		UpdateMemberPasswordBody.Params params = new UpdateMemberPasswordBody.Params();
		// Both old and new go through getPassword, so the server compares values transformed the
		// same way.
		params.setOld_password(getPassword(currentPassword));
		params.setNew_password(getPassword(newPassword));
		UpdateMemberPasswordBody updateMemberPasswordBody = new UpdateMemberPasswordBody(params);
		MemberAPI.getInstance().updateMemberPassword(updateMemberPasswordBody, new ApiSubscriber(
				context, new RequestCallback<EmptyResultResponse>() {
			@Override
			public void onRequestSuccess(EmptyResultResponse response) {
				// Only the server message is forwarded on success.
				if (listener != null)
					listener.onSuccess(response.getRm());
			}


			@Override
			public void onRequestDone(String rm) {
				if (listener != null)
					listener.onRequestDone();
			}


			@Override
			public void onRequestFailure(boolean isShown, String rc, String rm) {
				if (listener != null)
					listener.onFailure(isShown, rc, rm);
			}
		}));
	}


	/**
	 * Takes a plain LoadListener that only receives load hooks. Success is signalled by
	 * navigation, not by a callback.
	 */
	private void performUpdatePaymentPasswordRequest(Context context, String oldPassword, String newPassword, LoadListener listener) {
		if (listener != null) {
			listener.onStartLoad();
		}
		UpdatePaymentPasswordBody.Params params = new UpdatePaymentPasswordBody.Params();
		params.setNew_password(newPassword);
		params.setOld_password(oldPassword);
		UpdatePaymentPasswordBody body = new UpdatePaymentPasswordBody(params);
		MemberAPI.getInstance().updatePaymentPassword(body, new ApiSubscriber<>(context, new RequestCallback<EmptyResultResponse>() {
			@Override
			public void onRequestSuccess(EmptyResultResponse response) {
				// After the keyguard check, ARouter opens the route named by a string resource.
				// CLEAR_TOP with SINGLE_TOP brings an existing instance of that screen forward and
				// drops the screens above it, instead of stacking a new copy.
				checkKeyguardSetting(context, newPassword, () -> ARouter.getInstance()
						.build(context.getString(StringIds.paymentPasswordUpdatedRoute))
						.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
						.navigation(context));
			}


			@Override
			public void onRequestDone(String rm) {
				if (listener != null) {
					listener.onFinishLoad();
				}
			}


			@Override
			public void onRequestFailure(boolean isShown, String rc, String rm) {
				Utility.showRequestFailureDialog(context, isShown, rm);
			}
		}));
	}


	/**
	 * onVerificationStart is the only start hook; no load-finish hook is called in this flow.
	 */
	protected void performVerifyMemberPasswordRequest(Context context, String password, final MemberVerifyListener listener) {
		if (listener != null)
			listener.onVerificationStart();
		VerifyMemberPasswordBody.Params params = new VerifyMemberPasswordBody.Params();
		params.setPassword(getPassword(password));
		VerifyMemberPasswordBody verifyMemberPasswordBody = new VerifyMemberPasswordBody(params);
		MemberAPI.getInstance().verifyMemberPassword(verifyMemberPasswordBody, new ApiSubscriber(
				context, new RequestCallback<EmptyResultResponse>() {
			@Override
			public void onRequestSuccess(EmptyResultResponse response) {
				if (listener != null)
					listener.onVerificationSuccess(response.getRm());
			}


			// Left empty, so the listener is told only through success or failure.
			@Override
			public void onRequestDone(String rm) {
			}


			@Override
			public void onRequestFailure(boolean isShown, String rc, String rm) {
				if (listener != null)
					listener.onVerificationFailure(isShown, rc, rm);
			}
		}));
	}


	/**
	 * The payment password is sent as given, without getPassword.
	 */
	private void performVerifyPaymentPasswordRequest(Context context,
													 String paymentPassword,
													 VerifyPaymentPasswordListener listener,
													 boolean isShowKeyguardSettingDialog) {
		if (listener != null) {
			listener.onStartLoad();
		}
		VerifyPaymentPasswordBody.Params params = new VerifyPaymentPasswordBody.Params();
		params.setPassword(paymentPassword);
		VerifyPaymentPasswordBody body = new VerifyPaymentPasswordBody(params);
		MemberAPI.getInstance().verifyPaymentPassword(body, new ApiSubscriber<>(context, new RequestCallback<EmptyResultResponse>() {
			@Override
			public void onRequestSuccess(EmptyResultResponse response) {
				// true: success waits for checkKeyguardSetting, which with status 0 shows the
				// enable/disable dialog first. false: onSuccess runs at once and the stored
				// keyguard password is not touched.
				if (isShowKeyguardSettingDialog) {
					checkKeyguardSetting(context, paymentPassword, () -> {
						if (listener != null) {
							listener.onSuccess();
						}
					});
				} else {
					if (listener != null) {
						listener.onSuccess();
					}
				}
			}


			@Override
			public void onRequestDone(String rm) {
				if (listener != null) {
					listener.onFinishLoad();
				}
			}


			@Override
			public void onRequestFailure(boolean isShown, String rc, String rm) {
				if (listener != null) {
					listener.onFailure(isShown, rc, rm);
				}
			}
		}));
	}
}
