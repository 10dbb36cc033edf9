/*
 * Form field that shows a title, a grid of at most rowCount items and an optional read-more
 * button, configured through chained setters. Calls must follow an order: setRowCount first, then
 * one of the list setters, which truncates the data and creates the matching adapter, then build,
 * which attaches the grid layout and adapter and shows read-more when data was cut. Item and
 * read-more click listeners can be set at any time before a click, as the lambdas read the fields
 * when clicked. The list setters share adapter and btnReadMoreVisible, so the last list setter
 * called decides what build shows.
 */
package com.ixvovo.mmrmbrand.widget;

import config.AppConfigManager;

import res.LayoutIds;
import res.ViewIds;

import app.ui.form.BaseField;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;

import java.util.ArrayList;
import java.util.List;

public class BrandMoreInformation extends BaseField {
    protected TextView mTitle;
    protected RecyclerView mRecyclerView;
    protected TextView mBtnReadMore;
    private Context mContext;
    
    /**
     * Stays null until a list setter runs; build sets whatever is here on the RecyclerView.
     */
    private GenericRecyclerViewAdapter adapter;
    /**
     * Used both as the item limit for the list setters and as the grid's span count in build.
     */
    private int rowCount = 2;
    private OnItemClickListener itemClickListener;
    private OnReadMoreClickListener readMoreClickListener;
    /**
     * Only ever switched to true, so once any list setter saw more than rowCount items the button
     * shows on build even if a later list fits.
     */
    private boolean btnReadMoreVisible = false;
    
    public BrandMoreInformation(Context context) {
        super(context);
        mContext = context;
        defineView();
        mBtnReadMore.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                AppConfigManager.getInstance().getDrawableResId("btn_listcore_indicatorright_std_n"),
                0);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.brandMoreInformation;
    }

    /**
     * The layout from getLayoutId must contain the title, btnReadMore and recyclerView ids, or
     * these fields are null and later setters throw.
     */
    protected void defineView() {
        mTitle         = (TextView) getView().findViewById(ViewIds.title);
        mBtnReadMore = (TextView) getView().findViewById(ViewIds.btnReadMore);
        mRecyclerView  = (RecyclerView) getView().findViewById(ViewIds.recyclerView);
    }
    
    @Override
    public String getErrorMsg() {
        return null;
    }

    public BrandMoreInformation setTitleTextColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    /**
     * sizeId is a dimension resource id converted to pixels; 0 leaves the size unchanged.
     */
    public BrandMoreInformation setTitleTextSize(int sizeId) {
        if(sizeId != 0) {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(sizeId));
        }
        return this;
    }

    public BrandMoreInformation setTitleText(String title) {
        mTitle.setText(title);
        return this;
    }

    public BrandMoreInformation setTitleText(int stringId) {
        mTitle.setText(stringId);
        return this;
    }

    public BrandMoreInformation setReadMoreText(String title) {
        mBtnReadMore.setText(title);
        return this;
    }

    public BrandMoreInformation setReadMoreText(int stringId) {
        if(stringId != 0) {
            mBtnReadMore.setText(stringId);
        }
        return this;
    }

    public BrandMoreInformation setReadMoreTextSize(int sizeId) {
        if(sizeId != 0) {
            mBtnReadMore.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(sizeId));
        }
        return this;
    }

    public BrandMoreInformation setReadMoreTextColor(int color) {
        mBtnReadMore.setTextColor(color);
        return this;
    }

    /**
     * Takes effect only for list setters and build called after it, since they read rowCount at
     * call time.
     */
    public BrandMoreInformation setRowCount(int rowCount) {
        this.rowCount = rowCount;
        return this;
    }

    /**
     * With rowCount 2 and 5 beans, read-more becomes visible and only the first 2 beans are shown;
     * a null list becomes an empty list and leaves read-more as it was.
     */
    public BrandMoreInformation setCouponActivityItemBeanList(List<CouponActivityInformationBean> beanList) {
        if(beanList != null && beanList.size() > rowCount){
            btnReadMoreVisible = true;
        }
        List<CouponActivityInformationBean> arrayList = beanList != null ? beanList : new ArrayList<>();
        if(arrayList.size() > rowCount){
            // subList is a view backed by the caller's list rather than a copy; beanList is
            // non-null here because arrayList only exceeds rowCount when it came from beanList.
            arrayList = beanList.subList(0, rowCount);
        }
        // The adapter reports the position within the truncated list, which matches the position
        // in the original list because truncation keeps its head.
        adapter = new CouponActivityAdapter(mContext, position -> {
            if(itemClickListener != null){
                itemClickListener.onItemClick(position);
            }
        });
        adapter.addAll(arrayList);
        return this;
    }

    public BrandMoreInformation setPointActivityItemBeanList(List<PointActivityInformationBean> beanList) {
        if(beanList != null && beanList.size() > rowCount){
            btnReadMoreVisible = true;
        }
        List<PointActivityInformationBean> arrayList = beanList != null ? beanList : new ArrayList<>();
        if(arrayList.size() > rowCount){
            arrayList = beanList.subList(0, rowCount);
        }
        adapter = new PointActivityAdapter(mContext, position -> {
            if(itemClickListener != null){
                itemClickListener.onItemClick(position);
            }
        });
        adapter.addAll(arrayList);
        return this;
    }

    public BrandMoreInformation setNewsItemBeanList(List<CMSSearchListItemBean> beanList) {
        if(beanList != null && beanList.size() > rowCount){
            btnReadMoreVisible = true;
        }
        List<CMSSearchListItemBean> arrayList = beanList != null ? beanList : new ArrayList<>();
        if(arrayList.size() > rowCount){
            arrayList = beanList.subList(0, rowCount);
        }
        adapter = new NewsAdapter(mContext, position -> {
            if(itemClickListener != null){
                itemClickListener.onItemClick(position);
            }
        });
        adapter.addAll(arrayList);
        return this;
    }

    /**
     * A GridLayoutManager with rowCount spans places the rowCount items kept by the list setters
     * on a single row, e.g. 2 spans and 2 items give one row of two.
     */
    public BrandMoreInformation build(){
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, rowCount);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        if(btnReadMoreVisible){
            mBtnReadMore.setVisibility(View.VISIBLE);
            // The click listener is only attached when read-more is shown.
            mBtnReadMore.setOnClickListener(v -> {
                if(readMoreClickListener != null){
                    readMoreClickListener.onClick();
                }
            });
        }
        return this;
    }

    public BrandMoreInformation setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
        return this;
    }
    
    public BrandMoreInformation setOnReadMoreClickListener(OnReadMoreClickListener onReadMoreClickListener) {
        readMoreClickListener = onReadMoreClickListener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnReadMoreClickListener {
        void onClick();
    }
    
}
