/*
 * Builds and drives a member-profile form whose fields come from the base helper's form setting
 * sections. getData walks every field view and writes its current value under the field's tag into
 * a key-value MemberProfileDataBean; setData does the reverse through a JSON view of that map.
 * itemClick routes taps to a date picker, an option picker (gender, security question, city and
 * district), or to listeners registered by the caller. City and district are kept in instance
 * state set by the picker or by setCityDistrict and are merged into the bean only when getData
 * runs. Term check items take their TermBean from the list given to setTerm, in the order they are
 * built, so setTerm must be called before the form builds those items.
 */
package com.ixvovo.mmrmmember;

import app.ui.form.BaseField;
import app.ui.form.CheckItem;
import app.ui.form.IconTextField;
import app.ui.form.InputField;
import app.ui.form.PickerField;
import app.ui.util.WebContentLoader;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.InviteCodeItem;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.helper.AreaHelper;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.CustomFormItemIdHelper;
import com.ixvovo.mmrmbase.helper.FormItemIdHandler;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.mmrmbase.model.local.FormSettingDataSection;
import com.ixvovo.mmrmconfigapi.helper.CopywritingCacheHelper;
import com.ixvovo.mmrmconfigapi.model.local.ConfigSingleValueCallback;
import com.ixvovo.mmrmmember.helper.GenderHelper;
import com.ixvovo.mmrmmember.helper.MemberSecurityQuestionHelper;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmtermapi.model.TermBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

/**
 * Extends the base form helper and overrides its item builders and click handling; most field
 * lookups use the item ids noted beside them.
 */
public class MemberFormKit extends BaseFormKitHelper<MemberProfileDataBean> {


    /**
     * Bean reused across getData calls and replaced on setData; getData copies it before
     * returning, so callers never receive this instance.
     */
    private MemberProfileDataBean mProfileDataBean;
    /**
     * Terms given to setTerm; read by index while term check items are built.
     */
    private List<TermBean> mTermBean;
    private ItemClickListener mItemClickListener;
    private FacebookClickListener mFacebookClickListener;
    private RecommendStoreClickListener mRecommendStoreClickListener;
    private RecommendBrandClickListener mRecommendBrandClickListener;
    private TermItemClickListener mTermItemClickListener;
    /**
     * Empty by default, and getData only writes city and district when these are non-empty, so a
     * bean's own values survive until the user picks an area.
     */
    private String mCity = "";
    private String mDistrict = "";
    private Context mContext;
    /**
     * Index of the next TermBean to hand out; it only grows, one step per term check item built.
     */
    private int mTermItemPosition;
    /**
     * Supplies the city list with each city's districts, for the area picker and for
     * setCityDistrict.
     */
    private AreaHelper mAreaHelper;

    /**
     * The context is also cast to Activity when a picker hides the keyboard, so it must be an
     * Activity for picker clicks to work.
     */
    public MemberFormKit(Context context, List<? extends FormSettingDataSection> dataList) {
        super(context, dataList);
        this.mContext = context;
        mAreaHelper = new AreaHelper(context);
    }

