/*
 * Inflates the light_generation_portal layout and keeps its root plus four child views, each
 * looked up once by id, so callers reach the detector overlay, guide image, hint and guide icon
 * without repeated findViewById calls.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.ixvovo.lakaffaapp.view.LightDetectorView;
import com.lakaffaapp.app.R;

/**
 * View binding for layout light_generation_portal: the detector overlay, guide image, hint and
 * guide icon.
 */
public final class LightGenerationPortalBinding {

    private final View rootView;

    public final LightDetectorView surfaceView;
    public final ImageView guideImage;
    public final TextView hintText;
    public final ImageView guideIcon;

    private LightGenerationPortalBinding(View rootView) {
        this.rootView = rootView;
        this.surfaceView = rootView.findViewById(R.id.surface_view);
        this.guideImage = rootView.findViewById(R.id.guide_image);
        this.hintText = rootView.findViewById(R.id.hint_text);
        this.guideIcon = rootView.findViewById(R.id.guide_icon);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no container's layout params apply to the root; the caller
     * attaches getRoot() wherever it is needed.
     */
    public static LightGenerationPortalBinding inflate(LayoutInflater inflater) {
        return new LightGenerationPortalBinding(inflater.inflate(R.layout.light_generation_portal, null, false));
    }
}
