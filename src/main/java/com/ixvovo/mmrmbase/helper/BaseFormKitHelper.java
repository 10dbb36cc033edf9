/*
 * Turns a list of form setting sections into a FormAdapter of styled Android form rows. Each
 * visible item whose id FormItemIdHandler maps to a type becomes one row, and the sections add
 * header, footer, divider and spacing rows around them. getFormAdapter with a callback first loads
 * the copywriting config values named by the sections' header and footer keys and writes them into
 * the sections, then builds the adapter; the no-argument getFormAdapter builds straight from the
 * current section data. Every row comes from a factory method that applies shared colours, text
 * size and padding, then lets FormItemEditHelper and FormIdItemEditHelper adjust it. Built rows
 * are kept by item id, so getItemView, getItemViewList and resetFormItemEditType only see rows
 * once getFormAdapter has run, and subclasses supply click handling, edit-type switching and
 * conversion to and from T.
 */
package com.ixvovo.mmrmbase.helper;

import config.AppConfigManager;

import app.drawables.DrawableFactory;

import app.ui.form.BaseField;
import app.ui.form.CheckItem;
import app.ui.form.DividerField;
import app.ui.form.IconTextField;
import app.ui.form.InputField;
import app.ui.form.PickerField;

import collection.IntKeyMap;
import stream.ListStream;
import form.FormAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.MmrmBaseDrawableIds;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.AccountItem;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.formitem.SecurityQuestionAnswerItem;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.mmrmbase.model.local.FormSettingDataSection;
import com.ixvovo.mmrmconfigapi.helper.CopywritingCacheHelper;
import com.ixvovo.mmrmconfigapi.helper.ConfigValues;
import com.ixvovo.mmrmconfigapi.model.local.ConfigCacheCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 類型T為BaseFormKitHelper 的 getData() 會取得的型別
 */
public abstract class BaseFormKitHelper<T> {

    /**
     * Used by every factory method for resources, colours, strings and view construction, and read
     * in the constructor, so it must not be null.
     */
    private Context mContext;
    /**
     * Each default getter hands its freshly styled field to this helper as its last step before
     * returning. getFormItemEditHelper exposes this same instance, so callers can change how later
     * fields are adjusted.
     */
    private FormItemEditHelper mItemEditHelper;
    /**
     * Applied once per built row in getFormAdapter, after the row is tagged and before it is
     * registered, with that row's setting item.
     */
    private FormIdItemEditHelper mSpecificIdItemEditHelper;
    /**
     * Holds this helper's own list of sections; the section objects are the caller's, and
     * getFormAdapter(callback) overwrites their header and footer text.
     */
    private List<FormSettingDataSection> mDataList = new ArrayList<>();
    /**
     * Maps item id to the field built for it. When two items share an id, the later one replaces
     * the earlier entry. Only getFormAdapter fills it and nothing clears it, so a rebuild
     * overwrites entries for the ids it builds again.
     */
    private IntKeyMap<BaseField> mItemViewMap = new IntKeyMap<>();
    /**
     * Starts equal to the vertical padding and is applied to the left and right of most rows.
     */
    private int mPaddingHorizontal;
    private int mPaddingVertical;

