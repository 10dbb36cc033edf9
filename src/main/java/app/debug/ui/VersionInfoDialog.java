/*
 * Bottom-sheet dialog fragment listing device and build details followed by caller-supplied text
 * lines, with a secondary and a primary button reported to an optional ActionListener. newInstance
 * packs the version name, build type and content list into arguments, the list as a Gson JSON
 * string, and onCreate reads them back. onAttach keeps the host context that createRow and
 * buildInfoRows use, so those work only once the fragment is attached. setupDialog inflates the
 * layout, keeps the sheet from being hidden and adds one bold row per line. A shown flag, set in
 * show and cleared in onDismiss, blocks a second show.
 */
package app.debug.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.ui.util.WebContentLoader;
import resources.ColorIds;
import resources.DimenIds;
import resources.LayoutIds;
import resources.ViewIds;
import resources.StringIds;
import resources.StyleIds;

public class VersionInfoDialog extends BottomSheetDialogFragment {
    /**
     * Optional; both click handlers check it for null, so with no listener the buttons do nothing.
     */
    private ActionListener listener;
    private String versionName, buildType;
    private List content;
    protected Context hostContext;
    /**
     * True from a show call until onDismiss.
     */
    private boolean shown;

    public interface ActionListener {
        void onSecondary();
        void onPrimary();
    }

    private void onSecondaryClick(View v) {
        if(listener != null) listener.onSecondary();
    }

    private void onPrimaryClick(View v) {
        if(listener != null) listener.onPrimary();
    }

    /**
     * The list travels in the Bundle as JSON, so only its serialised form survives; onCreate
     * parses it back as a list of strings.
     */
    public static VersionInfoDialog newInstance(String version, String type, List content) {
        VersionInfoDialog buildVersionInfoDialog = new VersionInfoDialog();
        Bundle args = new Bundle();
        args.putString("version_name", version);
        args.putString("build_type", type);
        args.putString("content", new Gson().toJson(content));
        buildVersionInfoDialog.setArguments(args);
        return buildVersionInfoDialog;
    }

    /**
     * One padding dimension is used on all four sides; the text size is applied as raw pixels so
     * it is not scaled again.
     */
    protected TextView createRow(String text) {
        int padding = getResources().getDimensionPixelSize(DimenIds.row_padding);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(hostContext);
        textView.setText(text);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, hostContext.getResources().getDimensionPixelSize(DimenIds.row_text_size));
        textView.setTextColor(ContextCompat.getColor(hostContext, ColorIds.row_text));
        textView.setLayoutParams(lp);
        return textView;
    }

    /**
     * Scans the public fields of Build.VERSION_CODES and returns the name of the first int field
     * equal to sdk, or an empty string when none matches, in which case the row shows the release
     * and number with a blank between them.
     */
    private static String codeName(int sdk) {
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            try {
                if (field.getType() == int.class && field.getInt(null) == sdk) return field.getName();
            } catch (IllegalAccessException e) {
                // skip inaccessible field
            }
        }
        return "";
    }

    /**
     * Four rows, each built with info_format from a label and a value: OS release with codename
     * and SDK number, manufacturer and model, version name, then build type. The last two use the
     * values read in onCreate, which stay null if no arguments were set.
     */
    public List buildInfoRows() {
        List list = new ArrayList();
        // The release codename comes from the Build.VERSION_CODES field whose value equals SDK_INT.
        list.add(hostContext.getString(StringIds.info_format, getString(StringIds.device_label), String.format("%s %s ( %d )", Build.VERSION.RELEASE, codeName(Build.VERSION.SDK_INT), Build.VERSION.SDK_INT)));
        list.add(hostContext.getString(StringIds.info_format, getString(StringIds.device_label), String.format("%s %s", Build.MANUFACTURER, Build.MODEL)));
        list.add(getString(StringIds.info_format, getString(StringIds.version_label), versionName));
        list.add(getString(StringIds.info_format, getString(StringIds.build_type_label), buildType));
        return list;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.hostContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            this.versionName = getArguments().getString("version_name");
            this.buildType = getArguments().getString("build_type");
            // Parsed with String.class because setupDialog casts every content element to String.
            this.content = WebContentLoader.fromJsonList(getArguments().getString("content"), String.class);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.shown = false;
        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sets the window's animation to the sheet_animation style and turns off dimming behind
        // the sheet.
        dialog.getWindow().getAttributes().windowAnimations = StyleIds.sheet_animation;
        dialog.getWindow().setDimAmount(0f);
        return dialog;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), LayoutIds.dialog_version_info, null);
        dialog.setContentView(contentView);

        // The parent of the inflated view is the sheet container driven by BottomSheetBehavior;
        // making it non-hideable and ignoring outside touches means the sheet cannot be swiped
        // away or closed by tapping outside it.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());
        behavior.setHideable(false);
        dialog.setCanceledOnTouchOutside(false);
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        LinearLayout ll_container = contentView.findViewById(ViewIds.ll_container);

        TextView secondary = contentView.findViewById(ViewIds.tv_secondary);
        TextView primary = contentView.findViewById(ViewIds.tv_primary);

        secondary.setOnClickListener(v -> onSecondaryClick(v));
        primary.setOnClickListener(v -> onPrimaryClick(v));

        // Info rows are added before content rows, each as its own TextView from createRow.
        List list = buildInfoRows();
        for(int i=0; i<list.size(); i++) {
            ll_container.addView(createRow((String)list.get(i)));
        }

        for(int i=0; i<content.size(); i++) {
            ll_container.addView(createRow((String)content.get(i)));
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Returning early keeps a second call from adding the fragment again while it is still up.
        if (shown) return;
        super.show(manager, tag);
        this.shown = true;
    }

}
