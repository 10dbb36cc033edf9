/*
 * Builds a row of buttons from a list of button beans, configured through the nested Builder. The
 * constructor copies the builder's settings and turns each bean into a FunctionButton whose look
 * depends on the style string. It adds all the buttons to one form adapter and hands that adapter
 * to the embedded FormView once. A click on any button passes its bean to the single listener, and
 * the created buttons stay reachable through getFunctionButtonList in data order.
 */
package com.ixvovo.mmrmbase.formitem;

import stream.ListStream;

import config.AppConfigManager;

import form.FormAdapter;

import app.ui.form.BaseField;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.DrawableIds;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.LayoutIds;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

public class BottomButtonsBar extends BaseField {
    /**
     * Filled in the same order as mDataList during construction; getFunctionButtonList returns
     * this list itself, not a copy.
     */
    private List<FunctionButton> mFunctionButtonList = new ArrayList();
    private List<ButtonBean> mDataList = new ArrayList();
    private FormView mFormView;
    private BottomButtonClickListener mButtonClickListener;
    private int mItemTitleColor;
    private RelativeLayout mRootLayout;
    private Context mContext;

    /**
     * Order matters: defineView must run first because setBackgroundColor and transDataToView use
     * the views it finds. The title colour must be stored before transDataToView, which reads it
     * while building each button.
     */
    public BottomButtonsBar(Builder builder) {
        super(builder.mContext);
        this.mContext = builder.mContext;
        this.defineView();
        this.setBackgroundColor(builder.mItemBackgroundColor);
        this.setItemTitleTextColor(builder.mItemTitleColor);
        this.setClickListener(builder.mButtonClickListener);
        // The builder's elements are copied into this bar's own list, so later changes to the list
        // passed to Builder.setDataList do not affect it.
        this.mDataList.addAll(builder.mDataList);
        this.transDataToView(builder.mButtonStyle);
    }

    /**
     * Icon style: small title text plus the bean's normal image, with the same colour for the
     * normal and selected states.
     */
    private FunctionButton generateFunctionButton(final ButtonBean data) {
        // The bean's own title colour wins; otherwise the bar's default colour is used.
        int titleColorResId = !TextUtils.isEmpty(data.getTitle_color().getName()) || !TextUtils.isEmpty(data.getTitle_color().getHex()) ? data.getTitle_color().getColor(this.mContext) : this.mItemTitleColor;
        FunctionButton functionButton = (new FunctionButton(this.mContext)).setHorizonPacked().setTitleText(data.getTitle(this.mContext)).setTitleTextSize(DrawableIds.SIZE_SMALL_TEXT_SIZE).setTitleTextNormalColor(titleColorResId).setTitleTextSelectedColor(titleColorResId).setNormalImage(data.getImage().getNormalResId(this.mContext)).setOnclickListener((view) -> {
            // The listener field is read at click time, so with no listener set a click does
            // nothing.
            if (this.mButtonClickListener != null) {
                this.mButtonClickListener.onButtonClick(data);
            }

        });
        return functionButton;
    }

    /**
     * Text style: middle-size title, thin vertical padding and zero image padding; no image is set
     * on these buttons.
     */
    private FunctionButton generateTextButton(final ButtonBean data) {
        int buttonPadding = this.mContext.getResources().getDimensionPixelSize(DrawableIds.SIZE_THIN_PADDING);
        // The bean's own title colour wins; otherwise the bar's default colour is used.
        int titleColorResId = !TextUtils.isEmpty(data.getTitle_color().getName()) || !TextUtils.isEmpty(data.getTitle_color().getHex()) ? data.getTitle_color().getColor(this.mContext) : this.mItemTitleColor;
        FunctionButton functionButton = (new FunctionButton(this.mContext)).setHorizonPacked().setTitleText(data.getTitle(this.mContext)).setTitleTextSize(DrawableIds.SIZE_MIDDLE_TEXT_SIZE).setTitleTextNormalColor(titleColorResId).setTitleTextSelectedColor(titleColorResId).setPadding(0, buttonPadding, 0, buttonPadding).setImagePadding(0, 0, 0, 0).setOnclickListener((view) -> {
            if (this.mButtonClickListener != null) {
                this.mButtonClickListener.onButtonClick(data);
            }

        });
        return functionButton;
    }

