// Stand-in for com.github.markshawn:auto-switcher (com.switcher.base.BaseSwitchView), which no
// registry serves: only its adapter type, which makes the reusable item views and binds an item.
package com.switcher.base;

import android.content.Context;
import android.view.View;

public class BaseSwitchView {

    public static abstract class AbsBaseAdapter {
        public abstract View makeView(Context context);

        public abstract void updateItem(View view, int position);

        public abstract int getItemCount();
    }
}
