/*
 * Inflates contact_item and finds its phone, address and e-mail texts in the private constructor,
 * with inflate as the only entry point. The one-argument form uses no parent and leaves the root
 * detached.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ixvovo.mmrmbase.R;

/**
 * View binding for layout contact_item: phone, address and e-mail texts.
 */
public final class ContactItemBinding {

    private final View rootView;

    public final TextView telText;
    public final TextView addressText;
    public final TextView emailText;

    private ContactItemBinding(View rootView) {
        this.rootView = rootView;
        this.telText = rootView.findViewById(R.id.tel_text);
        this.addressText = rootView.findViewById(R.id.address_text);
        this.emailText = rootView.findViewById(R.id.email_text);
    }

    public View getRoot() {
        return rootView;
    }

    public static ContactItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContactItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.contact_item, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView. The root
        // already carries the parent's layout params from the inflate above.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return new ContactItemBinding(rootView);
    }
}
