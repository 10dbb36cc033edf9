/*
 * Builds an invite-code form field: a card with an image, note, title, text input and two tappable
 * award rows, whose colors, images and labels come from AppConfigManager by key. The constructor
 * finds the child views first and then styles them, so every setter can assume the view fields are
 * set. Input is checked twice: an optional edit pattern is enforced by an InputFilter on each
 * keystroke or paste, and BaseField's regex pattern plus the empty check decide the submit-time
 * error message. Setters return the item so calls can be chained.
 */
package com.ixvovo.mmrmbase.formitem;

import config.AppConfigManager;

import app.drawables.DrawableFactory;

import app.ui.form.BaseField;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.LayoutIds;

import java.util.regex.Pattern;

public class InviteCodeItem extends BaseField {

    /**
     * Used only to turn dimension resource ids into pixel sizes in the text size setters.
     */
    private Context mContext;
    private String mEmptyErrorMessage;
    private String mRegexErrorMessage;
    /**
     * Enforced on every edit by the filter from setEditChangeRegexPattern. It is separate from
     * BaseField's getRegexPattern, which validateRegexPattern checks at submit time.
     */
    private String mEditChangeRegexPattern;
    private OnEditChangeRegexPatternNonMatchListener mEditChangeRegexPatternNonMatchListener;
    private InviteCodeItemClickListener mClickListener;

    private ImageView mInviteCodeImage;
    private TextView mInviteCodeNote;
    private TextView mInviteCodeTitle;
    private EditText mInviteCodeEditText;
    private LinearLayout mInviteCodeInputContainer;
    private LinearLayout mInviteCodeRegisterAwardContainer;
    private ImageView mInviteCodeRegisterAwardImage;
    private TextView mInviteCodeRegisterAwardTitle;
    private LinearLayout mInviteCodeTxAwardContainer;
    private ImageView mInviteCodeTxAwardImage;
    private TextView mInviteCodeTxAwardTitle;

    /**
     * Called from inside the input filter each time an edit would leave text that fails the edit
     * pattern, before that edit is trimmed or dropped. The item itself is passed in.
     */
    public interface OnEditChangeRegexPatternNonMatchListener {
        void onNonMatchPatter(InviteCodeItem item);
    }

    public interface InviteCodeItemClickListener {
        void onRegisterAwardClick();
        void onTxnAwardClick();
    }

    /**
     * In the int overloads, 0 means no resource, so the current text stays. The String overloads
     * always apply their value, so null or "" clears the text.
     */
    public InviteCodeItem setItemContentHintText(int inputHint) {
        if (inputHint != 0) {
            mInviteCodeEditText.setHint(inputHint);
        }
        return this;
    }

    public InviteCodeItem setItemContentText(int inputText) {
        if (inputText != 0) {
            mInviteCodeEditText.setText(inputText);
        }
        return this;
    }

    public InviteCodeItem setItemNoteText(int noteText) {
        if (noteText != 0) {
            mInviteCodeNote.setText(noteText);
        }
        return this;
    }

    public InviteCodeItem setItemTitleText(int titleText) {
        if (titleText != 0) {
            mInviteCodeTitle.setText(titleText);
        }
        return this;
    }

    public InviteCodeItem setItemContentHintText(String inputHint) {
        mInviteCodeEditText.setHint(inputHint);
        return this;
    }

    public InviteCodeItem setItemContentText(String inputText) {
        mInviteCodeEditText.setText(inputText);
        return this;
    }

    public InviteCodeItem setItemNoteText(String noteText) {
        mInviteCodeNote.setText(noteText);
        return this;
    }

    public InviteCodeItem setItemTitleText(String titleText) {
        mInviteCodeTitle.setText(titleText);
        return this;
    }

    /**
     * defineView must run before initView, because initView uses every view field. Both rely on
     * getView() returning the root view once super(context) has returned.
     */
    public InviteCodeItem(Context context) {
        super(context);
        this.mContext = context;

        defineView();
        initView();
    }

