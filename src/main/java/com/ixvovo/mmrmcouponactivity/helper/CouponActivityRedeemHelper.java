/*
 * Guides the redemption of one coupon activity through dialogs and pickers, then sends the redeem
 * request. redeemCouponActivity branches on the redeem type. The free type asks for confirmation,
 * redeem_code asks for a code, and point may ask for a quantity and a point condition before a
 * confirmation dialog. performRedeemCouponActivityRequest sends the same request again after each
 * success until the chosen quantity is reached. It tracks progress in apiSuccessQty and
 * apiNeedQty, which each confirmation resets. Point titles come from two maps that callers fill
 * through the setters. Conditions without an entry are left out of the point picker.
 */
package com.ixvovo.mmrmcouponactivity.helper;

import stream.ListStream;

import config.AppConfigManager;

import pickerlistener.PickerItemClickListener;

import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;

import android.content.Context;
import android.view.View;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.backend.couponactivity.PointConditionBean;
import com.ixvovo.mmrmbase.model.local.RedeemPointConditionData;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityResponse;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmcouponactivity.network.CouponActivityAPI;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponActivityRedeemHelper {

	/**
	 * May be null; every callback into it is checked first.
	 */
	private CouponActivityRedeemListener mRedeemListener;
	/**
	 * Used for the event log on a C01 success and to restart the flow when a redeem code is
	 * rejected.
	 */
	private CouponActivityData mCouponActivityListData;
	private Context mContext;
	/**
	 * Info for internal (type 0) point conditions, keyed by point id; filled only through
	 * setPointInfoMap.
	 */
	private Map<Integer, PointInformationResponseBean> mPointInfoMap = new HashMap<>();
	/**
	 * Info for external point conditions (any type other than 0), keyed by point id.
	 */
	private Map<Integer, PointInformationResponseBean> mExternalPointInfoMap = new HashMap<>();
	/**
	 * Set only by the point confirmation and read by the batch success and partial-failure
	 * messages.
	 */
	private String activityTitle;
	/**
	 * Count of successful requests in the current batch; it is compared with apiNeedQty after each
	 * success.
	 */
	private int apiSuccessQty;
	private int apiNeedQty;

	/**
	 * onStartLoad and onFinishLoad bracket every request, including each repeat in a batch.
	 * onRedeemMultipleSuccess receives true for the search button and false for back.
	 */
	public interface CouponActivityRedeemListener {

		void onStartLoad();

		void onFinishLoad();

		void onRedeemSuccess(RedeemCouponActivityResponse response);

		void onRedeemMultipleSuccess(boolean isSearchCoupon);
	}

	public CouponActivityRedeemHelper(Context context) {
		mContext = context;
	}

	/**
	 * Redeem types other than the three listed do nothing. One params object is created per call
	 * and shared by that call's dialog callbacks.
	 */
	public void redeemCouponActivity(CouponActivityData couponActivityData) {
		mCouponActivityListData = couponActivityData;
		RedeemCouponActivityBody.Params params = new RedeemCouponActivityBody.Params();
		params.setCoupon_activity_id(couponActivityData.getActivityId());
		switch (couponActivityData.getActivityRedeemType()) {
			case "free":
				Utility.showTwoButtonCommonDialog(mContext,
						mContext.getString(AppConfigManager.getInstance()
										.getStringResId("couponactivityredeem_freemsg"),
								couponActivityData.getActivityTitle()),
						mContext.getString(AppConfigManager.getInstance()
								.getStringResId("g_ok")),
						v -> {
							// A free redeem is a batch of one, so success goes through the
							// response-code switch.
							apiSuccessQty = 0;
							apiNeedQty = 1;
							performRedeemCouponActivityRequest(params);
						});
				break;

			case "point":
				// A limit above 1 offers quantities from 1 to the limit. For example, with limit 3
				// the options are 1, 2 and 3, and picking index 2 redeems 3. A limit of 1 or less
				// skips the picker.
				int limitQty = AppConfigManager.getInstance().getConfig().getCoupon_activity_redeem_qty_limit();
				if (limitQty > 1) {
					List<Integer> qtyList = new ArrayList<>();
					for (int i = 1; i <= limitQty; i++) {
						qtyList.add(i);
					}
					showQtyPicker(qtyList, (options1, options2, options3, v) ->
							redeemTypePoint(params, couponActivityData, qtyList.get(options1)));
				} else {
					redeemTypePoint(params, couponActivityData, 1);
				}
				break;

			case "redeem_code":
				Utility.showEditTextCommonDialog(mContext,
						mContext.getString(AppConfigManager.getInstance()
								.getStringResId("couponactivityredeem_redeemcodetitle")),
						new Utility.EditTextCommonDialogClickListener() {
							@Override
							public void onPositiveClick(String redeemCode) {
								params.setRedeem_code(redeemCode);
								apiSuccessQty = 0;
								apiNeedQty = 1;
								performRedeemCouponActivityRequest(params);
							}

							@Override
							public void onNegativeCLick() {
								//do nothing
							}
						});
				break;

			default:
				break;
		}
	}

	/**
	 * Does nothing when both condition lists are empty. With exactly one condition it skips the
	 * picker. Internal conditions are tagged type 0 and external ones type 1, and internal ones
	 * are listed first.
	 */
	private void redeemTypePoint(RedeemCouponActivityBody.Params params, CouponActivityData couponActivityData, int redeemQty) {
		if (!(couponActivityData.getPointCondition().size() + couponActivityData.getExternalPointCondition().size() <= 0)) {
			if (couponActivityData.getPointCondition().size() + couponActivityData.getExternalPointCondition().size() > 1) {
				List<RedeemPointConditionData> redeemPointConditionDataList = new ArrayList<>();
				redeemPointConditionDataList.addAll(ListStream.of(couponActivityData.getPointCondition())
						.map(pointConditionBean -> new RedeemPointConditionData(pointConditionBean, 0)).toList());
				redeemPointConditionDataList.addAll(ListStream.of(couponActivityData.getExternalPointCondition())
						.map(pointConditionBean -> new RedeemPointConditionData(pointConditionBean, 1)).toList());

				// The picker opens only after showPointPicker has removed conditions without point
				// info, so options1 indexes the shortened list.
				showPointPicker(redeemPointConditionDataList, (options1, options2, options3, v) ->
						showPointRedeemDialog(couponActivityData, redeemPointConditionDataList.get(options1),
								params, 0, redeemQty));
			} else {
				showPointRedeemDialog(couponActivityData,
						!couponActivityData.getPointCondition().isEmpty() ?
								new RedeemPointConditionData(couponActivityData.getPointCondition().get(0), 0) :
								new RedeemPointConditionData(couponActivityData.getExternalPointCondition().get(0), 1),
						params, 0, redeemQty);
			}
		}
	}

	private void showPointPicker(List<RedeemPointConditionData> redeemPointConditionDataList, PickerItemClickListener pickerItemClickListener) {
		List<Object> items = new ArrayList<>();
		// Iterates over a copy because conditions are removed from the original list inside the
		// loop.
		ListStream.of(new ArrayList<>(redeemPointConditionDataList)).forEach(redeemPointConditionData -> {
			// Type 0 looks up internal point info and any other type looks up external info. A row
			// is added only when that info is known; otherwise the condition is dropped from the
			// list so that picker indexes match it.
			PointInformationResponseBean pointInformationResponseBean =
					redeemPointConditionData.getPointType() == 0 ?
							mPointInfoMap.get(redeemPointConditionData.getPointId()) :
							mExternalPointInfoMap.get(redeemPointConditionData.getPointId());

			if (pointInformationResponseBean != null) {
				items.add(mContext.getString(AppConfigManager.getInstance()
								.getStringResId("couponactivityredeem_pointoption"),
						pointInformationResponseBean.getTitle(), redeemPointConditionData.getAmount()));
			} else {
				redeemPointConditionDataList.remove(redeemPointConditionData);
			}

		});
		BasePickerView pickerView = Utility.getBasePickerView(mContext,
				mContext.getString(AppConfigManager.getInstance()
						.getStringResId("couponactivityredeem_redeempointtitle")),
				pickerItemClickListener);

		((OptionsPickerView) pickerView).setPicker(items);
		pickerView.show();
	}

	private void showPointRedeemDialog(CouponActivityData couponActivityData,
	                                   RedeemPointConditionData redeemPointConditionData,
	                                   RedeemCouponActivityBody.Params params,
	                                   int successQty, int needQty) {
		// The type picks which map to look in; a missing entry leaves an empty name in the message
		// instead of stopping the flow.
		int pointId = redeemPointConditionData.getPointId();
		PointInformationResponseBean pointInformationResponseBean =
				redeemPointConditionData.getPointType() == 0 ?
						mPointInfoMap.get(pointId) :
						mExternalPointInfoMap.get(pointId);

		String pointNameStr = "";

		if (pointInformationResponseBean != null) {
			pointNameStr = pointInformationResponseBean.getTitle();
		}

		String pointMsg;
		// Quantities above 1 use the multiple-redeem message, which takes the quantity as a fourth
		// argument.
		if (needQty > 1) {
			pointMsg = mContext.getString(AppConfigManager.getInstance()
							.getStringResId("couponactivityredeem_multiple_pointmsg"),
					pointNameStr, redeemPointConditionData.getAmount(), couponActivityData.getActivityTitle(), String.valueOf(needQty));
		} else {
			pointMsg = mContext.getString(AppConfigManager.getInstance()
							.getStringResId("couponactivityredeem_pointmsg"),
					pointNameStr, redeemPointConditionData.getAmount(), couponActivityData.getActivityTitle());
		}

		Utility.showTwoButtonCommonDialog(mContext,
				pointMsg,
				mContext.getString(AppConfigManager.getInstance()
						.getStringResId("g_ok")),
				v -> {
					// The type decides whether the chosen id goes into point_id or
					// external_point_id.
					if (redeemPointConditionData.getPointType() == 0) {
						params.setPoint_id(pointId);
					} else {
						params.setExternal_point_id(pointId);
					}
					activityTitle = couponActivityData.getActivityTitle();
					// The counters are set only when the user confirms; both callers pass 0 as
					// successQty, so each batch starts fresh.
					apiSuccessQty = successQty;
					apiNeedQty = needQty;
					performRedeemCouponActivityRequest(params);
				});
	}

	/**
	 * Items keep the order of qty, so the picker's options1 maps back to the same index in qty.
	 */
	private void showQtyPicker(List<Integer> qty, PickerItemClickListener pickerItemClickListener) {
		List<Object> items = new ArrayList<>();
		for (Integer i : qty) {
			items.add(String.valueOf(i));
		}

		BasePickerView pickerView = Utility.getBasePickerView(mContext,
				mContext.getString(AppConfigManager.getInstance()
						.getStringResId("couponactivityredeem_redeemqtytitle")),
				pickerItemClickListener);

		((OptionsPickerView) pickerView).setPicker(items);
		pickerView.show();
	}


	/**
	 * Each call reports onStartLoad and sends one request. onRequestSuccess calls this again with
	 * the same params until the batch is complete.
	 */
	private void performRedeemCouponActivityRequest(RedeemCouponActivityBody.Params params) {
		RedeemCouponActivityBody body = new RedeemCouponActivityBody(params);
		if (mRedeemListener != null) {
			mRedeemListener.onStartLoad();
		}

		CouponActivityAPI.getInstance().redeemCouponActivity(body, new ApiSubscriber(mContext, new RequestCallback() {
			@Override
			public void onRequestFailure(boolean isDialogMessage, String rc, String rm) {
				if (mRedeemListener != null) {
					mRedeemListener.onFinishLoad();
				}
				// A failure after some successes reports the partial count with the server
				// message. For example, if the third of three fails, the dialog shows 2. With no
				// successes, the usual failure dialog is shown.
				if (apiSuccessQty > 0) {
					Utility.showCommonDialog(mContext,
							mContext.getString(AppConfigManager.getInstance()
											.getStringResId("couponactivityredeem_multiple_redeempart"),
									activityTitle, String.valueOf(apiSuccessQty), rm),
							mContext.getString(AppConfigManager.getInstance()
									.getStringResId("couponactivityredeem_multiple_b_search")),
							v -> {
								if (mRedeemListener != null) {
									mRedeemListener.onRedeemMultipleSuccess(true);
								}
							});
				} else {
					Utility.showRequestFailureDialog(mContext, isDialogMessage, rm);
				}
			}

			@Override
			public void onRequestDone(String tag) {
				// do nothing
			}

			@Override
			public void onRequestSuccess(Object object) {
				if (mRedeemListener != null) {
					mRedeemListener.onFinishLoad();
				}

				RedeemCouponActivityResponse response = (RedeemCouponActivityResponse) object;
				// The count goes up before the comparisons below, so the first success in a batch
				// of one makes apiSuccessQty equal 1.
				apiSuccessQty++;

				// Example with need 3: after successes 1 and 2 the next branch sends again, and
				// after the third the summary dialog is shown. A batch of one skips both branches
				// and goes to the response-code switch.
				if (apiSuccessQty == apiNeedQty && apiNeedQty > 1) {
					Utility.showTwoButtonCommonDialog(mContext, mContext.getString(AppConfigManager.getInstance()
									.getStringResId("g_hint")),
							mContext.getString(AppConfigManager.getInstance()
											.getStringResId("couponactivityredeem_multiple_redeemsuccess"),
									activityTitle, String.valueOf(apiSuccessQty)),
							mContext.getString(AppConfigManager.getInstance()
									.getStringResId("couponactivityredeem_multiple_b_search")),
							v -> {
								if (mRedeemListener != null) {
									mRedeemListener.onRedeemMultipleSuccess(true);
								}
							}, mContext.getString(AppConfigManager.getInstance()
									.getStringResId("couponactivityredeem_multiple_b_back")),
							v -> {
								if (mRedeemListener != null) {
									mRedeemListener.onRedeemMultipleSuccess(false);
								}
							});
				} else if (apiSuccessQty < apiNeedQty && apiNeedQty > 1) {
					// keep redeeming until the requested quantity is reached
					performRedeemCouponActivityRequest(params);
				} else {
					// C01 logs an event and reports success. A used or wrong redeem code offers a
					// retry that restarts from redeemCouponActivity. Any other code shows the
					// server message.
					switch (response.getRc()) {
						case "C01":
							CouponActivityModuleEventHelper.getInstance().couponActivityRedeemCouponActivity(mCouponActivityListData);
							if (mRedeemListener != null) {
								mRedeemListener.onRedeemSuccess(response);
							}
							break;

						case "COUPON_ACTIVITY_REDEEM_CODE_USED":
						case "COUPON_ACTIVITY_REDEEM_CODE_ERROR":
							Utility.showTwoButtonCommonDialog(mContext, response.getRm(),
									mContext.getString(AppConfigManager.getInstance()
											.getStringResId("couponactivityredeem_retry")),
									v -> {
										if (mCouponActivityListData != null) {
											redeemCouponActivity(mCouponActivityListData);
										}
									});
							break;

						default:
							Utility.showCommonDialog(mContext, response.getRm(),
									mContext.getString(AppConfigManager.getInstance()
											.getStringResId("couponactivityredeem_errorok")),
									null);
							break;
					}
				}
			}
		}));
	}

	public void setRedeemListener(CouponActivityRedeemListener redeemListener) {
		mRedeemListener = redeemListener;
	}

	/**
	 * Merges into the existing map, so entries from earlier calls stay unless the same id is set
	 * again.
	 */
	public void setPointInfoMap(Map<Integer, PointInformationResponseBean> pointInfoMap) {
		mPointInfoMap.putAll(pointInfoMap);
	}

	/**
	 * Merges the same way as setPointInfoMap, but into the map read for non-zero point types.
	 */
	public void setExternalPointInfoMap(Map<Integer, PointInformationResponseBean> externalPointInfoMap) {
		mExternalPointInfoMap.putAll(externalPointInfoMap);
	}
}
