/*
 * Inflates light_generation_ar with no parent and finds the AR scene view and its close button in
 * the private constructor. inflate is the only entry point.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import com.google.ar.sceneform.ArSceneView;
import com.lakaffaapp.app.R;

/**
 * View binding for layout light_generation_ar: the AR scene view and its close button.
 */
public final class LightGenerationArBinding {

    private final View rootView;

    public final ArSceneView arSceneView;
    public final Button closeButton;

    private LightGenerationArBinding(View rootView) {
        this.rootView = rootView;
        this.arSceneView = rootView.findViewById(R.id.ar_scene_view);
        this.closeButton = rootView.findViewById(R.id.close_button);
    }

    public View getRoot() {
        return rootView;
    }

    public static LightGenerationArBinding inflate(LayoutInflater inflater) {
        // The root is detached and has no layout params from a container, and a missing id leaves
        // that field null.
        return new LightGenerationArBinding(inflater.inflate(R.layout.light_generation_ar, null, false));
    }
}