    private void setBackgroundColor(int itemBackgroundColor) {
        this.mRootLayout.setBackgroundColor(itemBackgroundColor);
    }

    private void setClickListener(BottomButtonClickListener buttonClickListener) {
        this.mButtonClickListener = buttonClickListener;
    }

    private void setItemTitleTextColor(int titleColor) {
        this.mItemTitleColor = titleColor;
    }

    /**
     * "text" builds text buttons; any other value, null included, builds icon buttons, since
     * TextUtils.equals accepts null. An empty data list gives an adapter with no items.
     */
    private void transDataToView(String style) {
        FormAdapter formAdapter = new FormAdapter();
        ListStream.of(this.mDataList).forEach((data) -> {
            FunctionButton functionButton;
            if (TextUtils.equals(style, "text")) {
                functionButton = this.generateTextButton(data);
            } else if (TextUtils.equals(style, "icon"))
                functionButton = this.generateFunctionButton(data);
            else
                functionButton = this.generateFunctionButton(data);

            formAdapter.addItem(functionButton);
            this.mFunctionButtonList.add(functionButton);
        });
        // The adapter is attached only after every button has been added to it.
        this.mFormView.setAdapter(formAdapter);
    }

    protected void defineView() {
        this.mRootLayout = (RelativeLayout) this.getView().findViewById(ViewIds.ROOT_LAYOUT);
        this.mFormView = (FormView) this.getView().findViewById(ViewIds.FORM_VIEW);
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    public List<FunctionButton> getFunctionButtonList() {
        return this.mFunctionButtonList;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.LAYOUT_BOTTOM_BUTTONS_BAR;
    }

    /**
     * Receives the bean of the button that was tapped.
     */
    public interface BottomButtonClickListener {
        void onButtonClick(ButtonBean buttonBean);
    }

    public static class Builder {
        private Context mContext;
        private List<ButtonBean> mDataList = new ArrayList();
        private int mItemBackgroundColor;
        private BottomButtonClickListener mButtonClickListener;
        private int mItemTitleColor;
        private String mButtonStyle;

        public Builder(Context context) {
            this.mContext = context;
            // Defaults: the title colour comes from the app config colour named
            // common_btn_background_tabbar_text, and the style is "icon". The background colour
            // stays 0 unless set, which Android draws as fully transparent.
            this.mItemTitleColor = ContextCompat.getColor(context, AppConfigManager.getInstance().getColorResId("common_btn_background_tabbar_text"));
            this.mButtonStyle = "icon";
        }

        public BottomButtonsBar build() {
            return new BottomButtonsBar(this);
        }

        public Builder setBackgroundColor(int itemBackgroundColor) {
            this.mItemBackgroundColor = itemBackgroundColor;
            return this;
        }

        public Builder setClickListener(BottomButtonClickListener buttonClickListener) {
            this.mButtonClickListener = buttonClickListener;
            return this;
        }

        /**
         * Only the reference is stored here; the bar copies the elements when built. The list must
         * not be null, because the constructor calls addAll on it.
         */
        public Builder setDataList(List<ButtonBean> dataList) {
            this.mDataList = dataList;
            return this;
        }

        public Builder setItemTitleTextColor(int titleColor) {
            this.mItemTitleColor = titleColor;
            return this;
        }

        /**
         * Only "text" changes the kind of button built; see transDataToView.
         */
        public Builder setStyle(String style) {
            this.mButtonStyle = style;
            return this;
        }
    }
}
