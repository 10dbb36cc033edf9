/*
 * Feeds a RecyclerView of point entries that all share a single row type. setViewHolder always
 * inflates the point list row and applies its background, indicator icon and text colors once.
 * bindListItem then copies the title, point value, unit and description from each MyPointListData.
 * The showImage flag, set directly or through setImageHidden, decides whether bind makes the point
 * image visible and loads it from the item's URL. Row clicks go to the optional
 * PointListItemListener.
 */
package com.ixvovo.mmrmpoint;

import app.drawables.DrawableFactory;
import config.AppConfigManager;
import point.popup.LayoutIds;
import point.popup.ViewIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmpoint.model.local.MyPointListData;

public class PointListAdapter extends RecyclerViewBaseAdapter {

	public interface PointListItemListener {
		void onItemClick(MyPointListData myPointListData);
	}

	/**
	 * The click target (itemLayout) and the view that gets the rounded background (pointContainer)
	 * are found under two different ids.
	 */
	public static class PointListViewHolder extends RecyclerView.ViewHolder {
		private RelativeLayout container,clickArea;
		private ImageView indicator, pointImage;
		private TextView title, point, pointUnit, description;

		public PointListViewHolder(View itemView) {
			super(itemView);
			
			indicator = (ImageView) itemView.findViewById(ViewIds.indicatorImage);
			pointImage = (ImageView) itemView.findViewById(ViewIds.pointImage);
			title = (TextView) itemView.findViewById(ViewIds.pointTitle);
			point = (TextView) itemView.findViewById(ViewIds.pointValue);
			pointUnit = (TextView) itemView.findViewById(ViewIds.pointUnit);
			description = (TextView) itemView.findViewById(ViewIds.pointDescription);
			clickArea = (RelativeLayout) itemView.findViewById(ViewIds.itemLayout);
			container = (RelativeLayout) itemView.findViewById(ViewIds.pointContainer);
		}
	}

	/**
	 * Optional; when it is null, notifyItemClick ignores clicks.
	 */
	private PointListItemListener listener;
	/**
	 * False by default, so the image is left as the layout defines it until setImageHidden(false)
	 * or a direct assignment turns it on.
	 */
	public boolean showImage;

	public PointListAdapter(Context context) {
		super(context);
	}

	/**
	 * Every data item must be a MyPointListData, or the cast throws.
	 */
	@Override
	public void onBindData(RecyclerView.ViewHolder holder, Object object, int position) {
		MyPointListData myPointListData = (MyPointListData) object;
		bindListItem(holder, myPointListData, position);
	}

	/**
	 * viewType is ignored because every item uses the same row. Colors and the indicator icon come
	 * from AppConfigManager resource ids, applied once per created holder.
	 */
	@Override
	public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
		View rowKView = LayoutInflater.from(mContext).inflate(LayoutIds.pointListRow,parent,false);
		PointListViewHolder pointListViewHolder = new PointListViewHolder(rowKView);
		pointListViewHolder.container.setBackground(DrawableFactory.getInstance().createRoundedADrawable());
		pointListViewHolder.indicator.setImageResource(AppConfigManager.getInstance().getDrawableResId("btn_listcore_indicatorright_std_n"));
		pointListViewHolder.point.setTextColor(ContextCompat.getColor(mContext,AppConfigManager.getInstance().getColorResId("common_list_emphasize_text")));
		pointListViewHolder.title.setTextColor(ContextCompat.getColor(mContext,AppConfigManager.getInstance().getColorResId("common_list_main_text")));
		pointListViewHolder.pointUnit.setTextColor(ContextCompat.getColor(mContext,AppConfigManager.getInstance().getColorResId("common_list_main_text")));
		pointListViewHolder.description.setTextColor(ContextCompat.getColor(mContext,AppConfigManager.getInstance().getColorResId("common_list_second_text")));
		return pointListViewHolder;
	}

	/**
	 * The position argument is not read. The holder must be a PointListViewHolder, which
	 * setViewHolder always returns.
	 */
	public void bindListItem(RecyclerView.ViewHolder holder, MyPointListData data, int position) {
		PointListViewHolder pointListViewHolder = (PointListViewHolder)holder;
		pointListViewHolder.title.setText(data.getTitle());
		pointListViewHolder.point.setText(data.getPoint());
		pointListViewHolder.pointUnit.setText(data.getPointUnit());
		pointListViewHolder.description.setText(data.getDescription());
		// When showImage is false, the image view's visibility is left as it is. When true, the
		// view is made visible and loaded, with the same placeholder drawable id passed for both
		// drawable arguments of loadImage.
		if(showImage){
			pointListViewHolder.pointImage.setVisibility(View.VISIBLE);
			ImageHelper.loadImage(mContext, pointListViewHolder.pointImage, data.getPointImageUrl(), AppConfigManager.getInstance().getDrawableResId("img_common_placeholder_point_n"), AppConfigManager.getInstance().getDrawableResId("img_common_placeholder_point_n"));
		}
		// Set on each bind so the captured item matches the row's current content after recycling.
		pointListViewHolder.clickArea.setOnClickListener(view -> notifyItemClick(data,view));
	}

	public void setListener(PointListItemListener listener) {
		this.listener = listener;
	}

	/**
	 * Passes only the item on; the view is unused here.
	 */
	private void notifyItemClick(MyPointListData myPointListData, View view) {
		if (listener != null) {
			listener.onItemClick(myPointListData);
		}
	}

	/**
	 * Inverts its argument, so setImageHidden(true) sets showImage to false. It affects only rows
	 * bound afterwards, since nothing is refreshed here.
	 */
	public void setImageHidden(boolean isImageHidden){
		this.showImage = !isImageHidden;
	}
}
