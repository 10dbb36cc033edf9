/*
 * Feeds a RecyclerView of point transaction details through RecyclerViewBaseAdapter. Each
 * MyPointDetailData item reports its own view type. setViewHolder inflates a section header row
 * for type 10 and a detail row for any other type, and bindDetailItem then fills the row. A detail
 * row shows a title, an amount formatted by its sign, and a key/value form with the transaction id
 * and date-time. The finished flag, set from outside, decides whether the footer shows its
 * progress bar or its text. Row clicks go to the optional PointDetailItemListener.
 */
package com.ixvovo.mmrmpoint;

import config.AppConfigManager;
import form.FormAdapter;
import helper.AmountHelper;
import app.drawables.DrawableFactory;
import point.popup.DimenIds;
import point.popup.LayoutIds;
import point.popup.ViewIds;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.SectionHeaderViewHolder;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmpoint.model.local.MyPointDetailData;
import com.ixvovo.wmaformview.FormView;

public class PointDetailAdapter extends RecyclerViewBaseAdapter {

	public interface PointDetailItemListener {
		void onItemClick(MyPointDetailData myPointDetailData);
	}

	/**
	 * Caches the detail row's views, found by id once per inflated row, so binds do not search the
	 * view tree again.
	 */
	public static class PointDetailViewHolder extends RecyclerView.ViewHolder {
		private RelativeLayout container;
		private ImageView image;
		private TextView title,amount;
		private FormView keyValues;

		public PointDetailViewHolder(View itemView) {
			super(itemView);
			container = (RelativeLayout) itemView.findViewById(ViewIds.itemLayout);
			image = (ImageView) itemView.findViewById(ViewIds.detailImage);
			title = (TextView) itemView.findViewById(ViewIds.detailTitle);
			amount = (TextView) itemView.findViewById(ViewIds.detailAmount);
			keyValues = (FormView) itemView.findViewById(ViewIds.detailKeyValues);
		}
	}

	/**
	 * Stays false until the owner calls setFinished(true), and is read only when the footer is
	 * bound.
	 */
	private boolean finished = false;
	/**
	 * Optional; while it is null, notifyItemClick drops row clicks.
	 */
	private PointDetailItemListener listener;

	public PointDetailAdapter(Context context) {
		super(context);
	}

	/**
	 * With no data the type is 0. Otherwise the item's own getViewType value decides which holder
	 * setViewHolder builds, for example 10 for a section header.
	 */
	@Override
	protected int getContentItemViewType(int position) {
		if (getDataList().isEmpty()) {
			return 0;
		} else {
			return ((MyPointDetailData)getData(position)).getViewType();
		}
	}

	/**
	 * Casts the item to MyPointDetailData, so every data item must be of that type, and passes it
	 * with its position to bindDetailItem.
	 */
	@Override
	public void onBindData(RecyclerView.ViewHolder holder, Object object, int position) {
		MyPointDetailData myPointDetailData = (MyPointDetailData) object;
		bindDetailItem(holder, myPointDetailData, position);
	}

