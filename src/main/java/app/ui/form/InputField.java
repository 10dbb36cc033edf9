/*
 * Builds a titled text-input row with validation: the constructor finds the title, edit text,
 * right icon and content layout and records the edit text's starting color. getErrorMsg runs an
 * empty check and then BaseField's regex, switching text color and background through showError
 * and clearError; isValid and getErrorMessage both go through it. Two kinds of InputFilter are
 * managed side by side, a typing regex filter and a length filter, and withFilter lets each setter
 * replace its own kind while keeping the other. Cursor and handle tinting use public APIs from API
 * 29 and reflection below that.
 */
package app.ui.form;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

import androidx.core.content.ContextCompat;

import app.resourceids.IdRes;
import app.resourceids.LayoutRes;

import formitem.FormItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class InputField extends BaseField implements FormItem {
    /**
     * Normal background, stored so clearError can put it back after showError; while null,
     * clearError leaves the background as it is.
     */
    private Drawable background;

    private EditText editText;

    private TextView titleView;

    private ImageView rightIconView;

    private LinearLayout wholeLayout;

    /**
     * Pattern the whole text must fully match after every edit; filterByRegex reads it each time
     * it runs.
     */
    private String editRegexPattern;

    private int editTextColor;

    /**
     * Stays 0, a fully transparent color, until setErrorTextColor is called.
     */
    private int errorTextColor;

    private Drawable errorBackground;

    private String emptyErrorMessage;

    private String regexErrorMessage;

    /**
     * Last value given to setInputMaxLength; 0 until then, even if the layout sets its own limit.
     */
    private int inputMaxLength;

    private Context context;

    // Returns the color with its alpha scaled by the given factor
    private int withAlpha(int color, float alpha) {
        // Only alpha is scaled, with rounding: alpha 255 at 0.10 gives 25.5, rounded to 26.
        int alphaValue = Math.round(Color.alpha(color) * alpha);
        return Color.argb(alphaValue, Color.red(color), Color.green(color), Color.blue(color));
    }

    // Current filters of one kind (length filters or the others), plus the added filter if any
    private InputFilter[] withFilter(boolean keepLength, InputFilter added) {
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter f : editText.getFilters()) {
            // Keeps a filter when its kind matches keepLength: true keeps only LengthFilters,
            // false keeps every other filter, so the dropped kind is the one the caller is
            // replacing.
            if ((f instanceof InputFilter.LengthFilter) == keepLength) {
                filters.add(f);
            }
        }
        if (added != null) {
            filters.add(added);
        }
        return filters.toArray(new InputFilter[0]);
    }


    // fun validateGeneralCarrier return true are regex respect
    public boolean validateGeneralCarrier() {
        // Whole-text match: a slash followed by exactly 7 characters from digits, uppercase
        // letters, '+', '-' and '.', so 8 characters in all.
        return regexMatches("^\\/[0-9A-Z\\+\\-\\.]{7}$");
    }

    // fun validateUnitCode return true are regex respect
    public boolean validateUnitCode() {
        if (!regexMatches("^\\d{8}$")) {
            return false;
        }
        // The format check above guarantees 8 ASCII digits, so indexes 0..7 are in range and each
        // numeric value is 0..9.
        int[] coefficients = {1, 2, 1, 2, 1, 2, 4, 1};
        int sum = 0;
        int product;
        for (int i = 0; i <= 7; i++) {
            char charAt = getInputString().charAt(i);
            product = coefficients[i] * Character.getNumericValue(charAt);
            // Adds the digit sum of each product, which is at most 4 × 9 = 36: 28 contributes 8 +
            // 2 = 10. For "12345678" the products 1,4,3,8,5,12,28,8 give 1+4+3+8+5+3+10+8 = 42,
            // check digit 2, so it fails.
            sum += product % 10 + (product - product % 10) / 10;
        }
        int checkDigit = sum % 10;
        boolean firstCondition = (checkDigit == 0);
        // A second accepted case: the seventh digit (index 6) is '7' and the sum ends in 9.
        boolean secondCondition = (getInputString().charAt(6) == '7' && checkDigit == 9);
        return (firstCondition || secondCondition);
    }

    /*fun setEditChangeRegexPattern allow inputting a character that matches the regex pattern*/
    public InputField setEditChangeRegexPattern(String editRegexPattern) {
        this.editRegexPattern = editRegexPattern;
        // A null or empty pattern removes the regex filter; both branches drop every non-length
        // filter, including any earlier regex filter, and keep length filters.
        if (!TextUtils.isEmpty(editRegexPattern)) {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = this::filterByRegex;
            editText.setFilters(withFilter(true, filters[0]));
        } else {
            editText.setFilters(withFilter(true, null));
        }
        return this;
    }

    private CharSequence filterByRegex(CharSequence source, int start, int end,
                                       Spanned dest,
                                       int dstart, int dend) {
        // Builds the text as it would be after the edit: dest before dstart, the new characters,
        // then dest from dend on.
        CharSequence inputString = TextUtils.concat(
                dest.subSequence(0, dstart),
                source.subSequence(start, end),
                dest.subSequence(dend, dest.length())
        );
        // A full match of the whole result is needed after each keystroke, so the pattern must
        // accept every prefix of valid input: with [0-9]{3}, typing the first digit into an empty
        // field is rejected.
        if (Pattern.matches(editRegexPattern, inputString)) {
            return source;
        } else {
            // A SpannableStringBuilder source is rejected whole instead of being trimmed character
            // by character.
            if (source instanceof SpannableStringBuilder) {
                return "";
            }
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < source.length(); i++) {
                // Keeps characters that match the pattern on their own: with [0-9]* and dest "12",
                // pasting "a3b" at the end keeps "3", and "123" passes the recheck below.
                if (Pattern.matches(editRegexPattern, source.charAt(i) + "")) {
                    str.append(source.charAt(i));
                }
            }
            String s = str.toString();
            inputString = TextUtils.concat(
                    dest.subSequence(0, dstart),
                    s,
                    dest.subSequence(dend, dest.length()));
            // The trimmed text is kept only if the whole result still matches; otherwise the edit
            // inserts nothing.
            if (Pattern.matches(editRegexPattern, inputString)) {
                return str.toString();
            } else {
                return "";
            }
        }
    }

    public String getEditChangeRegexPattern() {
        return !TextUtils.isEmpty(editRegexPattern) ? editRegexPattern : "";
    }


    /*listeners*/
    public InputField setOnRightIconClickListener(final RightIconClickListener listener) {
        // The lambda calls listener unconditionally, so a null listener throws on the first click.
        rightIconView.setOnClickListener(v -> listener.onClick());
        return this;
    }

    public interface RightIconClickListener {
        void onClick();
    }


    /*non-match regex callback*/
    private RegexMismatchListener nonMatchListener;

    public interface RegexMismatchListener {
    }

    public InputField setOnEditChangeRegexPatternNonMatchListener(RegexMismatchListener listener) {
        return this;
    }

    /*set cursor color*/

    @SuppressWarnings("JavaReflectionMemberAccess")
    private void tintCursor(int cursorColor) {
        // Every Throwable in either branch is caught and dropped without a log, so a failed tint
        // just leaves the cursor as it was.
        try {
            // From API 29 the cursor drawable is public: it is tinted with SRC_IN and set back; a
            // null drawable throws and ends up in the catch.
            if (Build.VERSION.SDK_INT >= 29) {
                Drawable cursorDrawable = editText.getTextCursorDrawable();
                cursorDrawable.setColorFilter(new BlendModeColorFilter(cursorColor, BlendMode.SRC_IN));
                editText.setTextCursorDrawable(cursorDrawable);
            } else {
                // Below API 29 the cursor resource id and the editor object are read from private
                // framework fields by reflection; a missing field throws and the cursor keeps its
                // color.
                Field cursorDrawableResField = TextView.class.getDeclaredField("mCursorDrawableRes");
                cursorDrawableResField.setAccessible(true);
                int cursorDrawableRes = cursorDrawableResField.getInt(editText);

                Field mEditorField = TextView.class.getDeclaredField("mEditor");
                mEditorField.setAccessible(true);
                Object editor = mEditorField.get(editText);
                // 第二步：获取这个Editor
                Field mCursorDrawableField = editor.getClass().getDeclaredField("mCursorDrawable");
                mCursorDrawableField.setAccessible(true);

                // 加载光标图片drawable
                Drawable[] drawables = new Drawable[2];
                drawables[0] = editText.getContext().getResources().getDrawable(cursorDrawableRes);
                drawables[1] = editText.getContext().getResources().getDrawable(cursorDrawableRes);

                drawables[0].setColorFilter(cursorColor, PorterDuff.Mode.SRC_IN);
                drawables[1].setColorFilter(cursorColor, PorterDuff.Mode.SRC_IN);
                // 给drawable渲染上自定的颜色
                // 把drawable设置给editor中的mCursorDrawable，完成设置
                mCursorDrawableField.set(editor, drawables);
            }
        } catch (Throwable ignore) {
            // ignore
        }
    }

    private void tintSelectHandles(int cursorColor) {
        try {
            // Q is API 29, the same split as in tintCursor; the center, left and right handles are
            // tinted and set back.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Drawable cursorDrawable = editText.getTextSelectHandle();
                Drawable cursorDrawableLeft = editText.getTextSelectHandleLeft();
                Drawable cursorDrawableRight = editText.getTextSelectHandleRight();
                cursorDrawable.setColorFilter(new BlendModeColorFilter(cursorColor, BlendMode.SRC_IN));
                cursorDrawableLeft.setColorFilter(new BlendModeColorFilter(cursorColor, BlendMode.SRC_IN));
                cursorDrawableRight.setColorFilter(new BlendModeColorFilter(cursorColor, BlendMode.SRC_IN));
                editText.setTextSelectHandle(cursorDrawable);
                editText.setTextSelectHandleLeft(cursorDrawableLeft);
                editText.setTextSelectHandleRight(cursorDrawableRight);

                // The selection highlight uses the same color at a tenth of its alpha through
                // withAlpha.
                editText.setHighlightColor(this.withAlpha(cursorColor, 0.10f));
            } else {

                // Below Q the editor and its three handle drawables are reached through private
                // fields; names in the two arrays pair up by index.
                Field mEditorField = TextView.class.getDeclaredField("mEditor");
                boolean isAccessible = mEditorField.isAccessible();

                if (!isAccessible) {
                    mEditorField.setAccessible(true);
                }
                Object mEditor = mEditorField.get(editText);
                Class<?> mEditorClass = mEditor.getClass();

                String[] mCursorHandleNames = {"mSelectHandleLeft", "mSelectHandleRight", "mSelectHandleCenter"};
                String[] mCursorHandleResNames = {"mTextSelectHandleLeftRes", "mTextSelectHandleRightRes", "mTextSelectHandleRes"};
                for (int i = 0; i < 3; i++) {
                    Field mCursorHandleField = mEditorClass.getDeclaredField(mCursorHandleNames[i]);
                    boolean mHandleIsAccessible = mCursorHandleField.isAccessible();

                    if (!mHandleIsAccessible) {
                        mCursorHandleField.setAccessible(true);
                    }
                    Drawable mHandleDrawable = (Drawable) mCursorHandleField.get(mEditor);
                    // When the editor's field is still null, the drawable is loaded from the
                    // matching resource-id field on TextView.
                    if (mHandleDrawable == null) {
                        Field mHandleDrawableIdField = TextView.class.getDeclaredField(mCursorHandleResNames[i]);

                        boolean mHandleDrawableIdIsAccessible = mHandleDrawableIdField.isAccessible();
                        if (!mHandleDrawableIdIsAccessible) {
                            mHandleDrawableIdField.setAccessible(true);
                        }
                        int mHanldeResId = mHandleDrawableIdField.getInt(editText);
                        mHandleDrawable = editText.getResources().getDrawable(mHanldeResId);
                    }
                    if (mHandleDrawable != null) {
                        // mutate gives the drawable its own state, so the color filter does not
                        // reach other drawables loaded from the same resource.
                        mHandleDrawable = mHandleDrawable.mutate();
                        mHandleDrawable.setColorFilter(cursorColor, PorterDuff.Mode.SRC_IN);
                        mCursorHandleField.set(mEditor, mHandleDrawable);
                    }
                }
            }
        } catch (Exception e) {
            // An exception ends the loop, so handles after the failing one stay untinted; the
            // error is only printed.
            e.printStackTrace();
        }

    }

    /**
     * Valid when getErrorMsg reports nothing: a field without an empty message may stay empty.
     */
    @Override
    public boolean isValid() {
        return TextUtils.isEmpty(getErrorMsg());
    }

    @Override
    public String getErrorMessage() {
        // null from getErrorMsg becomes "".
        String message = getErrorMsg();
        return message == null ? "" : message;
    }

    /*show error and clear error*/

    /**
     * Execute check: Empty Check, Regex Pattern Format Check.
     */
    @Override
    public String getErrorMsg() {
        // The empty check runs first, so the regex is tested only on non-empty text; each branch
        // also switches the styling, so calling this just to read a message changes the view.
        if (TextUtils.isEmpty(getInputString())) {
            showError();
            return emptyErrorMessage;
        } else {
            if (validateRegexPattern()) {
                clearError();
                return "";
            } else {
                showError();
                // With no regex message set this returns null, which isValid counts as valid.
                return regexErrorMessage;
            }
        }
    }

    public void showError() {
        editText.setTextColor(errorTextColor);
        if (errorBackground != null) {
            // The root background is replaced only when an error background is set; clearError
            // restores only a background given through setBackground.
            getView().setBackground(errorBackground);
        }
    }

    public void clearError() {
        // editTextColor is the initial text color unless setEditTextColor was called.
        editText.setTextColor(editTextColor);
        if (background != null) {
            getView().setBackground(background);
        }
    }

    /**
     * Check with regular expression.
     * (Regular expression is whole match. Not partial match).
     *
     * @param regex regular expression.
     * @return true:match. false:not match.
     */
    public boolean regexMatches(String regex) {
        return Pattern.matches(regex, getInputString());
    }

    public boolean validateEmail() {
        // Only uppercase letters are listed, and the case-insensitive flag lets lowercase
        // addresses match too.
        String emailPattern = "(?i)^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$";
        // The text after the final dot must be 2 to 6 letters, so a 7-letter ending fails.
        return regexMatches(emailPattern);
    }

    // getter
    public EditText getEditText() {
        return editText;
    }

    public String getInputString() {
        return editText.getText().toString();
    }

    public String getTitleText() {
        return !TextUtils.isEmpty(titleView.getText().toString()) ? titleView.getText().toString() : "";
    }

    public LinearLayout getWholeLayout() {
        return wholeLayout;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.inputField;
    }

    // setter
    public InputField setTitleText(int resId) {
        titleView.setText(resId);
        return this;
    }

    public InputField setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    public InputField setInputString(String inputString) {
        editText.setText(inputString);
        return this;
    }

    public InputField setInputString(int resId) {
        editText.setText(resId);
        return this;
    }

    public InputField setEditTextEnabled(boolean enabled) {
        editText.setEnabled(enabled);
        return this;
    }

    public InputField setHint(String hint) {
        // A null or empty hint is ignored, so this overload cannot clear an existing hint.
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        return this;
    }

    public InputField setHint(int resId) {
        editText.setHint(resId);
        return this;
    }

    public InputField setTitleTextColor(int textColor) {
        titleView.setTextColor(textColor);
        return this;
    }

    public InputField setEditTextColor(int textColor) {
        this.editTextColor = textColor;
        editText.setTextColor(textColor);
        return this;
    }

    public InputField setHintTextColor(int hintColor) {
        editText.setHintTextColor(hintColor);
        return this;
    }

    public InputField setBackground(Drawable background) {
        this.background = background;
        getView().setBackground(this.background);
        return this;
    }

    public InputField setBackground(int resId) {
        // 0 clears the stored background; any other id is loaded through ContextCompat and applied
        // at once.
        if (resId == 0) {
            this.background = null;
        } else {
            this.background = ContextCompat.getDrawable(context, resId);
        }
        getView().setBackground(this.background);
        return this;
    }

    public InputField setErrorBackground(Drawable errorBackground) {
        this.errorBackground = errorBackground;
        return this;
    }

    public InputField setErrorBackground(int resId) {
        // Only stored: the error background appears at the next showError, and 0 removes it.
        if (resId == 0) {
            this.errorBackground = null;
        } else {
            this.errorBackground = ContextCompat.getDrawable(context, resId);
        }
        return this;
    }

    public InputField setErrorTextColor(int errorTextColor) {
        this.errorTextColor = errorTextColor;
        return this;
    }

    public InputField setInputType(int type) {
        editText.setInputType(type);
        return this;
    }

    public InputField setEmptyErrorMessage(String emptyErrorMessage) {
        this.emptyErrorMessage = emptyErrorMessage;
        return this;
    }

    public InputField setRegexErrorMessage(String regexErrorMessage) {
        this.regexErrorMessage = regexErrorMessage;
        return this;
    }

    public int getInputMaxLength() {
        return inputMaxLength;
    }

    public InputField setInputMaxLength(int maxLength) {
        // Replaces any earlier length filter, including one from the layout, while keeping the
        // regex filter and other filters.
        editText.setFilters(withFilter(false, new InputFilter.LengthFilter(maxLength)));
        this.inputMaxLength = maxLength;
        return this;
    }

    // set editText size(It is not to set dptosp)
    public InputField setEditTextSize(int dimenResId) {
        // getDimension returns pixels, so setting them with the PX unit avoids a second scaling.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimenResId));
        return this;
    }

    // set cursor color
    public InputField setCursorColor(int resourceId) {
        // The argument is used as a color int by both tint methods, not looked up as a resource.
        this.tintCursor(resourceId);
        this.tintSelectHandles(resourceId);
        return this;
    }

    // set rightIcon
    public InputField setRightIcon(int resourceId) {
        rightIconView.setImageDrawable(context.getResources().getDrawable(resourceId));
        return this;
    }

    public InputField setRightIcon(int resourceId, boolean visibility) {
        rightIconView.setImageDrawable(context.getResources().getDrawable(resourceId));
        this.setRightIconVisibility(visibility);
        return this;
    }

    // set right icon visibility
    public InputField setRightIconVisibility(boolean visibility) {
        rightIconView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        return this;
    }


    // set title left icon
    public InputField setTitleLeftIcon(int resourceId, int drawablePadding) {
        // Resource 0 leaves that side without a drawable; the padding is in pixels.
        titleView.setCompoundDrawablesWithIntrinsicBounds(resourceId, 0, 0, 0);
        titleView.setCompoundDrawablePadding(drawablePadding);
        return this;
    }

    // set wholeLayout padding
    public InputField setPadding(int padding) {
        // Pads the content layout found by id, not the root view that BaseField holds.
        wholeLayout.setPadding(padding, padding, padding, padding);
        return this;
    }

    public InputField setPadding(int padding1, int padding2, int padding3, int padding4) {
        wholeLayout.setPadding(padding1, padding2, padding3, padding4);
        return this;
    }

    // set title text  (It is not to set dptosp)
    public InputField setTitleTextSize(int dimenResId) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimenResId));
        return this;
    }

    public InputField(Context context) {
        super(context);
        this.context = context;
        wholeLayout = getView().findViewById(IdRes.contentLayout);
        titleView = getView().findViewById(IdRes.titleText);
        editText = getView().findViewById(IdRes.inputText);
        editTextColor = editText.getCurrentTextColor();
        rightIconView = getView().findViewById(IdRes.rightIcon);
    }

    public InputField(Context context, String type) {
        super(context, type);
        this.context = context;
        wholeLayout = getView().findViewById(IdRes.contentLayout);
        titleView = getView().findViewById(IdRes.titleText);
        editText = getView().findViewById(IdRes.inputText);
        editTextColor = editText.getCurrentTextColor();
        rightIconView = getView().findViewById(IdRes.rightIcon);
    }

    @Override
    public boolean validateRegexPattern() {
        // An empty or unset pattern passes; otherwise the whole input must match it.
        if (!TextUtils.isEmpty(getRegexPattern())) {
            return regexMatches(getRegexPattern());
        }
        return true;
    }
}
