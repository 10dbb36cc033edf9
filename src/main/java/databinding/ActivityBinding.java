/*
 * Inflates the forget-password SMS layout and keeps direct references to its logo image and form
 * view. Both are found by id once, in inflate, so callers never look them up again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixvovo.mmrmmember.R;
import com.ixvovo.wmaformview.FormView;

/**
 * View binding for layout member_activity_forget_password_sms: the logo above the form.
 */
public final class ActivityBinding {

    private final View rootView;

    public final ImageView logoView;
    public final FormView formView;

    private ActivityBinding(View rootView, ImageView logoView, FormView formView) {
        this.rootView = rootView;
        this.logoView = logoView;
        this.formView = formView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root
        // unattached, so the caller must add it to the screen, for example through getRoot.
        View rootView = inflater.inflate(R.layout.member_activity_forget_password_sms, null, false);
        return new ActivityBinding(rootView,
                rootView.findViewById(R.id.forget_password_sms_logo),
                rootView.findViewById(R.id.forget_password_sms_form));
    }
}
