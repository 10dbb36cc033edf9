/*
 * Each form row subclass inflates its own layout here and keeps the root view, a type string, an
 * optional validation regex and a clickable flag; subclasses supply the layout id and the error
 * message, and may override the regex check.
 */
package app.ui.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseField {

    private String type = "";

    private View view;

    private String regexPattern;

    private boolean clickable = true;

    public abstract int getLayoutId();


    // getErrorMsg
    public abstract String getErrorMsg();

    public BaseField(Context context, String type) {
        // getLayoutId runs inside this superclass constructor, before any subclass field is
        // assigned, so implementations must return the id without touching subclass state.
        view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        this.type = type;
    }

    public BaseField(Context context) {
        view = LayoutInflater.from(context).inflate(getLayoutId(), null);

    }

    // 正規表現パターンの設定
    public void setRegexPattern(String pattern) {
        this.regexPattern = pattern;
    }

    // 正規表現パターンのチェック（基底クラスでは常にtrue）
    public boolean validateRegexPattern() {
        return true;
    }

    // refresh
    public void refresh() {
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    // getView
    public View getView() {
        return view;
    }

    /**
     * Null if setTag was never called (or was given null), e.g. a form row whose setting has no
     * key.
     */
    public String getTag() {
        return (String) view.getTag();
    }

    public void setTag(String tag) {
        view.setTag(tag);
    }

    public String getRegexPattern() {
        // Never returns null: an unset or null pattern reads as "".
        return regexPattern == null ? "" : regexPattern;
    }

    // getType
    public String getType() {
        return type;
    }
}
