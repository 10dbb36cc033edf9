/*
 * A horizontal brand carousel sits between previous and next buttons, with its background and
 * arrow images taken from AppConfigManager. setSlideMenuDataList must run before any button tap,
 * scroll or position query, because it creates the layout manager and adapter those paths use.
 * Selection changes come from button taps, item taps and a scroll listener that fires when
 * scrolling settles on a new center item. Each of these ends in setItemChange, which updates
 * button clickability, grays the old selection, un-grays the new one and then notifies the change
 * listener.
 */
package com.ixvovo.mmrmbrand.widget;

import config.AppConfigManager;

import res.LayoutIds;
import res.ViewIds;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.ixvovo.mmrmbrand.helper.CustomCarouselLayoutManager;
import com.ixvovo.mmrmbrand.helper.CustomZoomPostLayoutListener;

import java.util.List;

public class BrandSlideMenu extends RelativeLayout {
    private FrameLayout mBtnPrevious, mBtnNext;
    private ImageView mPreviousImage, mNextImage;
    private RecyclerView mBrandSlideMenu;
    private CarouselLayoutManager mCarouselLayoutManager;
    private BrandAdapter mBrandAdapter;

    private LayoutInflater mInflater;
    /**
     * List size from the last setSlideMenuDataList call, used by the button handlers to wrap
     * around the ends.
     */
    private int mDataListSize;
    /**
     * Position whose image currently has no grayscale filter; setSelectedItemColorFilter re-grays
     * it before moving the selection.
     */
    private int mCurrentSelectedPosition;
    /**
     * When true the carousel is built non-circular (the flag is passed negated to the layout
     * manager), and setItemChange disables the button at either end.
     */
    private boolean mTsInfiniteScrollDisable;
    private ItemClickListener mItemClickListener;
    private ItemChangeListener mItemChangeListener;