    /**
     * 取得 GetProfile Bean.
     *
     * @return 「以Key-Value儲存」為主的MemberProfileDataBean.
     */
    @Override
    public MemberProfileDataBean getData() {
        // Reuses the bean that setData stored, so keys not backed by any field view are kept in
        // the result.
        if (mProfileDataBean == null)
            mProfileDataBean = new MemberProfileDataBean();
        try {
            // Each field writes under its own tag, so two fields with the same tag leave only the
            // later one's value.
            stream.ListStream.of(getItemViewList())
                    .forEach(singleItem -> {  //iterator
                        final BaseField singleField = (BaseField) singleItem;
                        if (singleField instanceof InputField) {
                            final InputField inputItem = (InputField) singleField;
                            mProfileDataBean.setCustomKeyParameter(singleField.getTag(), inputItem.getInputString());

                        } else if (singleField instanceof CheckItem) {  //checkItem判斷
                            final CheckItem checkItem = (CheckItem) singleField;
                            mProfileDataBean.setCustomKeyParameter(singleField.getTag(), checkItem.isChecked());

                        } else if (singleField instanceof PickerField) { //pickfield判斷
                            final PickerField pickerField = (PickerField) singleField;
                            // An empty picker value writes nothing, so the key keeps whatever
                            // setData stored rather than being cleared.
                            if (!TextUtils.isEmpty(pickerField.getValue()))
                                mProfileDataBean.setCustomKeyParameter(singleField.getTag(), pickerField.getValue());

                        } else if (singleField instanceof IconTextField) {
                            final IconTextField iconTextField = (IconTextField) singleField;
                            mProfileDataBean.setCustomKeyParameter(singleField.getTag(), iconTextField.getInputText());

                        } else if (singleField instanceof InviteCodeItem) {
                            final InviteCodeItem codeItem = (InviteCodeItem) singleField;
                            mProfileDataBean.setCustomKeyParameter(singleField.getTag(), codeItem.getInputString());

                        } else if (singleField instanceof store.RecommendStoreItem) {
                            final store.RecommendStoreItem storeItem = (store.RecommendStoreItem) singleField;
                            mProfileDataBean.setCustomKeyParameter(singleField.getTag(), storeItem.getInputString());

                        } else {
                            // Field types not checked above fall back to the custom-item helper to
                            // read their content.
                            mProfileDataBean.setCustomKeyParameter(singleField.getTag(),
                                    CustomFormItemIdHelper.getInstance().getCustomItemContent(singleField));
                        }
                    });
            // City and district go through the bean's setters on a copy, because the area picker
            // stores them in mCity and mDistrict instead of in the picker's value.
            MemberProfileDataBean tmpDataBean =
                    new MemberProfileDataBean(mProfileDataBean.getMemberProfileMap());
            if (!TextUtils.isEmpty(this.mCity))
                tmpDataBean.setCity(this.mCity);
            if (!TextUtils.isEmpty(this.mDistrict))
                tmpDataBean.setDistrict(this.mDistrict);
            return tmpDataBean;
        } catch (JsonSyntaxException e) {
            // If a JsonSyntaxException escapes while reading, the caller gets an empty bean
            // instead of partial data.
            Timber.d(e);
            return new MemberProfileDataBean();
        }
    }

    /**
     * 依據輸入MemberProfileDataBean亦即「以Key-Value儲存」為主的資訊去設定目前FormKit.
     *
     * @param tmpDataBean 「以Key-Value儲存」為主的資訊
     */
    @Override
    public void setData(MemberProfileDataBean tmpDataBean) {
        // Copies the incoming map, so later getData writes do not reach the caller's bean.
        mProfileDataBean = new MemberProfileDataBean(tmpDataBean.getMemberProfileMap());

        final JsonParser jParser = new JsonParser();
        try {
            // The map is serialized with Gson and parsed back so each value can be read as a
            // string or boolean by tag.
            JsonObject jProfileObject = jParser
                    .parse(new Gson().toJson(this.mProfileDataBean.getMemberProfileMap()))
                    .getAsJsonObject();
            stream.ListStream.of(getItemViewList())
                    .forEach(singleItem -> {
                        BaseField singleField = (BaseField) singleItem;
                        // Fields whose tag has no key in the map are left unchanged.
                        if (jProfileObject.get(singleField.getTag()) != null) {
                            if (singleField instanceof InputField) {
                                final InputField inputItem = (InputField) singleField;
                                inputItem.setInputString(jProfileObject.get(singleField.getTag()).getAsString());
                            }
                            // These are separate ifs, not else-if, so a field matching several
                            // types gets each matching update.
                            if (singleField instanceof CheckItem) {
                                final CheckItem checkItem = (CheckItem) singleField;
                                checkItem.setChecked(jProfileObject.get(singleField.getTag()).getAsBoolean());
                            }
                            if (singleField instanceof PickerField) {
                                final PickerField pickerField = (PickerField) singleField;
                                // The picker's value keeps the full stored string; only the
                                // displayed text is shortened for the year-month birthday item.
                                pickerField.setValue(
                                        jProfileObject.get(singleField.getTag()).getAsString());
                                // 24: 生日(年月)
                                if (this.getItemView(24) != singleField) {
                                    pickerField.setInputText(
                                            jProfileObject.get(singleField.getTag()).getAsString());
                                } else {
                                    pickerField.setInputText(
                                            this.getSimpleBirthday(jProfileObject.get(singleField.getTag()).getAsString()));
                                }
                                // Once a value is present the picker's icon is hidden, as a picker
                                // selection does in itemClick.
                                if (!TextUtils.isEmpty(jProfileObject.get(singleField.getTag()).getAsString()))
                                    pickerField.setIconVisible(false);
                            }
                            if (singleField instanceof IconTextField) {
                                final IconTextField iconTextField = (IconTextField) singleField;
                                iconTextField.setInputText(jProfileObject.get(singleField.getTag()).getAsString());
                                if (!TextUtils.isEmpty(jProfileObject.get(singleField.getTag()).getAsString()))
                                    iconTextField.setTrailingIconVisible(false);
                            }
                        }

                    });
        } catch (JsonSyntaxException e) {
            // On a JsonSyntaxException the error is logged and the fields already set are left as
            // they are.
            Timber.d(e);
        }
    }

