/*
 * Builds a non-cancelable password prompt from the shared edit-text dialog layout, filling its
 * title, hint and button labels from strings looked up by key through AppConfigManager. The
 * confirm and cancel handlers each dismiss the dialog and then report to the optional callback,
 * confirm with the typed text. create only builds the dialog; the caller has to show it.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvovo.mmrmbase.LayoutIds;
import com.ixvovo.mmrmbase.StyleIds;
import com.ixvovo.mmrmbase.ViewIds;

import config.AppConfigManager;

/**
 * Asks the member for the login password: a title, a password field, cancel and confirm. Confirm
 * passes the entered text to the callback; both buttons close the dialog.
 */
public class PasswordVerifyDialog {

    public interface Callback {
        void onConfirmClick(String password);

        void onCancelClick();
    }

    /**
     * callback may be null; the buttons then only close the dialog.
     */
    public static Dialog create(Context context, Callback callback) {
        Dialog dialog = new Dialog(context, StyleIds.commonDialog);
        View contentView = LayoutInflater.from(context).inflate(LayoutIds.dialogEditText, null);
        TextView titleTextView = contentView.findViewById(ViewIds.dialogTitle);
        EditText editText = contentView.findViewById(ViewIds.dialogContent);
        Button okButton = contentView.findViewById(ViewIds.dialogPositiveButton);
        Button cancelButton = contentView.findViewById(ViewIds.dialogNegativeButton);

        titleTextView.setText(context.getString(AppConfigManager.getInstance().getStringId("memberverifypwd_title")));
        editText.setHint(context.getString(AppConfigManager.getInstance().getStringId("memberverifypwd_p_pwd")));
        // The text class combined with the password variation masks the typed characters.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        okButton.setText(context.getString(AppConfigManager.getInstance().getStringId("g_ok")));
        cancelButton.setText(context.getString(AppConfigManager.getInstance().getStringId("g_cancel")));
        // Back presses and outside touches do not close the dialog, so the two buttons are the
        // ways out and one callback method runs each time it closes through them.
        dialog.setCancelable(false);
        dialog.setContentView(contentView);

        cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onCancelClick();
            }
        });
        okButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                // Reads the field at click time, so this is whatever was typed, or "" if nothing
                // was.
                callback.onConfirmClick(editText.getEditableText().toString());
            }
        });
        return dialog;
    }
}