    public BrandSlideMenu(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public BrandSlideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public BrandSlideMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        View view = mInflater.inflate(LayoutIds.brand_slide_menu,this, true);

        // get views
        view.setBackgroundColor(AppConfigManager.getInstance().getColor("bar_background"));
        mBtnPrevious = view.findViewById(ViewIds.btn_previous);
        mBtnNext = view.findViewById(ViewIds.btn_next);
        mBrandSlideMenu = view.findViewById(ViewIds.brand_slide_menu);
        mPreviousImage = view.findViewById(ViewIds.previous_image);
        mNextImage = view.findViewById(ViewIds.next_image);

        mBtnPrevious.setBackgroundColor(AppConfigManager.getInstance().getColor("bar_background"));
        mBtnNext.setBackgroundColor(AppConfigManager.getInstance().getColor("bar_background"));

        mPreviousImage.setImageResource(AppConfigManager.getInstance().getImageResource("btn_listcore_indicatorleft_std_n"));
        mNextImage.setImageResource(AppConfigManager.getInstance().getImageResource("btn_listcore_indicatorright_std_n"));

        mBrandSlideMenu.setHasFixedSize(true);
        mBrandSlideMenu.addOnScrollListener(new CenterScrollListener());
        mBrandSlideMenu.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Per-listener state; mLatestCenterPosition starts at 0 and only changes when this
            // listener itself reports a change.
            private int mLatestState;
            private int mLatestCenterPosition;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Acts only on the transition into idle, so repeated idle callbacks do not
                // re-report the same stop.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLatestState != RecyclerView.SCROLL_STATE_IDLE) {
                    if (mLatestCenterPosition != mCarouselLayoutManager.getCenterItemPosition()) {
                        mLatestCenterPosition = mCarouselLayoutManager.getCenterItemPosition();
                        setItemChange(mLatestCenterPosition);
                    }
                }
                mLatestState = newState;
            }
        });
        setClipChildren( false);

        // Wraps around the ends: with 5 items, previous from center 0 goes to 4, and next from
        // center 4 goes to 0.
        mBtnPrevious.setOnClickListener(view1 -> setScrollToPosition(
                mCarouselLayoutManager.getCenterItemPosition() == 0 ? mDataListSize - 1 : mCarouselLayoutManager.getCenterItemPosition() - 1
        ));
        mBtnNext.setOnClickListener(view1 -> setScrollToPosition(
                mCarouselLayoutManager.getCenterItemPosition() == mDataListSize - 1 ? 0 : mCarouselLayoutManager.getCenterItemPosition() + 1
        ));
    }

    /**
     * The view at the old position is re-grayed (saturation 0) first, then the new one is cleared,
     * so if both positions are equal the item ends up in color. Positions with no laid-out view
     * are skipped.
     */
    private void setSelectedItemColorFilter(int position){
        View view = mCarouselLayoutManager.findViewByPosition(mCurrentSelectedPosition);
        if (view != null) {
            BrandAdapter.ViewHolder holder = (BrandAdapter.ViewHolder) mBrandSlideMenu.getChildViewHolder(view);
            if (holder != null) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                holder.setImageViewColorFilter(new ColorMatrixColorFilter(matrix));
            }
        }
        view = mCarouselLayoutManager.findViewByPosition(position);
        if (view != null) {
            BrandAdapter.ViewHolder holder = (BrandAdapter.ViewHolder) mBrandSlideMenu.getChildViewHolder(view);
            if (holder != null) {
                holder.setImageViewColorFilter(null);
            }
        }
        mCurrentSelectedPosition = position;
    }

    public int getAdapterCount() {
        return (mBrandAdapter != null ? mBrandAdapter.getItemCount() : 0);
    }

    public int getCurrentAdapterPosition() {
        return mCarouselLayoutManager.getCenterItemPosition();
    }

    public BrandAdapter.ViewHolder getViewHolder(int position) {
        View view = mCarouselLayoutManager.findViewByPosition(position);

        if (view != null) {
            return (BrandAdapter.ViewHolder) mBrandSlideMenu.getChildViewHolder(view);
        } else {
            return null;
        }
    }

    /**
     * Example with infinite scroll disabled and 3 items: position 2 makes next unclickable and
     * re-enables previous if it had been disabled. The last index comes from the adapter count,
     * not mDataListSize.
     */
    public void setItemChange(int position) {
        if (position == 0 && mTsInfiniteScrollDisable) {
            mBtnPrevious.setClickable(false);
        } else if(!mBtnPrevious.isClickable()) {
            mBtnPrevious.setClickable(true);
        }

        if (position == (getAdapterCount() - 1)&& mTsInfiniteScrollDisable) {
            mBtnNext.setClickable(false);
        } else if(!mBtnNext.isClickable()) {
            mBtnNext.setClickable(true);
        }

        setSelectedItemColorFilter(position);

        if (mItemChangeListener != null) {
            mItemChangeListener.onItemChange(position);
        }
    }

    public void setItemChangeListener(ItemChangeListener lister) {
        mItemChangeListener = lister;
    }

    public void setOnClickLister(ItemClickListener lister) {
        mItemClickListener = lister;
    }

    public interface ItemClickListener {
        void onClick(int position);
    }

    public interface ItemChangeListener {
        void onItemChange(int position);
    }

    /**
     * The jump is immediate and the selection is updated at once, without waiting for the scroll
     * listener's idle callback.
     */
    public void setScrollToPosition (int position) {
        mBrandSlideMenu.scrollToPosition(position);

        setItemChange(position);
    }

    public void setSlideMenuDataList(List<String> brandList, boolean tsInfiniteScrollDisable) {
        mTsInfiniteScrollDisable = tsInfiniteScrollDisable;
        mDataListSize = brandList.size();

        // The second argument is true only when infinite scrolling is allowed, giving a circular
        // carousel.
        mCarouselLayoutManager = new CustomCarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, !mTsInfiniteScrollDisable);
        mCarouselLayoutManager.setPostLayoutListener(new CustomZoomPostLayoutListener());
        mCarouselLayoutManager.setMaxVisibleItems(2);

        mBrandAdapter = new BrandAdapter(getContext(), brandList);
        // A tapped item is scrolled to and marked selected before the external click listener
        // hears of it.
        mBrandAdapter.setItemClickListener(position -> {
            setScrollToPosition(position);

            if(mItemClickListener != null) {
                mItemClickListener.onClick(position);
            }
        });

        mBrandSlideMenu.setAdapter(mBrandAdapter);
        mBrandSlideMenu.setLayoutManager(mCarouselLayoutManager);

        // Posted so it runs after the RecyclerView lays out; before that, findViewByPosition(0)
        // has no view to un-gray.
        mBrandSlideMenu.post(() -> setSelectedItemColorFilter(0));
    }
}
