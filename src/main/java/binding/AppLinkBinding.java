package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvovo.mmrmbase.R;

/**
 * View binding of layout app_link (AppLinkActivity), written by hand as the view binding tool
 * would make it: one field per view with an id.
 */
public final class AppLinkBinding {

    private final ConstraintLayout rootView;

    public final ImageView splashImage;

    public final TextView loadingText;

    private AppLinkBinding(ConstraintLayout rootView, ImageView splashImage, TextView loadingText) {
        this.rootView = rootView;
        this.splashImage = splashImage;
        this.loadingText = loadingText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AppLinkBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.app_link, null, false);
        return new AppLinkBinding((ConstraintLayout) root,
                root.findViewById(R.id.splash_image),
                root.findViewById(R.id.loading_text));
    }
}
