/*
 * Shows a dialog that lists the links of a LinkBlockBean as image rows, each followed by a spacer,
 * and reports the tapped link to an optional listener. Instances come from newInstance. The caller
 * sets the block with setLinkBlockData, optionally sets a listener, then calls show, which builds
 * the list and opens the dialog.
 */
package com.ixvovo.mmrmbase.widget;

import stream.ListStream;

import config.AppConfigManager;

import form.FormAdapter;

import app.ui.form.DividerField;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovo.mmrmbase.LayoutIds;
import com.ixvovo.mmrmbase.MmrmBaseDrawableIds;
import com.ixvovo.mmrmbase.StyleIds;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.formitem.RelatedLinkItem;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.wmaformview.FormView;

public class RelatedLinkDialog {
    private Dialog mDialog;
    private Context mContext;
    /**
     * It must be set before show, which reads its title and links without a null check.
     */
    private LinkBlockBean mLinkBlockBean;
    private ImageView mNavClose;
    private TextView mNavTitle;
    private FormView mPopupListForm;
    private BrandFullScreenPopupItemClickListener mItemClickListener;

    private RelatedLinkDialog(Context context) {
        this.mContext = context;
        mDialog = new Dialog(mContext, StyleIds.popupDialog);
        Utility.applySystemWindowFits(mDialog.getWindow());
        View rootView = View.inflate(context, LayoutIds.relatedLinkDialog, null);
        rootView.setBackgroundColor(AppConfigManager.getInstance().getColor("background_main"));
        mNavClose = rootView.findViewById(ViewIds.navClose);
        mNavTitle = rootView.findViewById(ViewIds.navTitle);
        mPopupListForm = rootView.findViewById(ViewIds.popupListForm);
        mDialog.setContentView(rootView);
        mNavClose.setImageResource(AppConfigManager.getInstance().getDrawableRes("btn_nav_close_std_n"));
        mNavClose.setOnClickListener((v) -> {
            mDialog.dismiss();
        });
    }


    public static RelatedLinkDialog newInstance(Context context) {
        return new RelatedLinkDialog(context);
    }

    public void setItemClickListener(BrandFullScreenPopupItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setLinkBlockData(LinkBlockBean linkBlockBean) {
        this.mLinkBlockBean = linkBlockBean;
    }

    public void show() {
        // Every call builds a fresh adapter, so calling show again rebuilds the list from the
        // current block. Each link needs a feature image, because its URL is read directly.
        int dividerSpace = mContext.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.dividerSpace);
        mNavTitle.setText(mLinkBlockBean.getTitle());

        FormAdapter mFormAdapter = new FormAdapter();


        ListStream.of(mLinkBlockBean.getLinks()).forEach(link -> {
            ImageContentView relatedLinkItem = new RelatedLinkItem(mContext)
                    .setTitleText(link.getTitle())
                    .setSubtitleText(link.getSub_title())
                    .setImageUrl(link.getFeature_image().getUrl());
            // Tapping dismisses the dialog first, then passes the link to the listener if one is
            // set.
            relatedLinkItem.setItemClickListener(v -> {
                mDialog.dismiss();
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(link);
                }
            });


            mFormAdapter.add(relatedLinkItem);
            // A spacer of dividerSpace pixels follows every item, including the last.
            mFormAdapter.add(new DividerField(mContext).setSpacerHeight(dividerSpace));
        });

        mPopupListForm.setAdapter(mFormAdapter);
        mDialog.show();
    }

    /**
     * 全螢幕Popup Menu button的點擊事件
     */
    public interface BrandFullScreenPopupItemClickListener {
        void onItemClick(LinkBean link);
    }
}
