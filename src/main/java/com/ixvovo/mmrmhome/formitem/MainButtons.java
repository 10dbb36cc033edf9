/*
 * Shows a list of button beans either as a grid in a RecyclerView or as a bottom bar of function
 * buttons inside the root layout, and passes a tapped button's bean to one registered listener.
 * The constructor copies the data and looks up both views. Chained setters store the colors,
 * spacing, column count and mode, and build() turns those stored values into the visible layout,
 * so a setter called after build() shows only on the next build(). The padding setters are the
 * exception and act on the views at once. build() may run again, because it first clears the old
 * bar and the old item decorations.
 */
package com.ixvovo.mmrmhome.formitem;

import app.ui.form.BaseField;

import homeadapter.MainButtonsAdapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.formitem.BottomButtonsBar;
import com.ixvovo.mmrmbase.formitem.FunctionButton;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmhome.HomeIds;
import com.ixvovo.mmrmhome.HomeIntegers;

import java.util.ArrayList;
import java.util.List;

public class MainButtons extends BaseField {

    /**
     * Receives the bean of whichever button was tapped, in both grid and bar mode.
     */
    public interface MainButtonsClickListener {
        void onButtonClick(ButtonBean buttonBean);
    }

    private RecyclerView mMainButtonsRecyclerView;
    private RelativeLayout mRootLayout;
    private Context mContext;
    /**
     * Private copy of the constructor's list; both the grid adapter and the bottom bar are fed
     * from it, and the grid's last-row test reads its size.
     */
    private List<ButtonBean> mDataList;
    private MainButtonsClickListener mButtonClickListener;
    /**
     * Set only in bar mode; kept so the next build() can remove its view and getFunctionButtonList
     * can return its buttons.
     */
    private BottomButtonsBar mBottomButtonsBar;

    // Design
    private boolean mIsMultiRow;
    private int mBackgroundColor;
    private int mItemBackgroundColor;
    private int mMultiRowItemCornerRadius;
    /**
     * Total gap between neighbouring grid items and around the outer edge; each side of an item
     * gets half of it.
     */
    private int mMultiRowItemSpacing;
    /**
     * Column count for the grid; must be set to a positive value before build() in grid mode,
     * because GridLayoutManager rejects a span count below one and the offset math divides by it.
     */
    private int mItemNumberPerRow;
    private int mTitleColor;

    /**
     * Acts on the grid's RecyclerView at once rather than waiting for build().
     */
    public MainButtons setMultiRowGridLayoutPadding(int padding){
        mMainButtonsRecyclerView.setPadding(padding, padding, padding, padding);
        return this;
    }

    public MainButtons setRootLayoutPadding(int padding){
        mRootLayout.setPadding(padding, padding, padding, padding);
        return this;
    }

    public MainButtons setMultiRowGridLayoutPadding(int paddingLeft ,int paddingTop, int paddingRight, int paddingBottom ){
        mMainButtonsRecyclerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        return this;
    }

    public MainButtons setRootLayoutPadding(int paddingLeft ,int paddingTop, int paddingRight, int paddingBottom ){
        mRootLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        return this;
    }

    /**
     * dataList must not be null, since addAll reads it; later changes to the caller's list are not
     * seen. defineView runs first so the padding setters can be used straight after construction.
     * Grid mode is the default, and all three colors start at 0, which is fully transparent as an
     * Android color int.
     */
    public MainButtons(@NonNull Context context, List<ButtonBean> dataList) {
        super(context);

        mContext = context;

        defineView();

        mDataList = new ArrayList<>();
        mDataList.addAll(dataList);

        mIsMultiRow = true;
        mTitleColor = 0;
        mBackgroundColor = 0;
        mItemBackgroundColor = 0;
    }