    /**
     * The root view is cast to CardView, so the layout from getLayoutId must have a CardView as
     * its root. Otherwise this line throws ClassCastException.
     */
    private void initView() {
        ((CardView) getView()).setCardBackgroundColor(AppConfigManager.getInstance().getColor("common_form_input_background"));
        mInviteCodeImage.setImageResource(AppConfigManager.getInstance().getDrawableResId("img_friend_register_bg_n"));
        mInviteCodeNote.setTextColor(AppConfigManager.getInstance().getColor("common_form_input_second_text"));
        mInviteCodeInputContainer.setBackground(DrawableFactory.getInstance().createStrokedRoundedDrawable());
        mInviteCodeTitle.setTextColor(AppConfigManager.getInstance().getColor("common_form_input_main_text"));
        mInviteCodeEditText.setTextColor(AppConfigManager.getInstance().getColor("common_form_input_entered_text"));
        mInviteCodeEditText.setHintTextColor(AppConfigManager.getInstance().getColor("common_form_input_placeholder_text"));
        mInviteCodeRegisterAwardImage.setImageResource(AppConfigManager.getInstance().getDrawableResId("img_friend_register_complete_n"));
        mInviteCodeRegisterAwardTitle.setText(AppConfigManager.getInstance().getString("memberregister_b_registerreward"));
        mInviteCodeRegisterAwardTitle.setTextColor(AppConfigManager.getInstance().getColor("common_form_input_second_text"));
        mInviteCodeRegisterAwardTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppConfigManager.getInstance().getDrawableResId("btn_listcore_indicatorright_std_n"), 0);
        mInviteCodeTxAwardImage.setImageResource(AppConfigManager.getInstance().getDrawableResId("img_friend_register_complete_n"));
        mInviteCodeTxAwardTitle.setText(AppConfigManager.getInstance().getString("memberregister_b_txnreward"));
        mInviteCodeTxAwardTitle.setTextColor(AppConfigManager.getInstance().getColor("common_form_input_second_text"));
        mInviteCodeTxAwardTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppConfigManager.getInstance().getDrawableResId("btn_listcore_indicatorright_std_n"), 0);

        // mClickListener is read at click time, so setItemClickListener can be called after
        // construction. Until it is set, taps on either award row do nothing.
        mInviteCodeRegisterAwardContainer.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onRegisterAwardClick();
            }
        });
        mInviteCodeTxAwardContainer.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onTxnAwardClick();
            }
        });

    }

    /**
     * Each field is looked up by id in the layout from getLayoutId. If an id is missing from that
     * layout, findViewById returns null and later setters on that field throw
     * NullPointerException.
     */
    protected void defineView() {
        mInviteCodeImage = getView().findViewById(ViewIds.invite_code_image);
        mInviteCodeNote = getView().findViewById(ViewIds.invite_code_note);
        mInviteCodeTitle = getView().findViewById(ViewIds.invite_code_title);
        mInviteCodeEditText = getView().findViewById(ViewIds.invite_code_edit_text);
        mInviteCodeInputContainer = getView().findViewById(ViewIds.invite_code_input_container);
        mInviteCodeRegisterAwardContainer = getView().findViewById(ViewIds.invite_code_register_award_container);
        mInviteCodeRegisterAwardImage = getView().findViewById(ViewIds.invite_code_register_award_image);
        mInviteCodeRegisterAwardTitle = getView().findViewById(ViewIds.invite_code_register_award_title);
        mInviteCodeTxAwardContainer = getView().findViewById(ViewIds.invite_code_tx_award_container);
        mInviteCodeTxAwardImage = getView().findViewById(ViewIds.invite_code_tx_award_image);
        mInviteCodeTxAwardTitle = getView().findViewById(ViewIds.invite_code_tx_award_title);
    }

    /**
     * Returns "" instead of null when no edit pattern is set.
     */
    public String getEditChangeRegexPattern() {
        return !TextUtils.isEmpty(mEditChangeRegexPattern) ? mEditChangeRegexPattern : "";
    }

    /**
     * The empty check comes first, so blank input reports the empty message even if the regex
     * would also reject it. "" means valid. Either message is null until its setter has been
     * called.
     */
    @Override
    public String getErrorMsg() {
        if (TextUtils.isEmpty(getInputString())) {
            return mEmptyErrorMessage;
        } else if (!validateRegexPattern()) {
            return mRegexErrorMessage;
        }
        return "";
    }

    public String getInputString() {
        return mInviteCodeEditText.getText().toString();
    }

    public EditText getInviteCodeEditText() {
        return mInviteCodeEditText;
    }

    public ImageView getInviteCodeImage() {
        return mInviteCodeImage;
    }

    public TextView getInviteCodeNote() {
        return mInviteCodeNote;
    }

    public TextView getInviteCodeTitle() {
        return mInviteCodeTitle;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_invite_code;
    }

    /**
     * Installs one filter that replaces every filter already on the EditText. Any length or other
     * filter set earlier is dropped.
     */
    public InviteCodeItem setEditChangeRegexPattern(String editChangeRegexPattern) {
        this.mEditChangeRegexPattern = editChangeRegexPattern;
        if (!TextUtils.isEmpty(editChangeRegexPattern)) {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = (source, start, end, dest, dstart, dend) -> {
                // Builds the full text as it would read after the edit. For example, with dest
                // "12", the cursor at the end and "a" typed, dstart = dend = 2, which gives "12a".
                CharSequence resultStr = TextUtils.concat(dest.subSequence(0, dstart), source.subSequence(start, end), dest.subSequence(dend, dest.length()));
                // Pattern.matches needs the whole text to match. Each keystroke is checked, so the
                // pattern must accept every partial input the user passes through, not only the
                // final code.
                if (Pattern.matches(editChangeRegexPattern, resultStr)) {
                    // Returning source lets the edit through unchanged.
                    return source;
                } else {
                    if (mEditChangeRegexPatternNonMatchListener != null) {
                        mEditChangeRegexPatternNonMatchListener.onNonMatchPatter(this);
                    }
                    // A SpannableStringBuilder source is rejected whole rather than trimmed.
                    if (source instanceof SpannableStringBuilder) {
                        return "";
                    }
                    // Removing every match of the pattern from source alone leaves only the
                    // characters the pattern does not accept. With "[0-9]*" and a pasted "12a3",
                    // the matches "12" and "3" are removed and "a" is left.
                    String replaceStr = source.toString().replaceAll(editChangeRegexPattern, "");
                    // No leftovers means each inserted character is fine alone, and only the
                    // combination with the existing text fails. With "[0-9]{0,4}", dest "1234" and
                    // "5" typed, "5" matches, so the leftover is "" and the insertion is dropped.
                    if (TextUtils.isEmpty(replaceStr)) {
                        return "";
                    }
                    // Puts a backslash before each \, [, ], ^ and & so that it is literal inside
                    // the bracket class built below. For example, leftovers "a^" become "a\^".
                    replaceStr = replaceStr.replaceAll("[\\\\\\[\\]^&]", "\\\\$0");
                    // A "-" inside the brackets could form a range. It is moved to the end as
                    // "\-", so leftovers "a-b" become the class [ab\-], where the hyphen is
                    // literal.
                    if (replaceStr.contains("-")) {
                        replaceStr = replaceStr.replaceAll("-", "");
                        replaceStr += "\\-";
                    }
                    // Removes every occurrence of each leftover character from source and inserts
                    // the rest. "12a3" becomes "123" through the class [a].
                    return source.toString().replaceAll("[" + replaceStr + "]", "");
                }
            };
            mInviteCodeEditText.setFilters(filters);
        } else {
            // With no pattern, the field is left with no filters at all.
            mInviteCodeEditText.setFilters(new InputFilter[0]);
        }
        return this;
    }

    public InviteCodeItem setEmptyErrorMessage(String emptyErrorMessage) {
        this.mEmptyErrorMessage = emptyErrorMessage;
        return this;
    }

    public InviteCodeItem setInputType(int type) {
        mInviteCodeEditText.setInputType(type);
        return this;
    }

    public InviteCodeItem setItemClickListener(InviteCodeItemClickListener clickListener) {
        this.mClickListener = clickListener;
        return this;
    }

    public InviteCodeItem setItemContentHintTextColor(int contentHintTextColor) {
        mInviteCodeEditText.setHintTextColor(contentHintTextColor);
        return this;
    }

    public InviteCodeItem setItemContentTextColor(int contentTextColor) {
        mInviteCodeEditText.setTextColor(contentTextColor);
        return this;
    }

    /**
     * The id is resolved to pixels and applied in px units, so the size is not scaled again by the
     * font scale. 0 skips the change.
     */
    public InviteCodeItem setItemContentTextSize(int contentTextSize) {
        if (contentTextSize != 0) {
            mInviteCodeEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(contentTextSize));
        }
        return this;
    }

    public InviteCodeItem setItemImageRes(int res) {
        if (res != 0) {
            mInviteCodeImage.setImageResource(res);
        }
        return this;
    }

    /**
     * GONE also frees the layout space the image used.
     */
    public InviteCodeItem setItemImageVisibility(boolean isVisible) {
        if (isVisible) {
            mInviteCodeImage.setVisibility(View.VISIBLE);
        } else {
            mInviteCodeImage.setVisibility(View.GONE);
        }
        return this;
    }

    public InviteCodeItem setItemNoteTextColor(int noteTextColor) {
        mInviteCodeNote.setTextColor(noteTextColor);
        return this;
    }

    public InviteCodeItem setItemNoteTextSize(int noteTextSize) {
        if (noteTextSize != 0) {
            mInviteCodeNote.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(noteTextSize));
        }
        return this;
    }

    public InviteCodeItem setItemNoteVisibility(boolean isVisible) {
        if (isVisible) {
            mInviteCodeNote.setVisibility(View.VISIBLE);
        } else {
            mInviteCodeNote.setVisibility(View.GONE);
        }
        return this;
    }

    public InviteCodeItem setItemTitleTextColor(int titleTextColor) {
        mInviteCodeTitle.setTextColor(titleTextColor);
        return this;
    }

    public InviteCodeItem setItemTitleTextSize(int titleTextSize) {
        if (titleTextSize != 0) {
            mInviteCodeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(titleTextSize));
        }
        return this;
    }

    public InviteCodeItem setOnEditChangeRegexPatternNonMatchListener(OnEditChangeRegexPatternNonMatchListener listener) {
        this.mEditChangeRegexPatternNonMatchListener = listener;
        return this;
    }

    public InviteCodeItem setRegexErrorMessage(String regexErrorMessage) {
        this.mRegexErrorMessage = regexErrorMessage;
        return this;
    }

    public InviteCodeItem setRegisterAwardContainerVisibility(boolean isVisible) {
        if (isVisible) {
            mInviteCodeRegisterAwardContainer.setVisibility(View.VISIBLE);
        } else {
            mInviteCodeRegisterAwardContainer.setVisibility(View.GONE);
        }
        return this;
    }

    public InviteCodeItem setTxnAwardContainerVisibility(boolean isVisible) {
        if (isVisible) {
            mInviteCodeTxAwardContainer.setVisibility(View.VISIBLE);
        } else {
            mInviteCodeTxAwardContainer.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Uses BaseField's getRegexPattern, not the edit pattern, and needs a full match of the
     * current text. A null or empty pattern counts as valid.
     */
    @Override
    public boolean validateRegexPattern() {
        if (!TextUtils.isEmpty(getRegexPattern())) {
            return Pattern.matches(getRegexPattern(), getInputString());
        }
        return true;
    }

}
