// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry
// here): a dialog along the bottom of the screen holding a title bar (cancel, title, submit) above
// the picker's content.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;

public class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final LinearLayout contentContainer;
    protected final TextView btnSubmit;
    private final Dialog mDialog;
    private OnDismissListener onDismissListener;

    public BasePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        Context context = pickerOptions.context;
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(pickerOptions.bgColorTitle);
        TextView btnCancel = titleButton(context, pickerOptions.textContentCancel != null ? pickerOptions.textContentCancel : context.getString(android.R.string.cancel),
                pickerOptions.textColorCancel, pickerOptions.textSizeSubmitCancel, padding);
        TextView tvTitle = titleButton(context, pickerOptions.textContentTitle != null ? pickerOptions.textContentTitle : "",
                pickerOptions.textColorTitle, pickerOptions.textSizeTitle, padding);
        tvTitle.setGravity(Gravity.CENTER);
        btnSubmit = titleButton(context, pickerOptions.textContentConfirm != null ? pickerOptions.textContentConfirm : context.getString(android.R.string.ok),
                pickerOptions.textColorConfirm, pickerOptions.textSizeSubmitCancel, padding);
        titleBar.addView(btnCancel);
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(btnSubmit);

        contentContainer = new LinearLayout(context);
        contentContainer.setBackgroundColor(0xFFFFFFFF);
        contentContainer.setGravity(Gravity.CENTER);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Always a Dialog; by default the library attaches the picker to the activity's decor view
        // and uses a dialog only when asked.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mDialog.setOnDismissListener(dialog -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss(BasePickerView.this);
            }
        });

        btnCancel.setOnClickListener(v -> {
            if (mPickerOptions.cancelListener != null) {
                mPickerOptions.cancelListener.onClick(v);
            }
            dismiss();
        });
    }

    private static TextView titleButton(Context context, String text, int color, int sizePx, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        // Sizes apply as pixels here; the library passes them to setTextSize(float), which reads
        // them as sp.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }
}
