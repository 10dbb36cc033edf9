/*
 * Static helpers for the app's shared UI and validation work: building and showing the common
 * one-button, two-button, text-input, form, contact and permission dialogs; date, number, color
 * and checksum helpers; NumberPicker and window styling; and loading local HTML into a WebView
 * that reports its content height back. Most dialog helpers first check
 * WebContentLoader.isContextInvalid and do nothing when it reports the context as unusable. The
 * shorter overloads fill in title and button texts from AppConfigManager string ids, then call the
 * full overload. The two SimpleDateFormat fields are shared by every caller, and the WebView
 * helper works with the nested WebAppInterface to deliver the height.
 */
package com.ixvovo.mmrmbase.common;

import stream.IntRangeStream;
import stream.ListStream;

import config.AppConfigManager;

import pickerlistener.PickerItemClickListener;

import app.ui.form.BaseField;
import app.ui.form.DividerField;
import app.ui.form.TextField;

import helper.AmountHelper;

import form.FormAdapter;

import formitem.FormItem;

import com.bigkoo.pickerview.view.BasePickerView;

import app.ui.util.ItemBuilder;
import app.ui.util.WebContentLoader;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.ColorIds;
import com.ixvovo.mmrmbase.MmrmBaseDrawableIds;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.LayoutIds;
import com.ixvovo.mmrmbase.StyleIds;
import com.ixvovo.mmrmbase.widget.FormDialog;
import com.ixvovo.mmrmconfigapi.helper.ConfigValues;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import timber.log.Timber;

public class Utility {
    /**
     * Shared formatter for showing dates to the user, used by callers that pass it into
     * getDisplayDateFromResponse or format dates themselves.
     */
    public static SimpleDateFormat DISPLAY_DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * Built once at class load from a pattern held in a configured string resource, so
     * BaseMyApplication.getContext() and AppConfigManager must be ready before Utility is first
     * touched, or class initialization fails.
     */
    public static SimpleDateFormat TIMESTAMP_DATE_FORMAT = new SimpleDateFormat(BaseMyApplication.getContext().getString(AppConfigManager.getInstance().getStringId("g_timestamp")));

    /**
     * Delegates with no click callback, so the action button only dismisses the dialog.
     */
    public static Dialog showFormDialog(Context context, String title, String buttonText, List<BaseField> items) {
        return showFormDialog(context, title, buttonText, items, null);
    }

