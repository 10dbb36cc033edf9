/*
 * Inflates crop_image with no parent and looks up the crop view and its two image buttons inside
 * inflate itself. There is no bind method, so a root inflated elsewhere cannot be wrapped.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.canhub.cropper.CropImageView;
import com.ixvovo.mmrmbase.R;

/**
 * View binding for layout crop_image: the crop view with its close and confirm buttons.
 */
public final class CropImageBinding {

    private final View rootView;

    public final CropImageView cropImageView;
    public final ImageView closeButton;
    public final ImageView confirmButton;

    private CropImageBinding(View rootView, CropImageView cropImageView, ImageView closeButton, ImageView confirmButton) {
        this.rootView = rootView;
        this.cropImageView = cropImageView;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
    }

    public View getRoot() {
        return rootView;
    }

    public static CropImageBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.crop_image, null, false);
        // Any missing id passes null into the constructor, which stores it without checking.
        return new CropImageBinding(rootView,
                rootView.findViewById(R.id.crop_image_view),
                rootView.findViewById(R.id.crop_image_close_button),
                rootView.findViewById(R.id.crop_image_confirm_button));
    }
}