    /**
     * A null list leaves the form with no sections, so getFormAdapter then returns an empty
     * adapter.
     */
    public BaseFormKitHelper(Context context, List<? extends FormSettingDataSection> dataList) {
        mContext = context;
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        // The chained assignment gives both paddings the same formItemPadding pixel size.
        mPaddingHorizontal = mPaddingVertical = mContext.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.formItemPadding);
        mItemEditHelper = new FormItemEditHelper();
        mSpecificIdItemEditHelper = new FormIdItemEditHelper();
    }

    /**
     * Receives the outcome of getFormAdapter(callback): onAdapterReady with the built adapter once
     * the config values load, or onFailure with the loader's error values passed through
     * unchanged.
     */
    public interface BaseFormKitHelperAdapterCallback {
        void onAdapterReady(FormAdapter formAdapter);

        void onFailure(boolean isNetworkFailure, String errorCode, String errorMsg);
    }

    /**
     * Builds a check row on the default check style. Required items get an error text: item id 8
     * uses the term-uncheck text and every other id uses the generic empty-item text, both built
     * from the item title.
     */
    public CheckItem getCheckItem(FormSettingDataItem formSettingDataItem, Drawable backgroundDrawable) {
        CheckItem checkItem = getDefaultSettingCheckItem(backgroundDrawable).setTitle(formSettingDataItem.getTitle(mContext));
        if (formSettingDataItem.isRequired()) {
            if (formSettingDataItem.getItem_id() == 8) {
                checkItem.setErrorText(Utility.getTermUncheckErrorText(mContext, formSettingDataItem.getTitle(mContext)));
            } else {
                checkItem.setErrorText(Utility.getItemEmptyErrorText(mContext, formSettingDataItem.getTitle(mContext)));
            }
        }
        // For item id 8 the row always starts unchecked, and the listener copies each checkbox
        // change into the CheckItem's own checked state.
        if (formSettingDataItem.getItem_id() == 8) {
            checkItem.setChecked(false);
            checkItem.getCheckBox().setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    checkItem.setChecked(true);
                } else {
                    checkItem.setChecked(false);
                }
            });
        }
        // The listener sits on the row's whole view, and isEditable is worked out at click time as
        // edit type not equal to 0.
        checkItem.getView().setOnClickListener(v -> itemClick(checkItem, formSettingDataItem, formSettingDataItem.getEdit_type() != 0));
        return checkItem;
    }

    public CheckItem getDefaultSettingCheckItem(int resId) {
        return getDefaultSettingCheckItem(ContextCompat.getDrawable(mContext, resId));
    }

    /**
     * The same drawable serves as both the row background and the check background. The row also
     * gets a right-indicator icon, the factory's checkmark and the shared padding.
     */
    public CheckItem getDefaultSettingCheckItem(Drawable backgroundDrawable) {
        return new CheckItem(mContext)
                .setTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_entry_second_text")))
                .setIconIdAndSize(MmrmBaseDrawableIds.checkIconSize, MmrmBaseDrawableIds.formTextSize)
                .setBackgroundDrawable(backgroundDrawable)
                .setCheckBackground(backgroundDrawable)
                .setCheckGravity(0)
                .setIcon(ContextCompat.getDrawable(mContext, AppConfigManager.getInstance().getDrawableResId("btn_listcore_indicatorright_std_n")))
                .setCheckmark(DrawableFactory.getInstance().createCheckmarkDrawable())
                .setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical);
    }

    /**
     * 日期選扣
     */
    public PickerField getDatePickerItem(FormSettingDataItem formSettingDataItem, Drawable backgroundDrawable) {
        // Title, hint and click handling come from the setting item; a click reports the item as
        // editable when its edit type is not 0.
        PickerField pickerField = getDefaultSettingPickerItem(backgroundDrawable)
                .setTitle(formSettingDataItem.getTitle(mContext))
                .setHint(formSettingDataItem.getPlaceholder(mContext))
                .setOnClickListener(clickedField -> itemClick(clickedField, formSettingDataItem, formSettingDataItem.getEdit_type() != 0));
        // For item ids 7 and 24, the local config's birthday min, max and default dates bound and
        // seed the picker. Each is applied only when it is not null, so a missing one leaves the
        // picker's own setting.
        if (formSettingDataItem.getItem_id() == 7 || formSettingDataItem.getItem_id() == 24) {
            LocalConfigHelper localConfigHelper = AppConfigManager.getInstance().getLocalConfigHelper();
            if (localConfigHelper.getBirthdayMinDate() != null) {
                pickerField.setMinDate(localConfigHelper.getBirthdayMinDate());
            }
            if (localConfigHelper.getBirthdayMaxDate() != null) {
                pickerField.setMaxDate(localConfigHelper.getBirthdayMaxDate());
            }
            if (localConfigHelper.getBirthdayDefaultDate() != null) {
                pickerField.setCalendarTime(localConfigHelper.getBirthdayDefaultDate());
            }
        }
        // A non-empty default fills both the shown text and the stored value with the same string;
        // an empty or null default leaves both untouched.
        if (!TextUtils.isEmpty(formSettingDataItem.getDefault_value())) {
            pickerField.setInputText(formSettingDataItem.getDefault_value());
            pickerField.setValue(formSettingDataItem.getDefault_value());
        }
        // The empty error is set only for required items, so an optional picker gets no
        // empty-check message.
        if (formSettingDataItem.isRequired()) {
            pickerField.setEmptyError(Utility.getItemEmptyErrorText(mContext, formSettingDataItem.getTitle(mContext)));
        }
        return pickerField;
    }

    /**
     * 文字輸入項目
     */
    public InputField getEditTextItem(FormSettingDataItem formSettingDataItem, Drawable backgroundDrawable) {
        InputField inputField;
        // Picks the base builder by item id, 1, 2, 11, 13 and 17 each having their own, and any
        // other id using the plain input style.
        switch (formSettingDataItem.getItem_id()) {
            case 1:
                inputField = getDefaultSettingNameItem(backgroundDrawable);
                break;
            case 2:
                inputField = getDefaultSettingMobileItem(backgroundDrawable);
                // Item id 2 gets its autofill hints after the mobile builder and its edit helper
                // have run, so these hints replace any set there.
                inputField.getEditText().setAutofillHints("newUsername", "phoneNumber");
                break;
            case 11:
                inputField = getDefaultSettingEmailItem(backgroundDrawable);
                break;
            case 13:
                inputField = getDefaultAddressItem(backgroundDrawable);
                break;
            case 17:
                inputField = getSecurityQuestionAnswerItem(backgroundDrawable);
                break;
            default:
                inputField = getDefaultSettingEditTextItem(backgroundDrawable);
                break;
        }
        // Runs after the base builder and its edit helper, so its setInputType call replaces any
        // input type set there, and title, hint, default and error come from the setting item.
        setEditTextItemSetting(formSettingDataItem, inputField);
        return inputField;
    }

    public AccountItem getDefaultAccountItem(int resId) {
        return getDefaultAccountItem(ContextCompat.getDrawable(mContext, resId));
    }

    /**
     * The phone input class and username autofill hint are set before the edit helper runs, so the
     * helper sees them and can change them.
     */
    public AccountItem getDefaultAccountItem(Drawable backgroundDrawable) {
        AccountItem accountItem = new AccountItem(mContext);
        accountItem.setTitleTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_main_text")))
                .setTitleTextSize(MmrmBaseDrawableIds.formTextSize)
                .setEditTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_entered_text")))
                .setErrorTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_entered_text")))
                .setEditTextSize(MmrmBaseDrawableIds.formTextSize)
                .setHintTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_placeholder_text")))
                .setBackground(backgroundDrawable)
                .setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical);
        accountItem.setInputType(InputType.TYPE_CLASS_PHONE);
        accountItem.getEditText().setAutofillHints(View.AUTOFILL_HINT_USERNAME);
        mItemEditHelper.editDefaultAccountItemBeforeGetter(mContext, accountItem);
        return accountItem;
    }

    /**
     * Used by getFormAdapter for handler type 10. setEditTextItemSetting always sets an input
     * type, TYPE_NULL or the item's own, so the phone class from the public builder never survives
     * here.
     */
    private AccountItem getDefaultAccountItem(FormSettingDataItem item, Drawable background) {
        AccountItem defaultAccountItem = getDefaultAccountItem(background);
        setEditTextItemSetting(item, defaultAccountItem);
        return defaultAccountItem;
    }

    /**
     * Puts the text in the title, with background resource 0 and both icons hidden. Vertical
     * padding comes from headerFooterPadding rather than the row padding.
     */
    public IconTextField getHeaderOrFooter(String str) {
        int paddingVertical = mContext.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.headerFooterPadding);
        return new IconTextField(mContext)
                .setBackgroundRes(0)
                .setTitle(str)
                .setTitleColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("background_text_second")))
                .setTitleSize(MmrmBaseDrawableIds.formTextSize)
                .setPadding(mPaddingHorizontal, paddingVertical, mPaddingHorizontal, paddingVertical)
                .setTrailingIconVisible(false)
                .setLeadingIconVisible(false);
    }

    /**
     * Puts the text in the input view and turns off single-line mode so long header or footer text
     * can wrap. Alignment 0 means start, 1 center and 2 end; any other value leaves the view's
     * gravity unchanged.
     */
    public IconTextField getHeaderOrFooter(String str, int textAlignment) {
        int paddingVertical = mContext.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.headerFooterPadding);
        IconTextField inputField = new IconTextField(mContext)
                .setBackgroundRes(0)
                .setInputText(str)
                .setInputTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("background_text_second")))
                .setInputTextSize(MmrmBaseDrawableIds.formTextSize)
                .setPadding(mPaddingHorizontal, paddingVertical, mPaddingHorizontal, paddingVertical)
                .setTrailingIconVisible(false)
                .setLeadingIconVisible(false);
        inputField.getInputView().setSingleLine(false);
        switch (textAlignment) {
            case 0:
                inputField.getInputView().setGravity(Gravity.START);
                break;
            case 1:
                inputField.getInputView().setGravity(Gravity.CENTER);
                break;
            case 2:
                inputField.getInputView().setGravity(Gravity.END);
                break;
        }
        return inputField;
    }

    public InputField getDefaultSettingEditTextItem(int resId) {
        return getDefaultSettingEditTextItem(ContextCompat.getDrawable(mContext, resId));
    }

    /**
     * Base input style that the address, email, invoice carrier, mobile, name and verify-code
     * builders start from before adding their own hints and helper edits.
     */
    public InputField getDefaultSettingEditTextItem(Drawable backgroundDrawable) {
        return new InputField(mContext)
                .setTitleTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_main_text")))
                .setTitleTextSize(MmrmBaseDrawableIds.formTextSize)
                .setEditTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_entered_text")))
                .setErrorTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_entered_text")))
                .setEditTextSize(MmrmBaseDrawableIds.formTextSize)
                .setHintTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_placeholder_text")))
                .setBackground(backgroundDrawable)
                .setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical);
    }

    public InputField getDefaultAddressItem(int resId) {
        return getDefaultAddressItem(ContextCompat.getDrawable(mContext, resId));
    }

    /**
     * Adds a street-address autofill hint, then lets the edit helper adjust the field.
     */
    public InputField getDefaultAddressItem(Drawable backgroundDrawable) {
        InputField inputField = getDefaultSettingEditTextItem(backgroundDrawable);
        inputField.getEditText().setAutofillHints("streetAddress");
        mItemEditHelper.editDefaultAddressItemBeforeGetter(mContext, inputField);
        return inputField;
    }

    public InputField getDefaultSettingEmailItem(int resId) {
        return getDefaultSettingEmailItem(ContextCompat.getDrawable(mContext, resId));
    }

    /**
     * Adds the platform email-address autofill hint, then lets the edit helper adjust the field.
     */
    public InputField getDefaultSettingEmailItem(Drawable backgroundDrawable) {
        InputField inputField = getDefaultSettingEditTextItem(backgroundDrawable);
        inputField.getEditText().setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS);
        mItemEditHelper.editDefaultEmailItemBeforeGetter(mContext, inputField);
        return inputField;
    }

    public InputField getDefaultSettingInvoiceCarrierItem(int resId) {
        return getDefaultSettingInvoiceCarrierItem(ContextCompat.getDrawable(mContext, resId));
    }

    /**
     * Adds no autofill hint; only the edit helper changes the base style.
     */
    public InputField getDefaultSettingInvoiceCarrierItem(Drawable backgroundDrawable) {
        InputField inputField = getDefaultSettingEditTextItem(backgroundDrawable);
        mItemEditHelper.editDefaultInvoiceCarrierBeforeGetter(mContext, inputField);
        return inputField;
    }

    public InputField getDefaultSettingMobileItem(int resId) {
        return getDefaultSettingMobileItem(ContextCompat.getDrawable(mContext, resId));
    }

    /**
     * Used by getEditTextItem for item id 2, which then replaces the autofill hints.
     */
    public InputField getDefaultSettingMobileItem(Drawable backgroundDrawable) {
        InputField inputField = getDefaultSettingEditTextItem(backgroundDrawable);
        mItemEditHelper.editDefaultMobileItemBeforeGetter(mContext, inputField);
        return inputField;
    }

    public InputField getDefaultSettingNameItem(int resId) {
        return getDefaultSettingNameItem(ContextCompat.getDrawable(mContext, resId));
    }

    /**
     * Adds a person-name autofill hint, then lets the edit helper adjust the field.
     */
    public InputField getDefaultSettingNameItem(Drawable backgroundDrawable) {
        InputField inputField = getDefaultSettingEditTextItem(backgroundDrawable);
        inputField.getEditText().setAutofillHints("personName");
        mItemEditHelper.editDefaultNameItemBeforeGetter(mContext, inputField);
        return inputField;
    }

    public InputField getDefaultSettingPasswordItem(int resId) {
        return getDefaultSettingPasswordItem(ContextCompat.getDrawable(mContext, resId));
    }

    /**
     * Builds the input style on PasswordItem itself and uses the same drawable for the normal and
     * error backgrounds.
     */
    public PasswordItem getDefaultSettingPasswordItem(Drawable backgroundDrawable) {
        PasswordItem passwordItem = (PasswordItem) new PasswordItem(mContext)
                .setTitleTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_main_text")))
                .setTitleTextSize(MmrmBaseDrawableIds.formTextSize)
                .setEditTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_entered_text")))
                .setErrorTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_entered_text")))
                .setEditTextSize(MmrmBaseDrawableIds.formTextSize)
                .setHintTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_placeholder_text")))
                .setBackground(backgroundDrawable)
                .setErrorBackground(backgroundDrawable)
                .setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical);
        // Supplies the normal and highlighted images for the password visibility button, both
        // looked up by name through AppConfigManager.
        passwordItem.setPasswordVisibilityButtonImage(AppConfigManager.getInstance().getDrawableResId("btn_common_password_visible_n"), AppConfigManager.getInstance().getDrawableResId("btn_common_password_visible_h"));
        mItemEditHelper.editDefaultPasswordItemBeforeGetter(mContext, passwordItem);
        return passwordItem;
    }

    public PasswordItem getDefaultSettingPaymentPasswordItem(int resId) {
        return getDefaultSettingPaymentPasswordItem(ContextCompat.getDrawable(mContext, resId));
    }

    /**
     * Same style as the plain password row, except the item is constructed with an extra argument
     * of 18 and handed to the payment-password edit helper.
     */
    public PasswordItem getDefaultSettingPaymentPasswordItem(Drawable backgroundDrawable) {
        PasswordItem passwordField = (PasswordItem) new PasswordItem(mContext, 18)
                .setTitleTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_main_text")))
                .setTitleTextSize(MmrmBaseDrawableIds.formTextSize)
                .setEditTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_entered_text")))
                .setErrorTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_entered_text")))
                .setEditTextSize(MmrmBaseDrawableIds.formTextSize)
                .setHintTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_placeholder_text")))
                .setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical)
                .setBackground(backgroundDrawable)
                .setErrorBackground(backgroundDrawable);
        passwordField.setPasswordVisibilityButtonImage(AppConfigManager.getInstance().getDrawableResId("btn_common_password_visible_n"), AppConfigManager.getInstance().getDrawableResId("btn_common_password_visible_h"));
        mItemEditHelper.editDefaultPaymentPasswordItemBeforeGetter(mContext, passwordField);
        return passwordField;
    }

    public SecurityQuestionAnswerItem getSecurityQuestionAnswerItem(int resId) {
        return getSecurityQuestionAnswerItem(ContextCompat.getDrawable(mContext, resId));
    }

    /**
     * Builds the input style on SecurityQuestionAnswerItem, then gives it the emoji message from a
     * string resource before the edit helper runs.
     */
    public SecurityQuestionAnswerItem getSecurityQuestionAnswerItem(Drawable backgroundDrawable) {
        SecurityQuestionAnswerItem securityQuestionAnswerItem = (SecurityQuestionAnswerItem) new SecurityQuestionAnswerItem(mContext)
                .setTitleTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_main_text")))
                .setTitleTextSize(MmrmBaseDrawableIds.formTextSize)
                .setEditTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_entered_text")))
                .setErrorTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_entered_text")))
                .setEditTextSize(MmrmBaseDrawableIds.formTextSize)
                .setHintTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_placeholder_text")))
                .setBackground(backgroundDrawable)
                .setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical);
        securityQuestionAnswerItem.setContainsEmojiMessage(mContext.getString(AppConfigManager.getInstance().getStringResId("membersecurityquestion_e_emoji")));
        mItemEditHelper.editDefaultSecurityQuestionAnswerItemBeforeGetter(mContext, securityQuestionAnswerItem);
        return securityQuestionAnswerItem;
    }

    public PickerField getDefaultSettingPickerItem(int resId) {
        return getDefaultSettingPickerItem(ContextCompat.getDrawable(mContext, resId));
    }

    /**
     * Base picker style: dropdown indicator icon, fixed label width, right and bottom padding
     * taken from formTextSize, and picker header colours. The same drawable serves as normal and
     * error background.
     */
    public PickerField getDefaultSettingPickerItem(Drawable backgroundDrawable) {
        return new PickerField(mContext)
                .setNormalBackground(backgroundDrawable)
                .setErrorBackground(backgroundDrawable)
                .setTitleColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_main_text")))
                .setTitleSize(MmrmBaseDrawableIds.formTextSize)
                .setInputTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_entered_text")))
                .setInputTextSize(MmrmBaseDrawableIds.formTextSize)
                .setHintTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_placeholder_text")))
                .setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical)
                .setIcon(AppConfigManager.getInstance().getDrawableResId("btn_listcore_indicatordown_std_n"))
                .setIconVisible(true)
                .setLabelWidth(MmrmBaseDrawableIds.pickerLabelWidth)
                .setRightPadding(MmrmBaseDrawableIds.formTextSize)
                .setBottomPadding(MmrmBaseDrawableIds.formTextSize)
                .setPickerColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_picker_header_background")))
                .setDividerColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_picker_header_title_text")))
                .setHintColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_picker_header_ok_text")))
                .setAccentColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_picker_header_cancel_text")));
    }

    /**
     * 建立單一下拉picker項目欄位
     */
    public PickerField getSimplePickerItem(FormSettingDataItem formSettingDataItem, Drawable backgroundDrawable) {
        // Same flow as the date picker without the date bounds: title, hint, click handling,
        // optional default written to both text and value, and an empty error for required items.
        PickerField pickerField = getDefaultSettingPickerItem(backgroundDrawable)
                .setTitle(formSettingDataItem.getTitle(mContext))
                .setHint(formSettingDataItem.getPlaceholder(mContext))
                .setOnClickListener(clickedField -> itemClick(clickedField, formSettingDataItem, formSettingDataItem.getEdit_type() != 0));
        if (!TextUtils.isEmpty(formSettingDataItem.getDefault_value())) {
            pickerField.setInputText(formSettingDataItem.getDefault_value());
            pickerField.setValue(formSettingDataItem.getDefault_value());
        }
        if (formSettingDataItem.isRequired()) {
            pickerField.setEmptyError(Utility.getItemEmptyErrorText(mContext, formSettingDataItem.getTitle(mContext)));
        }
        return pickerField;
    }

    /**
     * 受邀星碼項目
     */
    public BaseField getInviteCodeItem(FormSettingDataItem formSettingDataItem, Drawable drawable) {
        // Returns null, and getFormAdapter skips null rows, so items routed here produce no row
        // unless a subclass overrides this method.
        return null;
    }

    /**
     * 純文字
     */
    public IconTextField getTextItem(FormSettingDataItem formSettingDataItem, Drawable backgroundDrawable) {
        // Builds a display-style row with a trailing right indicator and no leading icon. The
        // background goes through setBackground2.
        IconTextField iconTextField = new IconTextField(mContext)
                .setTitle(formSettingDataItem.getTitle(mContext))
                .setTitleColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_main_text")))
                .setTitleSize(MmrmBaseDrawableIds.formTextSize)
                .setInputTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_entered_text")))
                .setInputHintColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_placeholder_text")))
                .setInputTextSize(MmrmBaseDrawableIds.formTextSize)
                .setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical)
                .setBackground2(backgroundDrawable)
                .setTrailingIconVisible(true)
                .setTrailingIconRes(AppConfigManager.getInstance().getDrawableResId("btn_listcore_indicatorright_std_n"))
                .setLeadingIconVisible(false);
        // A non-empty default only sets the shown input text; unlike the pickers, no value is
        // stored alongside it.
        if (!TextUtils.isEmpty(formSettingDataItem.getDefault_value())) {
            iconTextField.setInputText(formSettingDataItem.getDefault_value());
        }
        if (formSettingDataItem.isRequired()) {
            iconTextField.setEmptyError(Utility.getItemEmptyErrorText(mContext, formSettingDataItem.getTitle(mContext)));
        }
        // Clicks go to itemClick with this row, editable when the edit type is not 0.
        iconTextField.setOnClickListener(() -> itemClick(iconTextField, formSettingDataItem, formSettingDataItem.getEdit_type() != 0));
        return iconTextField;
    }

    /**
     * 密碼類型項目
     */
    public PasswordItem getPasswordItem(FormSettingDataItem formSettingDataItem, Drawable backgroundDrawable) {
        // Starts from the default password style and adds the item's title and placeholder.
        PasswordItem passwordItem = (PasswordItem) getDefaultSettingPasswordItem(backgroundDrawable)
                .setTitleText(formSettingDataItem.getTitle(mContext))
                .setHint(formSettingDataItem.getPlaceholder(mContext));
        // With edit type 0 the field takes no typed input, and a finger lift on the EditText is
        // forwarded to itemClick as not editable. The listener returns false, so the EditText
        // still handles the touch itself.
        if (formSettingDataItem.getEdit_type() == 0) {
            passwordItem.setInputType(InputType.TYPE_NULL)
                    .getEditText().setOnTouchListener((v, event) -> {
                        if (MotionEvent.ACTION_UP == event.getAction()) {
                            itemClick(passwordItem, formSettingDataItem, false);
                        }
                        return false;
                    });
        }

        if (!TextUtils.isEmpty(formSettingDataItem.getDefault_value())) {
            passwordItem.setInputString(formSettingDataItem.getDefault_value());
        }
        if (formSettingDataItem.isRequired()) {
            passwordItem.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, formSettingDataItem.getTitle(mContext)));
        }
        // Set after the password defaults, so every password row built here carries the
        // new-password autofill hint whatever its edit type.
        passwordItem.getEditText().setAutofillHints("newPassword");
        return passwordItem;
    }

    /**
     * 建立推薦店家項目
     */
    public BaseField getRecommendStoreItem(FormSettingDataItem formSettingDataItem, Drawable backgroundDrawable) {
        // Returns null like the invite-code hook, so getFormAdapter leaves type 8 items out unless
        // a subclass builds a row.
        return null;
    }

    /**
     * 建立安全性問題項目
     */
    public PickerField getSecurityQuestionItem(FormSettingDataItem formSettingDataItem, Drawable backgroundDrawable) {
        // Title, hint and click handling follow the same pattern as the other pickers.
        PickerField pickerField = getDefaultSettingPickerItem(backgroundDrawable)
                .setTitle(formSettingDataItem.getTitle(mContext))
                .setHint(formSettingDataItem.getPlaceholder(mContext))
                .setOnClickListener(clickedField -> itemClick(clickedField, formSettingDataItem, formSettingDataItem.getEdit_type() != 0));
        // The default question comes from local config rather than the item. The picker stores the
        // raw string as its value and shows the display text MemberReflectHelper returns for it.
        String securityQuestion = AppConfigManager.getInstance().getLocalConfigHelper().getMemberDefaultSecurityQuestion();
        if (!TextUtils.isEmpty(securityQuestion)) {
            pickerField.setValue(securityQuestion);
            pickerField.setInputText(MemberReflectHelper.getInstance().getSecurityQuestionDisplayText(mContext, securityQuestion));
        }

        if (formSettingDataItem.isRequired()) {
            pickerField.setEmptyError(Utility.getItemEmptyErrorText(mContext, formSettingDataItem.getTitle(mContext)));
        }
        return pickerField;
    }

    public InputField getDefaultSettingVerifyCodeItem(int resId) {
        return getDefaultSettingVerifyCodeItem(ContextCompat.getDrawable(mContext, resId));
    }

    /**
     * Adds an SMS one-time-code autofill hint, then lets the edit helper adjust the field.
     */
    public InputField getDefaultSettingVerifyCodeItem(Drawable backgroundDrawable) {
        InputField inputField = getDefaultSettingEditTextItem(backgroundDrawable);
        inputField.getEditText().setAutofillHints("smsOTPCode");
        mItemEditHelper.editDefaultVerifyCodeItemBeforeGetter(mContext, inputField);
        return inputField;
    }

    /**
     * Collects header and footer config keys, dropping empty ones and duplicates. For example,
     * header keys "a" and "" with footer keys "a" and "b" give ["a", "b"].
     */
    public void getFormAdapter(BaseFormKitHelperAdapterCallback callback) {
        List<String> configKeys = ListStream.concat(
                ListStream.of(mDataList).map(FormSettingDataSection::getHeader_config_key),
                ListStream.of(mDataList).map(FormSettingDataSection::getFooter_config_key)
        )
                .filter(s -> !TextUtils.isEmpty(s)).distinct()
                .toList();
        // Items are searched across every section, hidden ones included. An item id 18 anywhere
        // adds "friend_recommend" to the keys, and an item id 22 adds "store_recommend".
        if (ListStream.of(mDataList)
                .flatMap(section -> ListStream.of(section.getItems()))
                .anyMatch(item -> item.getItem_id() == 18)) {
            configKeys.add("friend_recommend");
        }
        if (ListStream.of(mDataList)
                .flatMap(section -> ListStream.of(section.getItems()))
                .anyMatch(item -> item.getItem_id() == 22)) {
            configKeys.add("store_recommend");
        }
        // The sections are changed and the adapter built only inside onDataLoad, so no adapter is
        // produced until the config values arrive.
        CopywritingCacheHelper.getInstance().loadConfigs(mContext, configKeys, new ConfigCacheCallback() {
            @Override
            public void onDataLoad(ConfigValues configValues) {
                // Only sections with a non-empty key have their header or footer replaced, each
                // with the value stored under that key; sections without a key keep their existing
                // text.
                ListStream.of(mDataList)
                        .forEach(section -> {
                            if (!TextUtils.isEmpty(section.getHeader_config_key())) {
                                section.setHeader(configValues.getValues().get(section.getHeader_config_key()));
                            }
                            if (!TextUtils.isEmpty(section.getFooter_config_key())) {
                                section.setFooter(configValues.getValues().get(section.getFooter_config_key()));
                            }
                        });
                // Builds with the no-argument getFormAdapter, after the sections are updated, so
                // the headers and footers hold the loaded text. With a null callback the sections
                // still change but the adapter is dropped.
                if (callback != null) callback.onAdapterReady(getFormAdapter());
            }

            @Override
            public void onLoadFail(boolean isNetworkFailure, String errorCode, String errorMsg) {
                // On failure the sections are left as they were and no adapter is built.
                if (callback != null) callback.onFailure(isNetworkFailure, errorCode, errorMsg);
            }
        });
    }

    /**
     * 依項目在區塊中的位置選擇背景（單一、首項、末項、中間）
     */
    private Drawable getBackground(int position, int count) {
        // With count 1, position 0 is both first and last and gets the fully rounded panel. With
        // count 3, position 0 gets top rounding, 1 the solid panel and 2 bottom rounding.
        if (position == 0) {
            if (position == count - 1) {
                return DrawableFactory.getInstance().createPanelRoundedDrawable();
            }
            return DrawableFactory.getInstance().createTopRoundedDrawable();
        }
        if (position == count - 1) {
            return DrawableFactory.getInstance().createBottomRoundedDrawable();
        }
        return DrawableFactory.getInstance().createPanelSolidDrawable();
    }

    /**
     * 建立會員資料設定表單
     */
    public FormAdapter getFormAdapter() {
        // Each section adds, in order, an optional header, its fields with a divider or spacing
        // after each, and then either the footer or a spacing row.
        FormAdapter formAdapter = new FormAdapter();
        ListStream.of(mDataList)
                .forEach(section -> {
                    // baseFields and builtItems grow together, one entry each per built row, so
                    // index i in one matches index i in the other.
                    List<BaseField> baseFields = new ArrayList<>();
                    List<FormSettingDataItem> builtItems = new ArrayList<>();
                    // Items whose id has no handler type, and hidden items, are removed first, so
                    // backgrounds are chosen from positions among the remaining items only.
                    List<FormSettingDataItem> itemList = ListStream.of(section.getItems())
                            .filter(item -> FormItemIdHandler.getItemIdHandler(item.getItem_id()) != null)
                            .filter(item -> !item.isHidden())
                            .toList();
                    for (int i = 0; i < itemList.size(); i++) {
                        FormSettingDataItem formSettingDataItem = itemList.get(i);
                        if (formSettingDataItem.isHidden()) continue;
                        // Position and count are taken over the filtered itemList, which excludes
                        // hidden items, when the rounded background shape is chosen.
                        Drawable drawable = getBackground(i, itemList.size());
                        BaseField baseField = null;
                        // Item id 8 is handled before the type lookup. Its background is replaced
                        // by the rounded alternative drawable whatever its position, and it is
                        // always built as a check row.
                        if (formSettingDataItem.getItem_id() == 8) {
                            drawable = DrawableFactory.getInstance().createRoundedRectangleAltDrawable();
                            baseField = getCheckItem(formSettingDataItem, drawable);
                        } else {
                            // The handler type, not the item id, chooses the builder. Types 1 to
                            // 10 each have a case, and any other type goes to
                            // CustomFormItemIdHelper.
                            Integer itemType = FormItemIdHandler.getItemIdHandler(formSettingDataItem.getItem_id());
                            if (itemType != null) {
                                switch (itemType) {
                                    case 1:
                                        baseField = getTextItem(formSettingDataItem, drawable);
                                        break;
                                    case 2:
                                        baseField = getEditTextItem(formSettingDataItem, drawable);
                                        break;
                                    case 5:
                                        baseField = getSimplePickerItem(formSettingDataItem, drawable);
                                        break;
                                    case 6:
                                        baseField = getDatePickerItem(formSettingDataItem, drawable);
                                        break;
                                    case 8:
                                        baseField = getRecommendStoreItem(formSettingDataItem, drawable);
                                        break;
                                    case 9:
                                        baseField = getSecurityQuestionItem(formSettingDataItem, drawable);
                                        break;
                                    case 7:
                                        baseField = getInviteCodeItem(formSettingDataItem, drawable);
                                        break;
                                    case 3:
                                        baseField = getPasswordItem(formSettingDataItem, drawable);
                                        break;
                                    case 4:
                                        baseField = getCheckItem(formSettingDataItem, drawable);
                                        break;
                                    case 10:
                                        baseField = getDefaultAccountItem(formSettingDataItem, drawable);
                                        break;
                                    default:
                                        // Custom rows get the same click route as the built-in
                                        // ones, editable when the edit type is not 0.
                                        baseField = CustomFormItemIdHelper.getInstance()
                                                .getCustomItemIdFormItem(mContext, formSettingDataItem, clickView -> itemClick(clickView, formSettingDataItem, formSettingDataItem.getEdit_type() != 0));
                                        break;
                                }
                            }
                        }
                        // Rows that come back null are left out of both lists and of the id map,
                        // so no divider or tag is added for them.
                        if (baseField == null) continue;
                        // The tag carries the item's key, so a row can be matched back to its
                        // setting item.
                        baseField.setTag(formSettingDataItem.getKey());
                        mSpecificIdItemEditHelper.editSpecificItemIdItem(mContext, formSettingDataItem, baseField);
                        baseFields.add(baseField);
                        builtItems.add(formSettingDataItem);
                        // Registered after the id-specific edits, so getItemView returns the fully
                        // adjusted field.
                        mItemViewMap.put(formSettingDataItem.getItem_id(), baseField);
                    }
                    // The header is read after the fields are built and only added when non-empty,
                    // so it still comes first in the adapter.
                    if (!TextUtils.isEmpty(section.getHeader(mContext))) {
                        formAdapter.add(getHeaderOrFooter(section.getHeader(mContext), section.getHeader_alignment()));
                    }
                    ListStream.of(baseFields)
                            .forEachIndexed((i, baseField) -> {
                                // The index i counts built fields, and builtItems holds the
                                // setting item of each built field in the same order.
                                FormSettingDataItem formSettingDataItem = builtItems.get(i);
                                formAdapter.add(baseField);
                                // Rows other than id 8 get a divider only between fields, so the
                                // last one has none. Item 8 always gets a spacing row instead. For
                                // fields A, B (id 8), C the order is A, divider, B, spacing, C.
                                if (formSettingDataItem.getItem_id() != 8) {
                                    if (i != baseFields.size() - 1) {
                                        formAdapter.add(new DividerField(mContext)
                                                .setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_background")))
                                                .setLineColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_input_separate_line")))
                                                .setLineVisible(true)
                                                .setPadding(mPaddingHorizontal, 0, 0, 0));
                                    }
                                } else {
                                    //此項目後不加分隔線，改加間距
                                    int simpleSpace = mContext.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.sectionSpacing);
                                    // Uses the main background colour with sectionSpacing padding
                                    // on all sides, so it reads as a gap rather than a line.
                                    formAdapter.add(new DividerField(mContext)
                                            .setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("background_main")))
                                            .setPadding(simpleSpace, simpleSpace, simpleSpace, simpleSpace)
                                    );
                                }
                            });
                    // Every section ends with either its footer or a spacing row, which keeps
                    // sections visually apart.
                    if (!TextUtils.isEmpty(section.getFooter(mContext))) {
                        formAdapter.add(getHeaderOrFooter(section.getFooter(mContext), section.getFooter_alignment()));
                    } else {
                        int simpleSpace = mContext.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.sectionSpacing);
                        formAdapter.add(new DividerField(mContext)
                                .setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("background_main")))
                                .setPadding(simpleSpace, simpleSpace, simpleSpace, simpleSpace)
                        );
                    }
                });
        return formAdapter;
    }

    /**
     * Collects the form's current input into T; the shared state a subclass can read is the field
     * map exposed through getItemView and getItemViewList.
     */
    public abstract T getData();

    public FormItemEditHelper getFormItemEditHelper() {
        return mItemEditHelper;
    }

    /**
     * Looks up the field that the last getFormAdapter run registered for this item id.
     */
    public BaseField getItemView(int item_id) {
        return mItemViewMap.get(item_id);
    }

    /**
     * Returns a new list filled in the map's index order, so changing the list does not touch the
     * map.
     */
    public List<BaseField> getItemViewList() {
        List<BaseField> baseFields = new ArrayList<>();
        for (int i = 0; i < mItemViewMap.size(); i++) {
            baseFields.add(mItemViewMap.valueAt(i));
        }
        return baseFields;
    }

    /**
     * Called by every clickable row built here. isEditable is false for read-only input rows and
     * otherwise reflects whether the edit type is not 0.
     */
    public abstract void itemClick(BaseField view, FormSettingDataItem formSettingDataItem, boolean isEditable);

    /**
     * 判斷單一項目編輯類型，使子項目view顯示為可點擊或都提供文字編輯
     */
    public abstract void checkItemEditType(BaseField baseView, FormSettingDataItem formSettingDataItem);

    /**
     * Goes over items in every section, hidden ones included, and passes each item with edit type
     * 2 to checkItemEditType along with its field from mItemViewMap. The fields are looked up
     * there, so this needs getFormAdapter to have run first.
     */
    public void resetFormItemEditType() {
        ListStream.of(mDataList)
                .flatMap(section -> ListStream.of(section.getItems()))
                .filter(item -> item.getEdit_type() == 2)
                .forEach(item -> checkItemEditType(mItemViewMap.get(item.getItem_id()), item));
    }

    /**
     * Counterpart of getData: takes a T and fills the form from it.
     */
    public abstract void setData(T data);

    /**
     * Applies the item's title and placeholder; the setters chain, so the hint lands on the same
     * field.
     */
    private void setEditTextItemSetting(FormSettingDataItem formSettingDataItem, InputField inputField) {
        inputField.setTitleText(formSettingDataItem.getTitle(mContext))
                .setHint(formSettingDataItem.getPlaceholder(mContext));
        // With edit type 0 the field takes no typed input and a finger lift is sent to itemClick
        // as not editable. The touch listener returns false, so the EditText keeps its own touch
        // handling.
        if (formSettingDataItem.getEdit_type() == 0) {
            inputField.setInputType(InputType.TYPE_NULL)
                    .getEditText().setOnTouchListener((v, event) -> {
                        if (MotionEvent.ACTION_UP == event.getAction()) {
                            itemClick(inputField, formSettingDataItem, false);
                        }
                        return false;
                    });
        } else {
            int inputType = formSettingDataItem.getEditTextInputType();
            int capitalType = formSettingDataItem.getCapitalizationType();
            // Integer.MIN_VALUE marks that no capitalization is set, and then the input type is
            // used alone. Otherwise the two are OR-combined: input type 1 with capitalization 8192
            // gives 8193.
            if (capitalType != Integer.MIN_VALUE) {
                inputField.setInputType(inputType | capitalType);
            } else {
                inputField.setInputType(inputType);
            }
        }
        // A non-empty default becomes the field's input string; an empty or null default leaves
        // the field as built.
        if (!TextUtils.isEmpty(formSettingDataItem.getDefault_value())) {
            inputField.setInputString(formSettingDataItem.getDefault_value());
        }
        // Only required items get an empty error message, built from the item title.
        if (formSettingDataItem.isRequired()) {
            inputField.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, formSettingDataItem.getTitle(mContext)));
        }
    }
}