    public void build() {
        // Remove the previously built bottom bar.
        if (mBottomButtonsBar != null) {
            mRootLayout.removeView(mBottomButtonsBar.getView());
        }

        // Grid mode: the RecyclerView is shown and gets a fresh adapter built from the current
        // colors, corner radius and data.
        if (mIsMultiRow) {
            mMainButtonsRecyclerView.setVisibility(View.VISIBLE);
            mRootLayout.setBackgroundColor(mBackgroundColor);

            MainButtonsAdapter mainButtonsAdapter = new MainButtonsAdapter(mContext,
                    mItemBackgroundColor,
                    mTitleColor,
                    mMultiRowItemCornerRadius);
            mainButtonsAdapter.addAll(mDataList);

            // The listener field is read at tap time, so a listener set after build() is still
            // reached, and a null listener makes the tap do nothing.
            mainButtonsAdapter.setOnButtonClickListener(buttonBean -> {
                if (mButtonClickListener != null) {
                    mButtonClickListener.onButtonClick(buttonBean);
                }
            });

            mMainButtonsRecyclerView.setLayoutManager(new GridLayoutManager(mContext, mItemNumberPerRow));
            // Without this, each repeated build() would add another spacing decoration, and the
            // offsets would stack up.
            while (mMainButtonsRecyclerView.getItemDecorationCount() > 0) {
                mMainButtonsRecyclerView.removeItemDecorationAt(0);
            }
            mMainButtonsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                // Gives each item half the spacing on every side and doubles it on outer edges, so
                // inner gaps and the border are both one full spacing. E.g. spacing 20, 3 per row,
                // 7 items, last row (7-1)/3 = 2: item 0 (row 0, col 0) gets top 20, left 20, right
                // 10, bottom 10; item 5 (row 1, col 2) gets right 20; item 6 (row 2, col 0) gets
                // top 10, bottom 20, left 20. An odd spacing loses a pixel per half: 15 gives
                // halves of 7.
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                    final int position = params.getViewAdapterPosition();
                    final int column = position % mItemNumberPerRow;
                    final int row = position / mItemNumberPerRow;

                    final int top, bottom, left, right;
                    top = mMultiRowItemSpacing / 2;
                    bottom = mMultiRowItemSpacing / 2;
                    left = mMultiRowItemSpacing / 2;
                    right = mMultiRowItemSpacing / 2;

                    if (row == 0) {
                        outRect.top = top * 2;
                    } else {
                        outRect.top = top;
                    }

                    // Last row index is (size - 1) / columns, so a partly filled final row still
                    // counts as the bottom edge.
                    if (row == ((mDataList.size() - 1) / mItemNumberPerRow)) {
                        outRect.bottom = bottom * 2;
                    } else {
                        outRect.bottom = bottom;
                    }

                    if (column == 0) {
                        outRect.left = left * 2;
                    } else {
                        outRect.left = left;
                    }

                    if (column == (mItemNumberPerRow - 1)) {
                        outRect.right = right * 2;
                    } else {
                        outRect.right = right;
                    }
                }

                @Override
                public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.onDraw(c, parent, state);
                    // Fills the whole canvas with the background color before the items draw, so
                    // the gaps between items show that color.
                    c.drawColor(mBackgroundColor);
                }
            });
            mMainButtonsRecyclerView.setAdapter(mainButtonsAdapter);
        } else {
            // Bar mode: the grid is hidden, and a new BottomButtonsBar is built from the same
            // data, background and title color, then added to the root layout.
            mMainButtonsRecyclerView.setVisibility(View.GONE);
            mBottomButtonsBar =
                    new BottomButtonsBar
                            .Builder(mContext)
                            .setDataList(mDataList)
                            .setBackgroundColor(mBackgroundColor)
                            .setItemTitleTextColor(mTitleColor)
                            .setClickListener(buttonBean -> {
                                if (mButtonClickListener != null) {
                                    mButtonClickListener.onButtonClick(buttonBean);
                                }
                            })
                            .build();

            // Add view.
            mRootLayout.addView(mBottomButtonsBar.getView());
        }
    }

    /**
     * Called from the constructor; looks up the root layout and the grid in the view that
     * BaseField provides.
     */
    protected void defineView() {
        mRootLayout = getView().findViewById(HomeIds.homeIdRecycler);
        mMainButtonsRecyclerView = getView().findViewById(HomeIds.homeIdContainer);
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    /**
     * The mode check comes first because a bar from an earlier bar-mode build stays referenced
     * after switching to grid mode. Bar mode before the first build() also gives a new empty list.
     */
    public List<FunctionButton> getFunctionButtonList() {

        if (mIsMultiRow) {
            return new ArrayList<>();
        }

        if (mBottomButtonsBar != null) {
            return mBottomButtonsBar.getFunctionButtonList();
        }

        return new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return HomeIntegers.homeIntegerSecond;
    }

    /**
     * Like the other design setters, this value is read only by the next build().
     */
    public MainButtons setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        return this;
    }

    public MainButtons setClickListener(MainButtonsClickListener clickListener) {
        mButtonClickListener = clickListener;
        return this;
    }

    public MainButtons setIsMultiRow(boolean isMultiRow) {
        mIsMultiRow = isMultiRow;
        return this;
    }

    public MainButtons setItemBackgroundColor(int itemBackgroundColor) {
        mItemBackgroundColor = itemBackgroundColor;
        return this;
    }

    public MainButtons setItemNumberPerRow(int itemNumberPerRow) {
        mItemNumberPerRow = itemNumberPerRow;
        return this;
    }

    public MainButtons setMultiRowItemCornerRadius(int multiRowItemCornerRadius) {
        mMultiRowItemCornerRadius = multiRowItemCornerRadius;
        return this;
    }

    public MainButtons setMultiRowItemSpacing(int multiRowItemSpacing) {
        mMultiRowItemSpacing = multiRowItemSpacing;
        return this;
    }

    public MainButtons setTitleColor(int titleColor) {
        mTitleColor = titleColor;
        return this;
    }
}