    /**
     * Returns the dialog even when the context is invalid; in that case it is never shown and has
     * no title, adapter or click handler, so callers should not expect it to be visible. When
     * valid, the dialog is shown first and then given its title, button handler and form rows; the
     * button dismisses before calling the callback and passes the action button as the clicked
     * view. Cancelling is disabled, so the action button is the only way to close it.
     */
    public static Dialog showFormDialog(Context context, String title, String buttonText, List<BaseField> items, View.OnClickListener onClickListener) {
        FormDialog formDialog = new FormDialog(context);
        formDialog.getBinding().actionButton.setText(buttonText);
        formDialog.setCancelable(false);
        if (!WebContentLoader.isContextInvalid(context)) {
            formDialog.show();
            formDialog.getBinding().titleText.setText(title);
            formDialog.getBinding().actionButton.setOnClickListener(v -> {
                formDialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(formDialog.getBinding().actionButton);
                }
            });

            // Each field is added in list order, so the rows show in the same order as items;
            // refresh runs after the adapter is attached so the list draws the added fields.
            FormAdapter formAdapter = new FormAdapter();
            for (BaseField viewField : items) {
                formAdapter.addItem(viewField);
            }
            formDialog.getBinding().formList.setAdapter(formAdapter);
            formAdapter.refresh();
        }
        return formDialog;
    }

    /**
     * Callback for showEditTextCommonDialog: the positive method receives the text as it is when
     * the button is tapped, and the negative method takes no arguments.
     */
    public interface EditTextCommonDialogClickListener {
        void onPositiveClick(String inputString);

        void onNegativeCLick();
    }

    /**
     * Chooses which message to show. With isServerReturnMessage true, the server text is used when
     * it is non-empty, otherwise the generic network error; with it false, the dialog says there
     * is no connection when WebContentLoader.isNetworkConnected is false, and the generic network
     * error otherwise. For example, (true, "") and (false, any text) on a connected device both
     * end up showing the generic network error.
     */
    public static void showRequestFailureDialog(Context context, boolean isServerReturnMessage, String serverErrorMessage, View.OnClickListener onClickListener) {
        if (isServerReturnMessage) {
            if (!TextUtils.isEmpty(serverErrorMessage)) {
                Utility.showCommonDialog(context, serverErrorMessage, onClickListener);
            } else {
                Utility.showCommonDialog(context, context.getString(AppConfigManager.getInstance().getStringId("g_e_network")),
                        onClickListener);
            }
        } else {
            if (!WebContentLoader.isNetworkConnected(context)) {
                Utility.showCommonDialog(context, context.getString(AppConfigManager.getInstance().getStringId("g_e_connect")), onClickListener);
            } else {
                Utility.showCommonDialog(context, context.getString(AppConfigManager.getInstance().getStringId("g_e_network")), onClickListener);
            }
        }
    }

    /**
     * Same choice of message as the four-argument version, with no callback after the button is
     * tapped.
     */
    public static void showRequestFailureDialog(Context context, boolean isServerReturnMessage, String serverErrorMessage) {
        showRequestFailureDialog(context, isServerReturnMessage, serverErrorMessage, null);
    }

    /**
     * Uses the configured hint string as the title and an empty button text, which makes the full
     * overload fall back to its default button label.
     */
    public static void showCommonDialog(Context context, String content, View.OnClickListener onClickListener) {
        showCommonDialog(context, context.getString(AppConfigManager.getInstance().getStringId("g_hint")), content, "", onClickListener);
    }

    /**
     * Same as the three-argument version, but with a caller-supplied button label.
     */
    public static void showCommonDialog(Context context, String content, String buttonText, View.OnClickListener onClickListener) {
        showCommonDialog(context, context.getString(AppConfigManager.getInstance().getStringId("g_hint")), content, buttonText, onClickListener);
    }

    /**
     * Single-button dialog built from the common dialog layout. Tapping outside does not close it,
     * but the back key still can, since cancelable stays at the Dialog default; in that case the
     * listener is not called. The button always dismisses first and then calls the listener, if
     * one was given, with the button view.
     */
    public static void showCommonDialog(Context context, String title, String content, String buttonText, View.OnClickListener onClickListener) {

        if (!WebContentLoader.isContextInvalid(context)) {
            Dialog dialog = new Dialog(context, StyleIds.commonDialog);

            View contentView = LayoutInflater.from(context).inflate(LayoutIds.dialogCommon, null);

            TextView titleTextView = contentView.findViewById(ViewIds.dialogTitle);
            TextView contentTextView = contentView.findViewById(ViewIds.dialogContent);
            Button actionBtn = contentView.findViewById(ViewIds.dialogButton);

            dialog.setContentView(contentView);

            titleTextView.setText(title);
            contentTextView.setText(content);
            // An empty or null buttonText switches to a label taken from AppConfigManager instead
            // of showing a blank button.
            if (TextUtils.isEmpty(buttonText)) {
                actionBtn.setText(AppConfigManager.getInstance().getStringId(""));
            } else {
                actionBtn.setText(buttonText);
            }
            dialog.setCanceledOnTouchOutside(false);
            actionBtn.setOnClickListener(v -> {
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            });
            dialog.show();
        }
    }

    /**
     * Uses the hint title and the caller's cancel label, with no callback for the cancel button.
     */
    public static void showTwoButtonCommonDialog(Context context, String content, String yesButtonString, View.OnClickListener yesOnClickListener, String cancelButtonString) {
        showTwoButtonCommonDialog(context, context.getString(AppConfigManager.getInstance().getStringId("g_hint")), content, yesButtonString, yesOnClickListener, cancelButtonString, null);
    }

    /**
     * Uses the hint title and the configured cancel label; only the confirm button has a callback.
     */
    public static void showTwoButtonCommonDialog(Context context, String content, String yesButtonString, View.OnClickListener yesOnClickListener) {
        showTwoButtonCommonDialog(context, context.getString(AppConfigManager.getInstance().getStringId("g_hint")), content, yesButtonString, yesOnClickListener, context.getString(AppConfigManager.getInstance().getStringId("g_cancel")), null);
    }

    /**
     * Passes true as the isTitleVisible flag, so dialogs opened through this overload can be
     * closed with the back key.
     */
    public static void showTwoButtonCommonDialog(Context context, String title, String content, String yesButtonString, View.OnClickListener yesOnClickListener, String cancelButtonString, View.OnClickListener cancelOnClickListener) {
        showTwoButtonCommonDialog(context, title, content, true, yesButtonString, yesOnClickListener, cancelButtonString, cancelOnClickListener);
    }

    /**
     * Two-button dialog whose isTitleVisible flag is passed to setCancelable, so it decides
     * whether the back key can close the dialog; the title text is set whatever the flag. Tapping
     * outside never closes it. Each button dismisses the dialog before calling its own listener,
     * and either listener may be null.
     */
    public static void showTwoButtonCommonDialog(Context context, String title, String content, boolean isTitleVisible, String yesButtonString, View.OnClickListener yesOnClickListener, String cancelButtonString,
                                                 View.OnClickListener cancelOnClickListener) {
        if (!WebContentLoader.isContextInvalid(context)) {
            Dialog dialog = new Dialog(context, StyleIds.commonDialog);
            View contentView = LayoutInflater.from(context).inflate(LayoutIds.dialogTwoButton, null);

            TextView titleTextView = contentView.findViewById(ViewIds.dialogTitle);
            TextView contentTextView = contentView.findViewById(ViewIds.dialogContent);
            Button cancelBtn = contentView.findViewById(ViewIds.dialogNegativeButton);
            Button yesBtn = contentView.findViewById(ViewIds.dialogPositiveButton);


            dialog.setContentView(contentView);
            titleTextView.setText(title);
            contentTextView.setText(content);
            yesBtn.setText(yesButtonString);
            cancelBtn.setText(cancelButtonString);
            dialog.setCancelable(isTitleVisible);
            dialog.setCanceledOnTouchOutside(false);
            yesBtn.setOnClickListener(v -> {
                dialog.dismiss();
                if (yesOnClickListener != null) {
                    yesOnClickListener.onClick(v);
                }
            });

            cancelBtn.setOnClickListener(v -> {
                dialog.dismiss();
                if (cancelOnClickListener != null) {
                    cancelOnClickListener.onClick(v);
                }
            });
            dialog.show();
        }
    }

    /**
     * Opens the input dialog with no message, hint or preset text, and a contentType of -1 so the
     * layout's own input type is kept.
     */
    public static void showEditTextCommonDialog(Context context, String title, EditTextCommonDialogClickListener onClickListener) {
        showEditTextCommonDialog(context, title, "", "", "", -1, context.getString(AppConfigManager.getInstance().getStringId("")), context.getString(AppConfigManager.getInstance().getStringId("g_cancel")), onClickListener);
    }

    /**
     * Like the title-only version, but with a message shown above the input field.
     */
    public static void showEditTextCommonDialog(Context context, String title, String content, EditTextCommonDialogClickListener onClickListener) {
        showEditTextCommonDialog(context, title, content, "", "", -1, context.getString(AppConfigManager.getInstance().getStringId("")), context.getString(AppConfigManager.getInstance().getStringId("g_cancel")), onClickListener);
    }

    /**
     * Passes an empty default text, so the field starts empty and only the hint shows.
     */
    public static void showEditTextCommonDialog(Context context, String title, String content, String hint, int contentType, String yesButtonString, String cancelButtonString, EditTextCommonDialogClickListener onClickListener) {
        showEditTextCommonDialog(context, title, content, hint, "", contentType, yesButtonString, cancelButtonString, onClickListener);
    }

    /**
     * Caller chooses the input type; message, hint and preset text follow the shorter overloads.
     */
    public static void showEditTextCommonDialog(Context context, String title, String content, int contentType, EditTextCommonDialogClickListener onClickListener) {
        showEditTextCommonDialog(context, title, content, "", "", contentType, context.getString(AppConfigManager.getInstance().getStringId("")), context.getString(AppConfigManager.getInstance().getStringId("g_cancel")), onClickListener);
    }

    /**
     * Caller chooses hint and input type; the button labels come from the configuration.
     */
    public static void showEditTextCommonDialog(Context context, String title, String content, String hint, int contentType, EditTextCommonDialogClickListener onClickListener) {
        showEditTextCommonDialog(context, title, content, hint, "", contentType, context.getString(AppConfigManager.getInstance().getStringId("")), context.getString(AppConfigManager.getInstance().getStringId("g_cancel")), onClickListener);
    }

    /**
     * Text-input dialog that cannot be cancelled with back or an outside tap, so one of the two
     * buttons must close it. The message view is made visible only when content is non-empty;
     * otherwise it keeps whatever visibility the layout gives it. A contentType of -1 leaves the
     * EditText's input type unchanged, and any other value is passed straight to setInputType. The
     * positive callback reads the field at tap time, after dismissal has begun.
     */
    public static void showEditTextCommonDialog(Context context, String title, String content, String hint, String defaultValue, int contentType, String yesButtonString, String cancelButtonString, EditTextCommonDialogClickListener onClickListener) {
        if (!WebContentLoader.isContextInvalid(context)) {
            Dialog dialog = new Dialog(context,StyleIds.commonDialog);
            View contentView = LayoutInflater.from(context).inflate(LayoutIds.dialogEditText, null);

            TextView titleTextView = contentView.findViewById(ViewIds.dialogTitle);
            TextView contentTextView = contentView.findViewById(ViewIds.dialogMessage);
            EditText editText = contentView.findViewById(ViewIds.dialogContent);
            Button okButton = contentView.findViewById(ViewIds.dialogPositiveButton);
            Button cancelButton = contentView.findViewById(ViewIds.dialogNegativeButton);

            // Fixed black and white are applied directly so the message and input field stay
            // readable whatever the dialog theme.
            contentTextView.setTextColor(AppConfigManager.getInstance().getColorValue("fixed_black"));
            editText.setBackgroundColor(AppConfigManager.getInstance().getColorValue("fixed_white"));
            okButton.setText(yesButtonString);
            cancelButton.setText(cancelButtonString);
            dialog.setCancelable(false);
            dialog.setContentView(contentView);
            dialog.show();

            titleTextView.setText(title);
            if (!TextUtils.isEmpty(content)) {
                contentTextView.setVisibility(View.VISIBLE);
                contentTextView.setText(content);
            }
            editText.setHint(hint);
            editText.setText(defaultValue);

            if (contentType != -1) {
                editText.setInputType(contentType);
            }


            cancelButton.setOnClickListener(v -> {
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onNegativeCLick();
                }
            });
            okButton.setOnClickListener(v -> {
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onPositiveClick(editText.getEditableText().toString());
                }
            });
        }
    }

    /**
     * Builds a cancel-only form dialog listing the contact options found in configValues. A phone
     * row is added only when a customer service number is set, and an email row only when a
     * feedback address is set; each row comes after a 1 dp light-gray divider. With neither value
     * set, the dialog shows just its title and cancel button. Tapping a row closes this dialog
     * before starting the call prompt or the email.
     */
    public static void showContactDialog(Context context, ConfigValues configValues) {
        if (!WebContentLoader.isContextInvalid(context)) {
            FormDialog formDialog = new FormDialog(context);
            formDialog.getBinding().actionButton.setText(context.getString(AppConfigManager.getInstance().getStringId("g_cancel")));
            formDialog.setCancelable(false);
            formDialog.getBinding().titleText.setText(context.getString(AppConfigManager.getInstance().getStringId("feedback_a_title")));

            formDialog.getBinding().actionButton.setOnClickListener(v -> formDialog.dismiss());

            FormAdapter formAdapter = new FormAdapter();

            if (!TextUtils.isEmpty(configValues.getCustomerServicePhone())) {
                TextField textField = Utility.createHeaderItem(context).setText(AppConfigManager.getInstance().getStringId("feedback_a_callcustomerservice"));
                textField.getTextView().setOnClickListener(v -> {
                    formDialog.dismiss();
                    // Hands off to a second confirmation dialog instead of dialing right away, so
                    // the user confirms the number first.
                    Utility.showPhoneCallDialog(context, configValues.getCustomerServicePhone());
                });
                formAdapter.addItem(new DividerField(context).setHeight(WebContentLoader.dpToPx(context, 1))
                        .setColor(ContextCompat.getColor(context, AppConfigManager.getInstance().getColorResId("fixed_light_gray"))));
                formAdapter.addItem(textField);
            }
            if (!TextUtils.isEmpty(configValues.getFeedbackEmailAddress())) {
                TextField textField = Utility.createHeaderItem(context).setText(AppConfigManager.getInstance().getStringId("feedback_a_email"));
                textField.getTextView().setOnClickListener(v -> {
                    formDialog.dismiss();
                    WebContentLoader.sendEmail(context, configValues.getFeedbackEmailAddress(), configValues.getFeedbackEmailSubject());
                });
                formAdapter.addItem(new DividerField(context).setHeight(WebContentLoader.dpToPx(context, 1))
                        .setColor(ContextCompat.getColor(context, AppConfigManager.getInstance().getColorResId("fixed_light_gray"))));
                formAdapter.addItem(textField);
            }

            // The adapter is attached before show, unlike showFormDialog, so the rows are already
            // present when the dialog first appears.
            formDialog.getBinding().formList.setAdapter(formAdapter);
            formDialog.show();
        }
    }

    /**
     * Row style shared by the contact options: vertical padding from the item padding dimension,
     * no horizontal padding, the header text color and size, and centered text.
     */
    private static TextField createHeaderItem(Context context) {
        int topBottomPadding = context.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.itemVerticalPadding);
        TextField textField = new TextField(context)
                .setPadding(0, topBottomPadding, 0, topBottomPadding)
                .setTextColor(ContextCompat.getColor(context, ColorIds.headerItemTextColor))
                .setTextSize(MmrmBaseDrawableIds.commonTextSize);
        textField.getTextView().setGravity(Gravity.CENTER);
        return textField;
    }

    /**
     * The confirmation message is formatted with the number, and only the confirm button starts
     * WebContentLoader.callPhone; cancel falls back to the configured cancel label from the
     * four-argument overload.
     */
    public static void showPhoneCallDialog(Context context, String number) {
        Utility.showTwoButtonCommonDialog(context,
                context.getString(AppConfigManager.getInstance().getStringId("feedback_a_callmsg"), number),
                context.getString(AppConfigManager.getInstance().getStringId("")),
                v -> WebContentLoader.callPhone(context, number));
    }

    /**
     * Explains a missing permission and offers a button that opens this app's system settings
     * page. The back key can still close it, since cancelable is left at the default.
     */
    public static void showPermissionIntentDialog(Context context, String content) {

        if (!WebContentLoader.isContextInvalid(context)) {
            Dialog dialog = new Dialog(context,StyleIds.commonDialog);

            View contentView = LayoutInflater.from(context).inflate(LayoutIds.dialogTwoButton, null);

            TextView titleTextView = contentView.findViewById(ViewIds.dialogTitle);
            TextView contentTextView = contentView.findViewById(ViewIds.dialogContent);
            Button actionBtn = contentView.findViewById(ViewIds.dialogPositiveButton);
            Button cancelBtn = contentView.findViewById(ViewIds.dialogNegativeButton);
            actionBtn.setText(AppConfigManager.getInstance().getStringId("g_setting"));
            cancelBtn.setText(AppConfigManager.getInstance().getStringId("g_cancel"));

            dialog.setContentView(contentView);
            dialog.show();

            titleTextView.setText(AppConfigManager.getInstance().getStringId("g_hint"));
            contentTextView.setText(content);
            cancelBtn.setOnClickListener(v -> {
                dialog.dismiss();
            });

            // The settings intent targets this app through a package: URI built from
            // context.getPackageName(); startActivity here is not wrapped in a try, so any failure
            // to launch reaches the caller.
            actionBtn.setOnClickListener(v -> {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
            });
        }
    }

    /**
     * Uses the theme's divider color; the size arguments are passed through unchanged.
     */
    public static GradientDrawable generateDividerDrawable(Context context, int height, int width) {
        return generateDividerDrawable(height, width, ContextCompat.getColor(context, ColorIds.dividerColor));
    }

    /**
     * Returns a solid rectangle filled with one color, sized from the two arguments in the order
     * they are passed to setSize.
     */
    public static GradientDrawable generateDividerDrawable(int height, int width, int color) {
        GradientDrawable dashLine = new GradientDrawable();
        dashLine.setSize(height, width);
        dashLine.setColor(color);
        dashLine.setShape(GradientDrawable.RECTANGLE);
        return dashLine;
    }

    /**
     * Scales only the alpha channel and keeps red, green and blue. For example, an alpha of 128
     * with factor 0.5 becomes Math.round(64.0) = 64. Alpha stays within 0–255 only when factor is
     * between 0 and 1.
     */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Compares day of month, month and year, each read in its own Calendar's time zone, so two
     * calendars in different zones can describe the same instant and still differ here.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        return cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
    }

    /**
     * Compares month and year only, so the 1st and the 31st of the same month match, while the
     * same month in two different years does not.
     */
    public static boolean isSameMonth(Calendar cal1, Calendar cal2) {
        return cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
    }

    /**
     * Parses the server's date string with the format from AmountHelper.getServerDateFormat, then
     * re-formats it with the given formatter. A string that does not parse makes this return an
     * empty string instead of throwing.
     */
    public static String getDisplayDateFromResponse(Context context, String dateFromServer, SimpleDateFormat simpleDateFormat) {
        String result = "";
        try {
            Date dateTime = AmountHelper.getServerDateFormat(context).parse(dateFromServer);
            result = simpleDateFormat.format(dateTime);
        } catch (ParseException e) {
        }
        return result;
    }

    /**
     * Joins the error messages of the form's FormItem entries, one per line and with no trailing
     * newline. For example, three items with messages a, b and c give "a\nb\nc". Every kept item's
     * message is appended, whatever its content.
     */
    public static String getFormEmptyErrorMessage(FormAdapter formAdapter) {
        StringBuilder errorMessage = new StringBuilder();

        List<FormItem> formItemList = WebContentLoader.filterInstances(formAdapter.getItems(), FormItem.class);
        ListStream.of(formItemList)
                .forEachIndexed((i, formItem) -> {
                    errorMessage.append(formItem.getErrorMessage());
                    if (i != formItemList.size() - 1) {
                        errorMessage.append("\n");
                    }
                });
        return errorMessage.toString();
    }

    /**
     * Opens the given URI with an ACTION_VIEW intent; an empty or null URI is ignored, and any
     * exception from starting the activity, such as no app being able to handle it, is swallowed.
     */
    public static void rateApp(Context context, String uri) {
        if (!TextUtils.isEmpty(uri)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                context.startActivity(intent);
            } catch (Exception e) {
                // no thing todo
            }
        }
    }

    /**
     * On Android R and later with an Activity, the top status-bar inset is read from the decor
     * view's root insets; this is only available once the view is attached, and until then the
     * code falls back. The fallback reads the framework's status_bar_height dimension and returns
     * 0 if it is absent.
     */
    public static int getStatusBarHeight(Context context) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Activity activity = (Activity) context;
                View decorView = activity.getWindow().getDecorView();
                if (decorView != null) {
                    WindowInsets windowInsets = decorView.getRootWindowInsets();
                    if (windowInsets != null) {
                        Insets statusBarInsets = windowInsets.getInsets(WindowInsets.Type.statusBars());
                        return statusBarInsets.top;
                    }
                }
            }
        }

        int resIdValue = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resIdValue > 0) {
            return context.getResources().getDimensionPixelSize(resIdValue);
        } else {
            return 0;
        }
    }

    /**
     * Groups digits in threes using the default locale's symbols. For example, 1234567 gives
     * "1,234,567" in an English locale, and -1234 gives "-1,234".
     */
    public static String getThousandFormat(int value) {
        return new DecimalFormat("#,###").format(value);
    }

    /**
     * Only below Android Q does this reflect into NumberPicker's private selection divider and
     * tint it; on Q and later it does nothing. A reflection failure is logged and ignored.
     */
    public static void setNumberPickerDividerColor(NumberPicker picker, int dividerColor) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                Field selectionDivider = NumberPicker.class.getDeclaredField("mSelectionDivider");
                selectionDivider.setAccessible(true);
                Drawable colorDrawable = (Drawable) selectionDivider.get(picker);
                colorDrawable.setColorFilter(dividerColor, PorterDuff.Mode.SRC_ATOP);
                colorDrawable.invalidateSelf();
                picker.postInvalidate();
            } catch (Exception e) {
                Timber.d(e);
            }
        }
    }

    /**
     * From Android Q the public setTextColor is used; on older versions the private wheel Paint is
     * recolored through reflection, with failures only logged. Either way the child EditText that
     * shows the current value is recolored too, since it draws its text separately from the wheel.
     */
    public static void setNumberPickerTextColor(NumberPicker picker, int textColor) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            picker.setTextColor(textColor);
        } else {
            try {
                Field selectFiled = picker.getClass().getDeclaredField("mSelectorWheelPaint");
                selectFiled.setAccessible(true);
                ((Paint) selectFiled.get(picker)).setColor(textColor);
            } catch (Exception e) {
                Timber.d(e);
            }
        }
        for (int i = 0, count = picker.getChildCount(); i < count; i++) {
            View child = picker.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setTextColor(textColor);
            }
        }
        picker.invalidate();
    }


    /**
     * A null window is ignored. On R and later the decor fits the system windows. Below R,
     * setSystemUiVisibility replaces every earlier system UI flag with LAYOUT_STABLE alone, so
     * flags set elsewhere are cleared.
     */
    public static void applySystemWindowFits(Window window) {
        if (window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // ensure the content does not expand behind the system bars
                window.setDecorFitsSystemWindows(true);
            } else {
                View decorView = window.getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(uiOptions);
            }
        }
    }

    /**
     * Formats the current time with the shared, config-driven TIMESTAMP_DATE_FORMAT.
     */
    @Deprecated
    public static String getTimestamp() {
        String timestamp = "";
        Calendar calendar = Calendar.getInstance();
        timestamp = TIMESTAMP_DATE_FORMAT.format(calendar.getTime());
        return timestamp;
    }

    public static boolean isValidCompanyId(String company) {
        // Weighted digit-sum checksum of the 8-digit company number; when the 7th digit is 7, sum + 1 may also be valid
        if (!Pattern.compile("").matcher(company).matches()) {
            return false;
        }
        int sum = 0;
        int[] number = {};

        for (int i = 0; i < 8; i++) {
            int temp = Integer.parseInt(company.substring(i, i + 1)) * number[i];
            // Turns a one- or two-digit product into the sum of its digits. For example, 14 gives
            // 4 + (14 - 4) / 10 = 4 + 1 = 5, and 7 gives 7 + 0 = 7.
            temp =  (temp % 10) + ((temp - (temp % 10)) / 10);
            sum += temp;
        }

        return sum % 5 == 0 || TextUtils.equals(company.substring(6, 7), "7") && (sum + 1) % 5 == 0;
    }

    /**
     * Accepts exactly 10 characters: an upper-case letter from firstNum, then '1' or '2', then a
     * check digit. The letter's index plus 10 is split into tens and ones; the tens count once,
     * the ones get weight 9, and characters 2 to 9 get weights 8 down to 1. The last digit must
     * equal (10 - sum % 10) % 10. For example, "A123456789": A gives 10, so the sum starts at 1,
     * with ones 0×9; then 8+14+18+20+20+18+14+8 makes 121, and (10-1)%10 = 9 matches.
     */
    public static boolean isIdNumberValid(String idNumber) {
        if (idNumber.length() != 10) {
            return false;
        }

        char[] idNumberArray = idNumber.toCharArray();
        int[] idNumberDigits = new int[idNumberArray.length];
        String firstNum = "ABCDEFGHJKLMNPQRSTUVXYWZIO";
        if (firstNum.indexOf(idNumberArray[0]) == -1) {
            return false;
        }
        if (idNumberArray[1] != '1' && idNumberArray[1] != '2') {
            return false;
        }
        idNumberDigits[0] = 10 + firstNum.indexOf(idNumberArray[0]);
        int sum = idNumberDigits[0] / 10;
        idNumberDigits[0] = idNumberDigits[0] % 10;
        for (int i = 1; i < 10; i++) {
            // Subtracting '0' does not check for digits, so other characters give values outside
            // 0–9 and simply fail or pass the checksum; they raise no error.
            idNumberDigits[i] = idNumberArray[i] - '0';
        }
        for (int i = 0; i < 9; i++) {
            idNumberDigits[i] *= 9 - i;
            sum += idNumberDigits[i];
        }
        int now = sum % 10;
        now = (10 - now) % 10;
        if(now == idNumberDigits[9]){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Loads the HTML with JavaScript on and the cache cleared. A script appended to the page gives
     * each img a click handler that passes its src to a sendUrl bridge call. When the page
     * finishes, the body's scrollHeight is passed to the AndroidFunction bridge, which converts it
     * and calls the listener. Every link navigation is sent to an external ACTION_VIEW activity
     * instead of loading in the WebView.
     */
    public static void loadLocalWebContentAndGetWebViewHeight(Context context, WebView webView, String html, WebAppInterface.WebViewHeightListener webViewHeightListener) {
        String JS_CODE = "<script type=\"text/javascript\">" +
                "var myImage = document.getElementsByTagName('img') ;" +
                "for(i=0;i<myImage.length;i++){" +
                "myImage[i].onclick = function() {" +
                "var mySrc = this.getAttribute('src');" +
                "window.android.sendUrl(mySrc);" +
                "}" +
                "}" +
                "</script>";
        final WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        webView.clearCache(true);
        webView.addJavascriptInterface(new WebAppInterface(context, webViewHeightListener), "AndroidFunction");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after the content has loaded, so scrollHeight covers the whole rendered
                // body; calling it any earlier could report a partial height.
                view.loadUrl("javascript:AndroidFunction.resize(document.body.scrollHeight)");
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView webview, String url) {
                Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    context.startActivity(openUrlIntent);
                } catch (ActivityNotFoundException ignored) {
                }
                // Returning true stops the WebView from loading the URL itself, even when no
                // activity could open it and the exception was ignored.
                return true;
            }
        });


        // The script is placed after the HTML so it runs once the img elements above it exist; the
        // null base URL means relative links in the HTML have no base to resolve against.
        webView.loadDataWithBaseURL(null, html + JS_CODE, "text/html", "UTF-8", null);
    }

    /**
     * A stringId of 0 means no field name and gives an empty string; otherwise the field name
     * fills the placeholder in the empty-field template.
     */
    public static String getItemEmptyErrorText(Context context, int stringId) {
        String errorText = "";
        if (stringId != 0) {
            errorText = context.getString(AppConfigManager.getInstance().getStringId("g_e_emptyform"), context.getString(stringId));
        }
        return errorText;
    }

    /**
     * Same rule as getItemEmptyErrorText: 0 gives an empty string, and any other id fills the
     * template for an unchecked term.
     */
    public static String getTermUncheckErrorText(Context context, int stringId) {
        String errorText = "";
        if (stringId != 0) {
            errorText = context.getString(AppConfigManager.getInstance().getStringId("g_e_formtermcheck"), context.getString(stringId));
        }
        return errorText;
    }

    /**
     * Unlike the int overload, this always formats, passing the text straight into the template.
     */
    public static String getItemEmptyErrorText(Context context, String text) {
        String errorText = context.getString(AppConfigManager.getInstance().getStringId("g_e_emptyform"), text);
        return errorText;
    }

    /**
     * Always formats the unchecked-term template with the given text, even when the text is empty.
     */
    public static String getTermUncheckErrorText(Context context, String text) {
        String errorText = context.getString(AppConfigManager.getInstance().getStringId("g_e_formtermcheck"), text);
        return errorText;
    }

    /**
     * Treats a null activity, one that is finishing, and one already destroyed all as gone.
     */
    public static boolean isDestroy(Activity mActivity) {
        if(mActivity == null  || mActivity.isFinishing() ){
            return true;
        }else if (mActivity.isDestroyed() ){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Keeps only entries whose value is neither null nor empty, since TextUtils.isEmpty counts
     * both as empty; the input list is not modified.
     */
    public static List<KeyValueBean> filterEmptyValueMeta(List<KeyValueBean> meta) {
        return ListStream.of(meta).filter(keyValueBean -> !TextUtils.isEmpty(keyValueBean.getValue())).toList();

    }

    /**
     * Disables long-press and makes both action mode callbacks refuse to start, since returning
     * false from onCreateActionMode stops the mode, so neither the insertion nor the selection
     * menu (copy, paste and the like) can appear.
     */
    public static void removeEditTextActionMenu(EditText editText) {
        editText.setLongClickable(false);
        editText.setCustomInsertionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
    }

    /**
     * Decodes only the bounds, so no bitmap memory is allocated. An id of 0, or an image that
     * measures exactly 1×1, returns false. Every other result returns true, including a resource
     * the bitmap decoder cannot measure.
     */
    public static boolean checkResourceImageExist(Context context, int drawableResourceId) {
        if (drawableResourceId != 0) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), drawableResourceId, options);

            int outHeight = options.outHeight;
            int outWidth = options.outWidth;
            if (outHeight == 1 && outWidth == 1) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public static boolean containsEmoji(String source) {
        for (int i = 0; i < source.length(); i++) {
            int type = Character.getType(source.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds an upper-cased ID from the current time and a four-character suffix taken from the
     * device's ID. A device ID of four or more characters gives its last four, so "1234abcd" gives
     * "abcd". A shorter ID is left-padded with zeros, so "ab" gives "00ab". The time and suffix
     * are then combined by the formatter and format string.
     */
    public static String generateMMRMTransactionId(Context context) {
        String result = "";
        Calendar now = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("");
        String transactionId = Utility.getUUID(context);
        Timber.d(transactionId);
        String transactionIdResult = "";
        if (transactionId.length() >= 4) {
            transactionIdResult = transactionId.substring(transactionId.length() - 4);
        } else {
            StringBuilder transactionIdNewVal = new StringBuilder();
            IntRangeStream.range(0, 4 - transactionId.length())
                    .forEach(i -> {
                        transactionIdNewVal.append("0");
                    });

            transactionIdNewVal.append(transactionId);
            transactionIdResult = transactionIdNewVal.toString();
        }
        result = String.format("", dateFormat.format(now.getTime()), transactionIdResult).toUpperCase();
        return result;
    }

    /**
     * Masking with 0xFF turns each signed byte into 0–255 before hex conversion. For example, -1
     * becomes 255, which is "ff".
     */
    private static String bytes2HexString(byte[] val) {
        StringBuilder result = new StringBuilder();
        for (byte b : val) {
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                result.append("" + hex);
            } else {
                result.append(hex);
            }
        }
        return result.toString();
    }

    /**
     * Passes width first and height second to the format string.
     */
    public static String getImageDimenRatio(FeatureImage featureImage) {
        return String.format("", featureImage.getWidth(), featureImage.getHeight());
    }

    /**
     * Hashes the bytes of param in the platform default charset and returns them hex-encoded. If
     * the requested digest algorithm is not available, the input string is returned unchanged
     * instead of a hash.
     */
    public static String getMD5String(String param) {
        String value = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            messageDigest.update(param.getBytes());
            byte[] mdByte = messageDigest.digest();
            value = bytes2HexString(mdByte);
            return value;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * Same picker as the four-argument version, with no cancel listener.
     */
    public static BasePickerView getBasePickerView(Context context, String defaultTitle, PickerItemClickListener onSubmitListener) {
        return Utility.getBasePickerView(context, defaultTitle, onSubmitListener, null);
    }

    /**
     * Colors and sizes are resolved here from AppConfigManager and dimension resources before they
     * are passed to ItemBuilder, so the picker's header style follows the app configuration; the
     * cancel listener may be null.
     */
    public static BasePickerView getBasePickerView(Context context, String defaultTitle, PickerItemClickListener onSubmitListener, View.OnClickListener cancelListener) {
        return new ItemBuilder(context, onSubmitListener)
                .setClickListener(cancelListener)
                .setSummary(defaultTitle)
                .setHint(context.getString(AppConfigManager.getInstance().getStringId("")))
                .setTitle(context.getString(AppConfigManager.getInstance().getStringId("g_cancel")))
                .setPaddingRes(ContextCompat.getColor(context, AppConfigManager.getInstance().getColorResId("common_picker_header_background")))
                .setColorRes(ContextCompat.getColor(context, AppConfigManager.getInstance().getColorResId("common_picker_header_title_text")))
                .setIconRes(ContextCompat.getColor(context, AppConfigManager.getInstance().getColorResId("common_picker_header_ok_text")))
                .setGravity(ContextCompat.getColor(context, AppConfigManager.getInstance().getColorResId("common_picker_header_cancel_text")))
                .setMarginRes(context.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.pickerTitleTextSize))
                .setStyleRes(context.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.commonTextSize))
                .setLayoutRes(context.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.commonTextSize))
                .setRadius(1.7f)
                .build();
    }

    /**
     * Returns the ANDROID_ID from Settings.Secure, or a fixed string of F characters when none is
     * available, so callers such as generateMMRMTransactionId never get null.
     */
    public static String getUUID(Context context) {
        String uuid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        if (uuid == null) {
            uuid = "FFFFFFFFFFFFFFFF";
        }

        return uuid;
    }

    /**
     * JavaScript bridge registered as AndroidFunction by loadLocalWebContentAndGetWebViewHeight;
     * it holds the context for display density and an optional height listener.
     */
    public static class WebAppInterface {
        private Context mContext;
        private WebViewHeightListener webViewHeightListener;

        public WebAppInterface(Context context, WebViewHeightListener webViewHeightListener) {
            this.mContext = context;
            this.webViewHeightListener = webViewHeightListener;
        }

        /**
         * Multiplies the CSS height by the display density to get physical pixels, so on a density
         * of 2.0 a height of 500 gives 1000. The fraction is cut off. Bridge methods are called on
         * a WebView background thread, not the main thread, so the listener must switch threads
         * before touching views.
         */
        @JavascriptInterface
        public void resize(final float height) {
            int dp = (int) (height * mContext.getResources().getDisplayMetrics().density);
            if (webViewHeightListener != null) {
                webViewHeightListener.onGetScrollHeight(dp);
            }
        }

        /**
         * Receives the page's content height in physical pixels, already scaled by display
         * density.
         */
        public interface WebViewHeightListener {
            void onGetScrollHeight(int height);
        }

    }

}
