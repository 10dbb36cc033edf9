package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.wmaformview.FormView;

/**
 * View binding for layout form_dialog: a title, the form rows and one bottom button. Callers
 * name the button actionButton or cancelButton, and the row list formList, formView or itemList;
 * each pair or triple is the same view.
 */
public final class FormDialogBinding {

    private final View rootView;

    public final TextView titleText;
    public final FormView formList;
    public final FormView formView;
    public final FormView itemList;
    public final TextView actionButton;
    public final TextView cancelButton;

    private FormDialogBinding(View rootView, TextView titleText, FormView formList, TextView actionButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.formList = formList;
        this.formView = formList;
        this.itemList = formList;
        this.actionButton = actionButton;
        this.cancelButton = actionButton;
    }

    public View getRoot() {
        return rootView;
    }

    public static FormDialogBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.form_dialog, null, false));
    }

    public static FormDialogBinding bind(View rootView) {
        return new FormDialogBinding(rootView,
                rootView.findViewById(R.id.title_text),
                rootView.findViewById(R.id.form_list),
                rootView.findViewById(R.id.action_button));
    }
}