    /**
     * Shows exactly one of the footer's progress bar and text: the text once finished is true, the
     * progress bar before that.
     */
    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder footerViewHolder, int position) {
        FooterViewHolder footerVH = (FooterViewHolder) footerViewHolder;
        if (finished) {
            footerVH.mProgressBar.setVisibility(View.GONE);
            footerVH.mFooterText.setVisibility(View.VISIBLE);
        } else {
            footerVH.mProgressBar.setVisibility(View.VISIBLE);
            footerVH.mFooterText.setVisibility(View.GONE);
        }
    }

	/**
	 * Any type other than 10, including the 0 returned for an empty list, gets a detail row.
	 */
	@Override
	public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
		// view type 10 is a section header
		if(viewType == 10){
			View rowNView = LayoutInflater.from(mContext).inflate(LayoutIds.sectionHeaderRow,parent,false);
			return new SectionHeaderViewHolder(rowNView);
		}else{
			View popupBaseView = LayoutInflater.from(mContext).inflate(LayoutIds.pointDetailRow,parent,false);
			PointDetailViewHolder holder = new PointDetailViewHolder(popupBaseView);

			// Background, title size and title color are set once here at creation, so binds only
			// set content and recycled rows keep this styling.
			holder.container.setBackground(DrawableFactory.getInstance().createRoundedADrawable());
			// The dimension resource is read in pixels, so the size is applied with
			// COMPLEX_UNIT_PX to avoid scaling it a second time.
			holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(DimenIds.dimenListPadding));
			holder.title.setTextColor(ContextCompat.getColor(mContext,AppConfigManager.getInstance().getColorResId("common_list_main_text")));
			return holder;
		}
	}

	/**
	 * Branches on its third argument: 10 fills a SectionHeaderViewHolder with the title, 12 fills
	 * a PointDetailViewHolder, and any other value leaves the holder unchanged. The holder's class
	 * must match the branch taken, or the cast throws ClassCastException.
	 */
	public void bindDetailItem(RecyclerView.ViewHolder holder, MyPointDetailData data, int viewType) {
		// 10: section header, 12: detail item
		if(viewType == 10){
			SectionHeaderViewHolder headerVH = (SectionHeaderViewHolder) holder;
			headerVH.mSectionHeader.setText(data.getTitle());
		}
		if(viewType == 12){
			PointDetailViewHolder detailViewHolder = (PointDetailViewHolder)holder;
			detailViewHolder.title.setText(data.getTitle());
			String pointValue ;
			// The parsed sign only picks the format string, and the raw amount text is the format
			// argument. An amount that parses to 0 takes the positive format.
			if(AmountHelper.parseAmount(data.getAmount()) >= 0){
				pointValue = mContext.getString(AppConfigManager.getInstance().getStringResId("point_positiveamount"),data.getAmount());
			}else{
				pointValue = mContext.getString(AppConfigManager.getInstance().getStringResId("point_negativeamount"),data.getAmount());
			}
			detailViewHolder.amount.setText(pointValue);
			KeyValueBean txnIdBean = new KeyValueBean(); 
			txnIdBean.setKey(mContext.getString(AppConfigManager.getInstance().getStringResId("point_txnid")));
			txnIdBean.setValue(data.getId());
			KeyValueBean txnTimeBean = new KeyValueBean(); 
			txnTimeBean.setKey(mContext.getString(AppConfigManager.getInstance().getStringResId("point_txndatetime")));
			txnTimeBean.setValue(data.getDatetime());	
			// Each bind builds a fresh FormAdapter and replaces the FormView's adapter, so a
			// recycled row never keeps the id and time rows of an earlier item.
			FormAdapter formAdapter = new FormAdapter();
			KeyValueView keyValueView = new KeyValueView(mContext)
					.addKeyValueData(txnIdBean)
					.addKeyValueData(txnTimeBean)
					.setKeyValueTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_second_text")))
					.setKeyTextSize(DimenIds.dimenTextSizeSmall)
					.setValueTextSize(DimenIds.dimenTextSizeSmall)
					.setSeparator(AppConfigManager.getInstance().getStringResId("g_colon"))
					.setSeparatorTextSize(DimenIds.dimenTextSizeSmall)
					.build();
			formAdapter.addItem(keyValueView);
			detailViewHolder.keyValues.setAdapter(formAdapter);
			// The listener is set on every bind so the lambda captures this item, and a recycled
			// row reports its current data rather than the item it was first bound to.
			detailViewHolder.container.setOnClickListener(view -> notifyItemClick(data,view));
		}
	}

	/**
	 * Only stores the flag and refreshes nothing, so the change shows once the footer is next
	 * bound.
	 */
	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public void setListener(PointDetailItemListener listener) {
		this.listener = listener;
	}

	/**
	 * The clicked view is ignored, and only the item is passed on.
	 */
	private void notifyItemClick(MyPointDetailData myPointDetailData, View view) {
		if (listener != null) {
			listener.onItemClick(myPointDetailData);
		}
	}
}
