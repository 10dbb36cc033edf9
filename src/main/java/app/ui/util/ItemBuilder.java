package app.ui.util;

import android.content.Context;
import android.view.View;

/**
 * Gathers item settings into one H0.a_2 and hands that object to K0.b_2. Setters return this so
 * calls can be chained.
 */
public class ItemBuilder {
    private H0.a_2 params = new H0.a_2(1) ;

    /**
     * Context and listener are stored up front so build has them even if no setter runs. Neither
     * is checked for null.
     */
    public ItemBuilder(Context context, I0.c_2 listener) {
        params.v = context ;
        params.a = listener ;
    }

    /**
     * Every call passes the same params instance. Setters called after build still write into that
     * object.
     */
    public K0.b_2 build() {
        K0.b_2 pickerView = new K0.b_2(params) ;
        return pickerView ;
    }

    public ItemBuilder setClickListener(View.OnClickListener listener) {
        params.b = listener ;
        return this ;
    }

    public ItemBuilder setTitle(String title) {
        params.x = title ;
        return this ;
    }

    public ItemBuilder setSummary(String summary) {
        params.y = summary ;
        return this ;
    }

    public ItemBuilder setHint(String hint) {
        params.w = hint ;
        return this ;
    }

    public ItemBuilder setStyleRes(int styleRes) {
        params.E = styleRes ;
        return this ;
    }

    public ItemBuilder setIconRes(int iconRes) {
        params.A = iconRes ;
        return this ;
    }

    public ItemBuilder setGravity(int gravity) {
        params.z = gravity ;
        return this ;
    }

    public ItemBuilder setLayoutRes(int layoutRes) {
        params.G = layoutRes ;
        return this ;
    }

    public ItemBuilder setRadius(float radius) {
        params.L = radius ;
        return this ;
    }

    public ItemBuilder setPaddingRes(int paddingRes) {
        params.D = paddingRes ;
        return this ;
    }

    public ItemBuilder setColorRes(int colorRes) {
        params.B = colorRes ;
        return this ;
    }

    public ItemBuilder setMarginRes(int marginRes) {
        params.F = marginRes ;
        return this ;
    }

}