    /**
     * Returns true when item 15 is missing or is not an InputField, and otherwise whether its text
     * is empty.
     */
    public boolean isEinvoiceCarrierItemValueEmpty(){
      BaseField targetField = getItemView(15);
      if(targetField != null && targetField instanceof InputField){
          InputField inputField = (InputField) targetField;
          return TextUtils.isEmpty(inputField.getInputString());
      }
      return true;
    };

    /**
     * 取得生日,年月格式 that change yyyy/MM/dd -> yyyy/MM
     *
     * @param mValue yyyy/MM/dd 格式的生日.
     */
    private String getSimpleBirthday(String mValue) {
        // Turns a yyyy/MM/dd date into yyyy/MM for display, e.g. "1990/05/17" becomes "1990/05".
        final DateFormat Df_In = new SimpleDateFormat("yyyy/MM/dd");
        final DateFormat Df_Out = new SimpleDateFormat("yyyy/MM");
        try {
            // If parsing fails the input is returned unchanged, so a value such as "1990-05" is
            // displayed as stored.
            mValue = Df_Out.format(Df_In.parse(mValue));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mValue;
    }

    @Override
    public void checkItemEditType(final BaseField targetField, final FormSettingDataItem formSettingDataItem) {
        // Sets how a built field reacts to editing: pickers and input fields get click handlers
        // that call itemClick.
        if (targetField != null) {
            if (targetField instanceof PickerField) {
                final PickerField pickerField = (PickerField) targetField;
                // Computed once, when this method runs, and captured by the listener; a picker
                // that was empty here stays editable on every later click, even after a value is
                // chosen.
                boolean mShowDatePicker = TextUtils.isEmpty(pickerField.getInputString()) && TextUtils.isEmpty(pickerField.getValue());  //input的string與value皆為空時,點擊才以可編輯方式處理
                // The picker always calls itemClick; the flag decides whether the tap opens a
                // picker or only notifies the item listener.
                pickerField.setOnClickListener(view ->
                        itemClick(pickerField, formSettingDataItem, mShowDatePicker));
            }
            if (targetField instanceof InputField) {
                final InputField inputField = (InputField) targetField;
                // A prefilled input is made read-only with TYPE_NULL; an empty one gets the input
                // type from its setting.
                if (!TextUtils.isEmpty(inputField.getInputString())) { //如果 inputfiled的內容不空的,就鎖起來
                    inputField.getEditText().setInputType(InputType.TYPE_NULL);
                } else {
                    final int mInputType = formSettingDataItem.getEditTextInputType();
                    final int mCapitalizationType = formSettingDataItem.getCapitalizationType();  //GET大寫
                    // Integer.MIN_VALUE marks "no capitalization flag"; any other value is OR-ed
                    // into the input type bits.
                    if (mCapitalizationType != Integer.MIN_VALUE) {
                        inputField.setInputType(mInputType | mCapitalizationType);
                    } else {
                        inputField.setInputType(mInputType);
                    }
                }
                // Unlike the picker flag, emptiness is checked at the moment of each ACTION_UP, so
                // a filled, locked input reports a non-edit click.
                inputField.getEditText().setOnTouchListener((view, motionEvent) -> {
                    if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                        itemClick(inputField, formSettingDataItem, TextUtils.isEmpty(inputField.getInputString()));
                    }
                    // Returning false lets the EditText keep handling the touch itself.
                    return false;
                });
            }
        }
    }

