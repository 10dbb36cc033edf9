/*
 * Loads the member's current point balances, adds point names and hands the list to a listener.
 * getAldeTiaData runs a replaceable delegate. The default delegate requests the member summary and
 * turns each current point into a bean holding its id and amount. It then asks a routed point-info
 * provider for titles, using the set of those ids. Start, failure and request-done callbacks are
 * passed straight to the listener, while onSuccess is sent only from the title lookup callback.
 */
package com.ixvovo.mmrmcouponactivity.helper;

import stream.ListStream;
import stream.StreamCollectors;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.provider.BasePointInfoProvider;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityPointSwitchContentListener;
import com.ixvovo.mmrmcouponactivity.model.local.AldeTiaDataBean;
import com.ixvovo.mmrmnetwork.model.member.CurrentPointSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.util.ArrayList;
import java.util.List;

public class CouponActivityListAldeTiaContentHelper {

	/**
	 * Double-checked locking in getInstance relies on this field being volatile, so other threads
	 * see a fully built instance when they skip the lock.
	 */
	private static volatile CouponActivityListAldeTiaContentHelper instance = null;

	private CouponActivityListAldeTiaContentDelegate mDelegate = getDefaultDelegate();

	private static CouponActivityListAldeTiaContentDelegate getDefaultDelegate() {
		return (mContext, couponActivityPointSwitchListener) ->
				MemberReflectHelper.getInstance().getMemberSummary(mContext,
						new BaseMemberReflectHelper.GetMemberSummaryListener() {
							@Override
							public void onSuccess(MemberSummaryResponse memberSummaryResponse) {
								List<CurrentPointSummaryBean> currentPoints = memberSummaryResponse.getData().getPoint_summary().getCurrent_point();
								// With an empty balance list, no title lookup runs and onSuccess
								// is never called for this request.
								if (!currentPoints.isEmpty()) {
									// Each bean starts with only its id and amount; the point name
									// is filled in later by getPointInformation.
									List<AldeTiaDataBean> datas = ListStream.of(currentPoints).map(bean -> {
										AldeTiaDataBean data = new AldeTiaDataBean(bean.getPoint_id());
										data.setPointText(bean.getAmount());
										return data;
									}).toList();
									getPointInformation(datas, couponActivityPointSwitchListener);
								}
							}

							@Override
							public void onRequestDone() {
								if (couponActivityPointSwitchListener != null) {
									couponActivityPointSwitchListener.onFinish();
								}
							}

							@Override
							public void onStart() {
								if (couponActivityPointSwitchListener != null) {
									couponActivityPointSwitchListener.onStart();
								}
							}

							@Override
							public void onFailure(boolean isDialogMessage, String rc, String rm) {
								if (couponActivityPointSwitchListener != null) {
									couponActivityPointSwitchListener.onFailure(isDialogMessage, rc, rm);
								}
							}
						});
	}

	public static CouponActivityListAldeTiaContentHelper getInstance() {
		if (instance == null) {
			synchronized (CouponActivityListAldeTiaContentHelper.class) {
				if (instance == null) {
					instance = new CouponActivityListAldeTiaContentHelper();
				}
			}
		}
		return instance;
	}

	private CouponActivityListAldeTiaContentHelper() {

	}

	public void getAldeTiaData(Context mContext, CouponActivityPointSwitchContentListener couponActivityPointSwitchListener) {
		// If setDelegate stored null, this call does nothing and the listener receives no
		// callbacks.
		if (mDelegate != null){
			mDelegate.getPointSwitchData(mContext, couponActivityPointSwitchListener);
		}
	}

	private static void getPointInformation(List<AldeTiaDataBean> datas, CouponActivityPointSwitchContentListener couponActivityPointSwitchListener){
		// The provider is found by route path at call time, so this returns null if no provider is
		// registered under that path.
		BasePointInfoProvider pointInfoProvider = (BasePointInfoProvider) ARouter.getInstance().build("/point/PointInfoProvider").navigation();
		// Without a provider, the listener never receives onSuccess.
		if (pointInfoProvider != null) {
			// fill in the point names once the point information has been loaded
			pointInfoProvider.getPointInformation(
					ListStream.of(datas).map(AldeTiaDataBean::getId).collect(StreamCollectors.toSet()),
					pointInfos -> {
						ListStream.of(datas).forEach(aldeTiaDataBean -> {
							// A bean whose id is missing from the returned map keeps no point name
							// but is still delivered.
							PointInformationResponseBean pointInfo = pointInfos.get(aldeTiaDataBean.getId());
							if (pointInfo != null){
								aldeTiaDataBean.setPointName(pointInfo.getTitle());
							}
						});
						if (couponActivityPointSwitchListener != null){
							// The listener gets a new list rather than the one used while filling
							// in names.
							couponActivityPointSwitchListener.onSuccess(new ArrayList<>(datas));
						}
					}
			);
		}
	}

	/**
	 * Replaces the loader used by getAldeTiaData; setting null makes getAldeTiaData do nothing.
	 */
	public void setDelegate(CouponActivityListAldeTiaContentDelegate mDelegate){
		this.mDelegate = mDelegate;
	}

}
