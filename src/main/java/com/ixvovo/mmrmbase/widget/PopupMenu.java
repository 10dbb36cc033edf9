/*
 * Shows a dialog holding a card with a grid of buttons built from a subclass's entities, plus a
 * close button and a callback that reports the tapped entity's index. Subclasses supply the entity
 * list, the column count and a factory for each button. build reads them, fills the grid, sets the
 * dialog content and caps the card height, and show then opens the dialog. Each build call appends
 * another full set of cells to the grid, because nothing is removed first.
 */
package com.ixvovo.mmrmbase.widget;

import config.AppConfigManager;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.gridlayout.widget.GridLayout;

import com.ixvovo.mmrmbase.LayoutIds;
import com.ixvovo.mmrmbase.StyleIds;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.formitem.PopupMenuButtonItem;

import java.util.List;

public abstract class PopupMenu<T> {
    protected Context mContext;
    private Dialog mDialog;
    private View mRootLayout;
    private CardView mScrollView;
    private GridLayout mGridLayout;
    private ImageView mBtnClose;
    /**
     * Optional; it is called after the close button has dismissed the dialog.
     */
    protected View.OnClickListener mCloseClickListener;

    /**
     * Optional; it receives the position in getBeanList of the tapped button.
     */
    protected OnPopupMenuClickListener mButtonClickListener;


    public interface OnPopupMenuClickListener {
        void onClick(int position);
    }

    public PopupMenu(Context context) {
        this.mContext = context;
        initView();
    }

    private void initView() {
        mDialog = new Dialog(mContext, StyleIds.popupDialog);
        mRootLayout = View.inflate(mContext, LayoutIds.popupMenu, null);
        mScrollView = mRootLayout.findViewById(ViewIds.popupCard);
        mGridLayout = mRootLayout.findViewById(ViewIds.gridLayout);
        mBtnClose = mRootLayout.findViewById(ViewIds.btnClose);
        mScrollView.setCardBackgroundColor(AppConfigManager.getInstance().getColor("common_popup_select_background"));
        mBtnClose.setImageResource(AppConfigManager.getInstance().getDrawableRes("btn_common_pop_close_n"));
        // The dismiss comes first, so the close listener runs with the dialog already closing.
        mBtnClose.setOnClickListener((v) -> {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            if (mCloseClickListener != null) {
                mCloseClickListener.onClick(mBtnClose);
            }
        });
    }

    public PopupMenu build() {

        int columnCount = getItemNumberPerRow();
        // Rows round up: 7 beans with 3 columns give ceil(7/3.0) = 3 rows and 9 cells. An empty
        // list gives 0 rows, and the loop adds no cells.
        int rowCount = (int) Math.ceil(getBeanList().size() * 1.0 / columnCount);

        for (int i = 0; i < columnCount * rowCount; i++) {
            // Cell i goes to row i / columns and column i % columns with weight 1. The zero width
            // set below lets those weights share the row width equally. With 3 columns, i = 4
            // lands in row 1, column 1.
            GridLayout.Spec rowSpec = GridLayout.spec(i / getItemNumberPerRow(), 1f);
            GridLayout.Spec columnSpec = GridLayout.spec(i % getItemNumberPerRow(), 1f);
            ViewGroup.MarginLayoutParams layoutParams = new GridLayout.LayoutParams(rowSpec, columnSpec);
            layoutParams.width = 0;
            PopupMenuButtonItem child;
            if (i < getBeanList().size()) {
                // The lambda needs an effectively final copy of i, and the callback reports this
                // list index.
                int index = i;
                child = generateFunctionButton(getBeanList().get(i));

                child.getView().setLayoutParams(layoutParams);

                // Tapping dismisses the dialog before the listener is notified.
                child.setOnclickListener((v) -> {
                    getDialog().dismiss();
                    if (mButtonClickListener != null) {
                        mButtonClickListener.onClick(index);
                    }
                });

            } else {
                // Blank items fill the remaining cells of the last row, so every row has the same
                // number of weighted cells.
                child = new PopupMenuButtonItem(mContext);
                child.getView().setLayoutParams(layoutParams);
            }

            mGridLayout.addView(child.getView());
        }

        mDialog.setContentView(mRootLayout);

        // Only grids with more than three rows are capped. The listener removes itself on the
        // first layout pass, so it runs once. It takes the first child's height as the row height:
        // 100 px rows give a 300 px cap, which is applied only if the card measured taller.
        if (rowCount > 3) {
            mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int itemHeight = mGridLayout.getChildAt(0).getHeight();
                    int maxHeight = itemHeight * 3;
                    int scrollViewHeight = mScrollView.getHeight();
                    if (scrollViewHeight > maxHeight) {
                        ViewGroup.LayoutParams layoutParams = mScrollView.getLayoutParams();
                        layoutParams.height = maxHeight;
                        mScrollView.requestLayout();
                    }
                }
            });
        }
        return this;
    }


    protected abstract PopupMenuButtonItem generateFunctionButton(T entity);

    protected abstract List<T> getBeanList();

    protected Context getContext() {
        return mContext;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    protected abstract int getItemNumberPerRow();

    public View getRootLayout() {
        return mRootLayout;
    }

    public PopupMenu setOnCloseButtonClickListener(View.OnClickListener clickListener) {
        this.mCloseClickListener = clickListener;
        return this;
    }

    public PopupMenu setOnPopMenuClickListener(OnPopupMenuClickListener l) {
        this.mButtonClickListener = l;
        return this;
    }


    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }
}
