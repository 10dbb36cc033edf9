/*
 * Form field that shows a title, a text input and optional leading and trailing icons inside one
 * container, configured through chained setters that each return the same field. Validation
 * reports the empty-input message first, then the message for input that fails the inherited regex
 * pattern, and an empty string when both checks pass. Clicks are taken on the container and
 * forwarded to a callback with no arguments.
 */
package app.ui.form;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resourceids.IdRes;
import app.resourceids.LayoutRes;

import java.util.regex.Pattern;

public class IconTextField extends BaseField {

    private Context context;
    private ImageView startIcon, endIcon;
    private TextView tvTitle, inputEditText;
    private LinearLayout wholeLayout;
    /**
     * Messages returned by getErrorMsg; either stays null if its setter is never called.
     */
    private String emptyError, regexError;

    public IconTextField(Context context) {
        super(context);
        this.context = context;
        // getView() must already return the inflated layout here, because every child lookup
        // happens in the constructor.
        wholeLayout = getView().findViewById(IdRes.wholeLayout);
        tvTitle = getView().findViewById(IdRes.titleText);
        startIcon = getView().findViewById(IdRes.startIcon);
        inputEditText = getView().findViewById(IdRes.inputText);
        endIcon = getView().findViewById(IdRes.endIcon);
    }

    public IconTextField setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public TextView getInputView() {
        return inputEditText;
    }

    public String getInputText() {
        return inputEditText.getText().toString();
    }

    public String getTitle() {
        return tvTitle.getText().toString();
    }

    public IconTextField setTitleSize(int res) {
        // getDimension already returns pixels, so the pixel unit keeps the size from being scaled
        // a second time.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(res));
        return this;
    }

    public IconTextField setTitleColor(int res) {
        // The argument goes straight to setTextColor as a colour value and is not looked up as a
        // resource.
        tvTitle.setTextColor(res);
        return this;
    }

    public IconTextField setInputText(String text) {
        inputEditText.setText(text);
        return this;
    }

    public IconTextField setInputText(int res) {
        // The int overload of setText loads the text from a string resource.
        inputEditText.setText(res);
        return this;
    }

    public IconTextField setEmptyError(String res) {
        this.emptyError = res;
        return this;
    }

    public IconTextField setRegexError(String res) {
        this.regexError = res;
        return this;
    }

    public IconTextField setInputTextSize(int res) {
        inputEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(res));
        return this;
    }

    public IconTextField setInputTextColor(int res) {
        inputEditText.setTextColor(res);
        return this;
    }

    public IconTextField setInputHintColor(int res) {
        inputEditText.setHintTextColor(res);
        return this;
    }

    public IconTextField setTrailingIconVisible(boolean visible) {
        // GONE frees the icon's space in the layout, unlike INVISIBLE.
        endIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public IconTextField setLeadingIconVisible(boolean visible) {
        startIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public IconTextField setPadding(int left, int top, int right, int bottom) {
        wholeLayout.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * Sets the leading icon; setTrailingIconRes sets the one at the end.
     */
    public IconTextField setIconRes(int res) {
        startIcon.setImageResource(res);
        return this;
    }

    public IconTextField setTrailingIconRes(int res) {
        endIcon.setImageResource(res);
        return this;
    }

    public IconTextField setBackgroundRes(int resBg) {
        getWholeLayout().setBackgroundResource(resBg);
        return this;
    }

    public IconTextField setBackground2(Drawable drawable) {
        getWholeLayout().setBackground(drawable);
        return this;
    }

    public LinearLayout getWholeLayout() {
        return wholeLayout;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.iconTextField;
    }

    @Override
    public String getErrorMsg() {
        // Emptiness is checked before the pattern, so empty input reports emptyError even when the
        // pattern would accept an empty string.
        if (TextUtils.isEmpty(getInputText())) {
            return emptyError;
        } else if (!validateRegexPattern()) {
            return regexError;
        }
        // An empty string means the input is valid.
        return "";
    }

    @Override
    public boolean validateRegexPattern() {
        // With no pattern set, any input counts as valid.
        if (!TextUtils.isEmpty(getRegexPattern())) {
            // Pattern.matches needs the whole input to match; for example, pattern \d+ rejects
            // "12a" but accepts "12".
            return Pattern.matches(getRegexPattern(), getInputText());
        }
        return true;
    }

    /**
     * Only clicks on the container reach the listener; a null listener throws NullPointerException
     * when the container is clicked.
     */
    public IconTextField setOnClickListener(ClickListener listener) {
        wholeLayout.setOnClickListener(v -> dispatchClick(listener, v));
        return this;
    }

    private static void dispatchClick(ClickListener listener, View view) {
        listener.onClick();
    }

    public interface ClickListener {
        void onClick();
    }
}