    @Override
    public CheckItem getCheckItem(final FormSettingDataItem formSettingDataItem, final Drawable topSpaceDrawable) {
        // Item 8, the term check item, gets a formatted title and a click that reports its term;
        // other check items come back from the base builder untouched.
        final CheckItem checkItem = super.getCheckItem(formSettingDataItem, topSpaceDrawable);
        if (formSettingDataItem.getItem_id() == 8) {
            // Term items consume mTermBean in build order, so the list must be set first and hold
            // at least as many entries as there are term items.
            final TermBean singleTermBean = mTermBean.get(mTermItemPosition);
            mTermItemPosition++;
            checkItem.setTitle(mContext.getString(
                    config.AppConfigManager.getInstance().getStringResId("memberregister_privacy"),
                    formSettingDataItem.getTitle(mContext))); //只有條款那個才有加上額外的字串
            // The bean is captured at build time; isEdit is true when the item's edit type is not
            // 0.
            checkItem.getContentView().setOnClickListener(view -> {
                if (mTermItemClickListener != null) {
                    mTermItemClickListener.onTermItemClick(checkItem, singleTermBean,
                            formSettingDataItem.getEdit_type() != 0);
                }
            });
        }
        return checkItem;
    }

    @Override
    public BaseField getInviteCodeItem(final FormSettingDataItem formSettingDataItem, final Drawable topSpaceDrawable) {
        // Builds the invite-code item; its two award links open the task reward route with a title
        // and a one-entry JSON list of reward types.
        final InviteCodeItem inviteCodeItem = new InviteCodeItem(mContext)
                .setItemTitleText(formSettingDataItem.getTitle(mContext))
                .setItemContentHintText(formSettingDataItem.getPlaceholder(mContext))
                .setItemClickListener(new InviteCodeItem.InviteCodeItemClickListener() {
                    @Override
                    public void onTxnAwardClick() {
                        // The reward type list is sent as a JSON string, here
                        // ["referee_first_purchase"].
                        final List<String> mRewardType = new ArrayList<>();
                        mRewardType.add("referee_first_purchase");
                        // Navigates through ARouter using the route string resource and the
                        // context held by this form.
                        ARouter.getInstance()
                                .build(mContext.getString(StringIds.taskRewardRoute))
                                .withString("task_reward_title",
                                        mContext.getString(
                                                config.AppConfigManager.getInstance().getStringResId("memberregister_txnrewardtitle")))
                                .withString("task_reward_type_list",
                                        new Gson().toJson(mRewardType))
                                .navigation(mContext);
                    }

                    @Override
                    public void onRegisterAwardClick() {
                        final List<String> mRewardType = new ArrayList<>();
                        mRewardType.add("referee");
                        ARouter.getInstance()
                                .build(mContext.getString(StringIds.taskRewardRoute))
                                .withString("task_reward_title",
                                        mContext.getString(
                                                config.AppConfigManager.getInstance().getStringResId("memberregister_registerrewardtitle")))
                                .withString("task_reward_type_list",
                                        new Gson().toJson(mRewardType))
                                .navigation(mContext);
                    }
                });
        // Edit type 0 means read-only: input is disabled and a tap is passed to itemClick as a
        // non-edit click, which goes to the item listener.
        if (formSettingDataItem.getEdit_type() == 0) {
            inviteCodeItem.setInputType(InputType.TYPE_NULL);
            // Returns false so the edit text still receives the touch.
            inviteCodeItem.getInviteCodeEditText().setOnTouchListener((view, motionEvent) -> {
                if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                    itemClick(inviteCodeItem, formSettingDataItem, false);
                }
                return false;
            });
        } else {
            final int mInputType = formSettingDataItem.getEditTextInputType();
            final int mCapitalizationType = formSettingDataItem.getCapitalizationType();
            if (mCapitalizationType != Integer.MIN_VALUE) {
                inviteCodeItem.setInputType(mInputType | mCapitalizationType);
            } else {
                inviteCodeItem.setInputType(mInputType);
            }

            // For editable items, the edit helper, when present, may fill in a default referral
            // code.
            if (getFormItemEditHelper() != null)
                getFormItemEditHelper().editDefaultReferralCodeItemBeforeGetter(mContext, inviteCodeItem);
        }
        // The configured default value is applied after the edit helper, so a non-empty default
        // replaces anything the helper set.
        if (!TextUtils.isEmpty(formSettingDataItem.getDefault_value()))
            inviteCodeItem.setItemContentText(formSettingDataItem.getDefault_value()); //如果有放值的話.
        // Required items get an empty-field error built from the item's title.
        if (formSettingDataItem.isRequired())
            inviteCodeItem.setEmptyErrorMessage(
                    Utility.getItemEmptyErrorText(mContext, formSettingDataItem.getTitle(mContext)));
        // The item's image is hidden when the configured background image resource does not exist.
        if (!Utility.checkResourceImageExist(mContext,
                config.AppConfigManager.getInstance().getImageResId("img_friend_register_bg_n"))) {
            inviteCodeItem.setItemImageVisibility(false);
        }
        // The note is shown only when the "friend_recommend" copy text loads non-empty; a failed
        // load leaves the note as it is.
        CopywritingCacheHelper.getInstance().loadConfig(mContext,
                "friend_recommend",
                new ConfigSingleValueCallback() {
                    @Override
                    public void onDataLoad(String singleValue) {
                        if (!TextUtils.isEmpty(singleValue)) {
                            inviteCodeItem.setItemNoteVisibility(true);
                            inviteCodeItem.setItemNoteText(singleValue);
                        } else {
                            inviteCodeItem.setItemNoteVisibility(false);
                        }
                    }

                    @Override
                    public void onLoadFail(boolean isCache, String isSection, String msg) {

                    }
                });
        return inviteCodeItem;
    }

    @Override
    public PasswordItem getPasswordItem(final FormSettingDataItem formSettingDataItem, final Drawable topSpaceDrawable) {
        // Only item 5, confirm password, is changed: it is checked against item 4, password, and
        // shows a mismatch message.
        final PasswordItem passwordItem = super.getPasswordItem(formSettingDataItem, topSpaceDrawable);
        // 5: 確認密碼, 4: 密碼
        if (formSettingDataItem.getItem_id() == 5) {
            // Item 4 must already be built for this lookup to find it; if it is absent or not an
            // InputField, no equality check is added.
            final BaseField targetField = getItemView(4);
            if (targetField instanceof InputField) {
                final InputField inputField = (InputField) targetField;
                passwordItem.setValidateEqualItem(inputField);
                passwordItem.setValidateNotEqualMessage(
                        mContext.getString(config.AppConfigManager.getInstance().getStringResId("memberformkit_e_inconsistpwd")));
            }
        }
        return passwordItem;
    }

    @Override
    public BaseField getRecommendStoreItem(final FormSettingDataItem formSettingDataItem, final Drawable topSpaceDrawable) {
        // Builds the recommend-store item the same way as the invite-code item, but without the
        // edit-helper default.
        final store.RecommendStoreItem storeItem = new store.RecommendStoreItem(mContext)
                .setItemTitleText(formSettingDataItem.getTitle(mContext))
                .setItemContentHintText(formSettingDataItem.getPlaceholder(mContext));
        // Edit type 0 makes the store field read-only and turns taps into non-edit clicks that go
        // to the item listener.
        if (formSettingDataItem.getEdit_type() == 0) {
            storeItem.setInputType(InputType.TYPE_NULL);
            storeItem.getEditText().setOnTouchListener((view, motionEvent) -> {
                if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                    itemClick(storeItem, formSettingDataItem, false);
                }
                return false;
            });
        } else {
            final int mInputType = formSettingDataItem.getEditTextInputType();
            final int mCapitalizationType = formSettingDataItem.getCapitalizationType();
            if (mCapitalizationType != Integer.MIN_VALUE) {
                storeItem.setInputType(mInputType | mCapitalizationType);
            } else {
                storeItem.setInputType(mInputType);
            }
        }
        // A non-empty default value becomes the item's initial content.
        if (!TextUtils.isEmpty(formSettingDataItem.getDefault_value()))
            storeItem.setItemContentText(formSettingDataItem.getDefault_value());
        if (formSettingDataItem.isRequired())
            storeItem.setEmptyErrorMessage(
                    Utility.getItemEmptyErrorText(mContext, formSettingDataItem.getTitle(mContext)));
        // Hides the item's image when the store-recommend background resource is missing.
        if (!Utility.checkResourceImageExist(mContext,
                config.AppConfigManager.getInstance().getImageResId("img_register_storerecommend_bg_n"))) {
            storeItem.setItemImageVisibility(false);
        }
        // Shows the note only when the "store_recommend" copy text loads non-empty.
        CopywritingCacheHelper.getInstance().loadConfig(mContext,
                "store_recommend",
                new ConfigSingleValueCallback() {
                    @Override
                    public void onDataLoad(String singleValue) {
                        if (!TextUtils.isEmpty(singleValue)) {
                            storeItem.setItemNoteVisibility(true);
                            storeItem.setItemNoteText(singleValue);
                        } else {
                            storeItem.setItemNoteVisibility(false);
                        }
                    }

                    @Override
                    public void onLoadFail(boolean isCache, String isSection, String msg) {

                    }
                });
        return storeItem;
    }

    @Override
    public void itemClick(final BaseField targetField, final FormSettingDataItem formSettingDataItem, final boolean isEdit) {
        // Non-edit taps stop here, whatever the field type, so no picker opens for a locked field.
        if (!isEdit) {
            if (mItemClickListener != null)
                mItemClickListener.onItemClick(targetField, formSettingDataItem, false);
            return;
        }
        if (targetField instanceof PickerField) {
            // Hides the soft keyboard before a picker shows; this casts mContext, so the form must
            // be built with an Activity.
            WebContentLoader.hideKeyboard((Activity) mContext);
            final PickerField pickerField = (PickerField) targetField;
            // The id handler maps item ids to a field kind; 6 marks date fields, and any other
            // result, or null, falls through to the option switch.
            final Integer mItemId = FormItemIdHandler.getItemIdHandler(formSettingDataItem.getItem_id());
            // 6: 日期類型欄位
            if (mItemId != null && mItemId == 6) {
                // 24: 生日(年月), 只選年份與月份
                if (formSettingDataItem.getItem_id() == 24) {
                    // Year-month birthday: the picker is asked for its day-less mode (false, where
                    // other date fields pass true).
                    pickerField.showDatePicker(false,
                            (datePickerView, year, month, dayOfMonth) -> {
                                final DateFormat mMonthFormat = new SimpleDateFormat("yyyy/MM");
                                final DateFormat mDayFormat = new SimpleDateFormat("yyyy/MM/dd");
                                final Calendar mLocalDate = Calendar.getInstance();
                                // The day is fixed at 1, and month goes straight to Calendar.set,
                                // which counts from 0; year 1990 with month 4 gives value
                                // "1990/05/01" and text "1990/05".
                                mLocalDate.set(year, month, 1);
                                // Value and display text use different formats: the stored value
                                // is a full date, the display drops the day.
                                pickerField.setValue(mDayFormat.format(mLocalDate.getTime()));
                                    pickerField.setInputText(
                                            mMonthFormat.format(mLocalDate.getTime()));
                                pickerField.setIconVisible(false);
                            });
                } else {
                    // Other date items choose a full date; the value and the display text are both
                    // yyyy/MM/dd.
                    pickerField.showDatePicker(true,
                            (datePickerView, year, month, dayOfMonth) -> {
                                final DateFormat mDayFormat = new SimpleDateFormat("yyyy/MM/dd");
                                final Calendar mLocalDate = Calendar.getInstance();
                                // Year 2000, month 0, day 9 formats as "2000/01/09".
                                mLocalDate.set(year, month, dayOfMonth);
                                pickerField.setValue(mDayFormat.format(mLocalDate.getTime()));
                                pickerField.setInputText(mDayFormat.format(mLocalDate.getTime()));
                                pickerField.setIconVisible(false);
                            });
                }

            } else {
                switch (formSettingDataItem.getItem_id()) {
                    case 10: // 性別
                        // Gender options come from the reflect helper; the picked index selects
                        // both the label and its abbreviation.
                        final List<String> mGenderList =
                                MemberReflectHelper.getInstance().getMemberGenderOption();
                        pickerField.showPicker(pickerField.getTitleText(),
                                mContext.getString(config.AppConfigManager.getInstance().getStringResId("g_ok")),
                                mContext.getString(config.AppConfigManager.getInstance().getStringResId("g_cancel")),
                                mGenderList, new ArrayList<>(),
                                (option1, option2, option3, optionsPickerView) -> {
                                    // The value stores the abbreviation mapped from the chosen
                                    // label, while the field shows the label itself.
                                    pickerField.setValue(
                                            GenderHelper.getAbbrFromGender(mContext, mGenderList.get(option1)));
                                    pickerField.setInputText(mGenderList.get(option1));
                                    pickerField.setIconVisible(false);
                                });
                        break;

                    case 16: // 密保問題
                        // Security question options are display texts; the value stores the enum
                        // string the helper maps each one to.
                        final List<String> mQuestionList = MemberReflectHelper.getInstance().getMemberSecurityQuestionOptions();
                        pickerField.showPicker(pickerField.getTitleText(),
                                mContext.getString(config.AppConfigManager.getInstance().getStringResId("g_ok")),
                                mContext.getString(config.AppConfigManager.getInstance().getStringResId("g_cancel")),
                                mQuestionList, new ArrayList<>(),
                                (option1, option2, option3, optionsPickerView) -> {
                                    pickerField.setInputText(mQuestionList.get(option1));
                                    pickerField.setValue(
                                            MemberSecurityQuestionHelper.getSecurityQuestionEnum(mContext,
                                                    mQuestionList.get(option1)));
                                    pickerField.setIconVisible(false);
                                });
                        break;
                    case 12: // 縣市與行政區
                        // Builds two parallel lists: index i in districtList holds the districts
                        // of the city at index i in cityList.
                        final List<String> cityList = new ArrayList<>();
                        final List<List<String>> districtList = new ArrayList<>();
                        stream.ListStream.of(mAreaHelper.getCityBeanList())
                                .forEach(cityBeanItem -> {
                                    cityList.add(cityBeanItem.getName());
                                    districtList.add(cityBeanItem.getDistricts());
                                });
                        // Two-level picker: option1 picks the city and option2 a district within
                        // that city.
                        pickerField.showPicker(pickerField.getTitleText(),
                                mContext.getString(config.AppConfigManager.getInstance().getStringResId("g_ok")),
                                mContext.getString(config.AppConfigManager.getInstance().getStringResId("g_cancel")),
                                cityList, districtList,
                                (option1, option2, option3, optionsPickerView) -> {
                                    this.mCity = cityList.get(option1);
                                    // With option1 = 2 and option2 = 0, the third city and its
                                    // first district are chosen; the text joins them with no
                                    // separator.
                                    this.mDistrict = districtList.get(option1).get(option2);
                                    pickerField.setInputText(String.format("%s%s",
                                            this.mCity, this.mDistrict));
                                    pickerField.setIconVisible(false);
                                });
                        break;

                    case 20: // 推薦品牌
                        // Recommend brand and store are handed to their listeners, with isEdit
                        // false, and open no picker here.
                        if (mRecommendBrandClickListener != null)
                            mRecommendBrandClickListener.onRecommendBrandClick(targetField,
                                    formSettingDataItem, false);
                        break;

                    case 21: // 推薦門市
                        if (mRecommendStoreClickListener != null)
                            mRecommendStoreClickListener.onRecommendStoreClick(targetField,
                                    formSettingDataItem, false);
                        break;

                    default:
                        break;
                }
            }
        }

        // Icon text items 3 and 6 report an edit click to the item listener; other icon text ids
        // do nothing.
        if (targetField instanceof IconTextField) {
            switch (formSettingDataItem.getItem_id()) {
                case 3:
                case 6:
                    if (mItemClickListener != null)
                        mItemClickListener.onItemClick(targetField, formSettingDataItem, true);
                    break;

                default:
                    break;
            }
        }

        // A check item is reported to the item listener if one is set; otherwise it toggles
        // itself.
        if (targetField instanceof CheckItem) {
            if (mItemClickListener != null)
                mItemClickListener.onItemClick(targetField, formSettingDataItem, true);
            else {
                final CheckItem checkItem = (CheckItem) targetField;
                checkItem.setChecked(!checkItem.isChecked());
            }
        }
    }

    /**
     * 設定行政區
     *
     * @param city     縣市
     * @param district 行政區
     */
    public void setCityDistrict(String city, String district) {
        // Finds the city by exact name, then the district within that city; if either is not
        // found, nothing changes.
        stream.ListStream.of(mAreaHelper.getCityBeanList())
                .filter(cityBeanItem ->
                        TextUtils.equals(cityBeanItem.getName(), city))
                .findFirst()
                .ifPresent(cityBeanItem -> {
                    stream.ListStream.of(cityBeanItem.getDistricts())
                            .filter(districtItem ->
                                    TextUtils.equals(districtItem, district))
                            .findFirst()
                            .ifPresent(districtItem -> {
                                // Stores the pair that getData applies and shows it on item 12 in
                                // the same joined form the picker uses.
                                this.mCity = cityBeanItem.getName();
                                this.mDistrict = districtItem;
                                final BaseField targetField = getItemView(12);
                                if (targetField != null && targetField instanceof PickerField) {
                                    final PickerField pickerField = (PickerField) targetField;
                                    pickerField.setInputText(String.format("%s%s", this.mCity, this.mDistrict));
                                    pickerField.setIconVisible(false);
                                }
                            });
                });
    }

    /**
     * 設定Facebook綁定狀態
     *
     * @param isBind true表示已和Facebook綁定;false表示尚和Facebook未進行綁定.
     */
    public void setFacebookBindingStatus(boolean isBind) {
        // Item 14 shows the binding state; the click listener captures isBind, so call this again
        // whenever the state changes.
        final BaseField targetField = getItemView(14);
        if (targetField != null && targetField instanceof IconTextField) {
            final IconTextField iconTextField = (IconTextField) targetField;
            if (isBind)
                iconTextField.setInputText(
                        config.AppConfigManager.getInstance().getStringResId("memberprofile_fbloginbinding"));
            else
                iconTextField.setInputText(
                        config.AppConfigManager.getInstance().getStringResId("memberprofile_fbloginnotbinding"));
            iconTextField.setOnClickListener(() -> {
                if (mFacebookClickListener != null)
                    mFacebookClickListener.onFacebookClick(isBind);
            });
        }
    }

    /**
     * 設定性別
     *
     * @param mAbbr 性別縮寫
     */
    public void setGender(String mAbbr) {
        // Shows the display label for the abbreviation and keeps the abbreviation itself as the
        // value getData reads.
        final BaseField targetField = getItemView(10);
        if (targetField != null && targetField instanceof PickerField) {
            final PickerField pickerField = (PickerField) targetField;
            pickerField.setInputText(GenderHelper.getGenderFromAbbr(mContext, mAbbr));
            pickerField.setValue(mAbbr);
        }
    }

    /**
     * 設定 SecurityQuestion 密保問題
     *
     * @param value SecurityQuestion 對應server的值
     */
    public void setSecurityQuestion(String value) {
        // The server value is stored unchanged as the picker value; only the shown text is mapped
        // to display text.
        final BaseField targetField = getItemView(16);
        if (targetField != null && targetField instanceof PickerField) {
            final PickerField pickerField = (PickerField) targetField;
            pickerField.setInputText(
                    MemberSecurityQuestionHelper.getSecurityQuestionDisplayText(mContext, value));
            pickerField.setValue(value);
        }
    }

    /**
     * 設定 Terms 的資料. Term item click後, 會回傳對應的條款.
     *
     * @param termBean 條款列表, 依序對應表單中的條款項目.
     */
    public void setTerm(List<TermBean> termBean) {
        // Must be set before term check items are built, because getCheckItem reads entries from
        // it by position.
        this.mTermBean = termBean;
    }

    public void setOnFacebookClickListener(FacebookClickListener facebookClickListener) {
        this.mFacebookClickListener = facebookClickListener;
    }

    public void setOnRecommendStoreClickListener(RecommendStoreClickListener listener) {
        this.mRecommendStoreClickListener = listener;
    }

    public void setOnRecommendBrandClickListener(RecommendBrandClickListener listener) {
        this.mRecommendBrandClickListener = listener;
    }

    public void setOnTermItemClickListener(TermItemClickListener termItemClickListener) {
        this.mTermItemClickListener = termItemClickListener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 續作Facebook綁定的Click Event.
     */
    public interface FacebookClickListener {
        /**
         * Receives the binding state that was current when setFacebookBindingStatus last ran.
         */
        void onFacebookClick(boolean isBound);
    }

    public interface RecommendStoreClickListener {
        /**
         * Called for taps on item 21; itemClick always passes isEdit as false.
         */
        void onRecommendStoreClick(BaseField targetField,
                                   FormSettingDataItem formSettingDataItem,
                                   boolean isEdit);
    }

    public interface RecommendBrandClickListener {
        /**
         * Called for taps on item 20; isEdit is always false from itemClick.
         */
        void onRecommendBrandClick(BaseField targetField,
                                   FormSettingDataItem formSettingDataItem,
                                   boolean isEdit);
    }

    public interface TermItemClickListener {
        /**
         * isEdit is true when the term item's edit type is not 0.
         */
        void onTermItemClick(BaseField checkItem, TermBean singleTermBean, boolean isEdit);
    }

    /**
     * 項目被點選之後的續作.
     */
    public interface ItemClickListener {
        /**
         * isEdit is false for taps on locked or read-only fields and true for edit taps on icon
         * text and check items.
         */
        void onItemClick(BaseField targetField, FormSettingDataItem formSettingDataItem, boolean isEdit);
    }
}
