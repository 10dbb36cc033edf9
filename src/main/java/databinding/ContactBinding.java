/*
 * Inflates the contact layout and finds its four texts and the arrow image in the private
 * constructor. There is no bind method, so inflate is the only entry point. The one-argument
 * inflate passes a null parent, which gives a detached root without layout params from a
 * container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.ixvovo.mmrmbase.R;

/**
 * View binding for layout contact: contact title, phone, e-mail, address and arrow.
 */
public final class ContactBinding {

    private final View rootView;

    public final TextView contactTitle;
    public final TextView contactTel;
    public final TextView contactEmail;
    public final TextView contactAddress;
    public final ImageView contactArrow;

    /**
     * Each lookup runs once here, and a missing id leaves only that field null.
     */
    private ContactBinding(View rootView) {
        this.rootView = rootView;
        this.contactTitle = rootView.findViewById(R.id.contact_title);
        this.contactTel = rootView.findViewById(R.id.contact_tel);
        this.contactEmail = rootView.findViewById(R.id.contact_email);
        this.contactAddress = rootView.findViewById(R.id.contact_address);
        this.contactArrow = rootView.findViewById(R.id.contact_arrow);
    }

    public View getRoot() {
        return rootView;
    }

    public static ContactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.contact, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return new ContactBinding(rootView);
    }
}
