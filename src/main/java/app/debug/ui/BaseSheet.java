/*
 * Builds and shows a bottom-sheet menu whose rows come from a subclass through createItems,
 * optionally followed by caller-supplied views. The constructor stores the context and then calls
 * build, so createItems runs inside the superclass constructor and can rely on the context field
 * but not on subclass fields. build inflates the menu layout, fills its container with rows and
 * thin dividers, wires the cancel row to dismiss, and installs the result in a new
 * BottomSheetDialog that showSheet and dismissIfShowing then act on.
 */
package app.debug.ui;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import app.res.BottomSheetIds;
import app.ui.util.WebContentLoader;

import resources.ColorIds;
import resources.DimenIds;
import resources.LayoutIds;
import resources.ViewIds;

public abstract class BaseSheet {
    protected Context context;
    private BottomSheetDialog dialog;

    public BaseSheet(Context context) {
        this.context = context;
        build(null);
    }

    private void dismissOnClick(View v) {
        dialog.dismiss();
    }

    public void dismissIfShowing() {
        if(dialog.isShowing()) dialog.dismiss();
    }

    /**
     * A full-width view one dp tall, converted to pixels by WebContentLoader.dpToPx and filled
     * with the divider colour; build places one between neighbouring rows.
     */
    public View createDivider() {
        int padding = context.getResources().getDimensionPixelSize(DimenIds.item_padding_vertical);
        int horizontalPadding = context.getResources().getDimensionPixelSize(DimenIds.item_padding_horizontal);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, WebContentLoader.dpToPx(context, 1));
        View view = new View(context);
        view.setPadding(horizontalPadding, padding, horizontalPadding, padding);
        view.setBackgroundColor(ContextCompat.getColor(context, ColorIds.divider));
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Text size is read as a pixel dimension and applied with COMPLEX_UNIT_PX so it is not scaled
     * a second time. A null listener leaves the row with no click handler.
     */
    public TextView createItem(String title, View.OnClickListener onClick) {
        int padding = context.getResources().getDimensionPixelSize(DimenIds.item_padding_vertical);
        int horizontalPadding = context.getResources().getDimensionPixelSize(DimenIds.item_padding_horizontal);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tv_item = new TextView(context);
        tv_item.setText(title);
        tv_item.setGravity(Gravity.CENTER);
        tv_item.setPadding(horizontalPadding, padding, horizontalPadding, padding);
        tv_item.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(DimenIds.item_text_size));
        tv_item.setTextColor(ContextCompat.getColor(context, ColorIds.item_text));
        tv_item.setLayoutParams(lp);
        if(onClick != null) tv_item.setOnClickListener(onClick);
        return tv_item;
    }

    /**
     * Elements must be Views, since build casts each one; a null or empty list adds no subclass
     * rows. build calls this several times, so each call should yield new views.
     */
    protected abstract List createItems();

    // Fills the sheet with the subclass items followed by the extra items, separated by dividers.
    public void build(List ext_items) {
        // A null list counts as empty, which is what the constructor passes.
        if(ext_items == null) ext_items = new ArrayList();

        try {
            // The context must be an Activity to supply a layout inflater; any exception in the
            // steps below is caught and printed rather than thrown to the caller.
            View view = ((Activity)context).getLayoutInflater().inflate(LayoutIds.bottom_sheet_menu, null);

            // Each call makes a new dialog; one built earlier is no longer reached by
            // dismissIfShowing or showSheet.
            dialog = new BottomSheetDialog(context);

            LinearLayout ll_container = view.findViewById(ViewIds.ll_container);

            LinearLayout ll_cancel = view.findViewById(ViewIds.ll_cancel);

            if(createItems() != null && !createItems().isEmpty()) {
                for(int i=0; i<createItems().size(); i++) {
                    ll_container.addView((View)createItems().get(i));
                    // No divider follows the last subclass row, so three rows give row, divider,
                    // row, divider, row.
                    if(i != createItems().size()-1) ll_container.addView(createDivider());
                }
            }

            if(!ext_items.isEmpty()) {
                // A single divider separates the two groups only when both have rows; two subclass
                // rows and one extra give row, divider, row, divider, extra.
                if(createItems() != null && !createItems().isEmpty()) ll_container.addView(createDivider());
                for(int i=0; i<ext_items.size(); i++) {
                    ll_container.addView((View)ext_items.get(i));
                    if(i != ext_items.size()-1) ll_container.addView(createDivider());
                }
            }

            ll_cancel.setOnClickListener(v -> dismissOnClick(v));

            dialog.setContentView(view);
            // Looked up after setContentView, once the sheet frame exists; clearing its background
            // lets the inflated layout's own background show, and a missing frame is skipped.
            FrameLayout frameLayout = dialog.findViewById(BottomSheetIds.sheet_frame);
            if(frameLayout != null) frameLayout.setBackground(null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only when not already visible, so repeated calls do not stack.
     */
    public void showSheet() {
        if (!dialog.isShowing()) dialog.show();
    }

}
