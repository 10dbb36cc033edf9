/*
 * Wraps the nearest_store layout: inflate builds the view tree, the private constructor looks up
 * the four store views by id, and getRoot returns the tree for the caller to show.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.ixvovo.mmrmbase.R;

/**
 * View binding for layout nearest_store: nearest store title, address, phone and arrow.
 */
public final class NearestStoreBinding {

    private final View rootView;

    public final TextView storeTitle;
    public final TextView storeAddress;
    public final TextView storeTel;
    public final ImageView storeArrow;

    private NearestStoreBinding(View rootView) {
        this.rootView = rootView;
        this.storeTitle = rootView.findViewById(R.id.nearest_store_title);
        this.storeAddress = rootView.findViewById(R.id.nearest_store_address);
        this.storeTel = rootView.findViewById(R.id.nearest_store_tel);
        this.storeArrow = rootView.findViewById(R.id.nearest_store_arrow);
    }

    public View getRoot() {
        return rootView;
    }

    public static NearestStoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent so the root gets layout params from it, but never lets the inflater
     * attach; the view is added only when attachToParent is true, and that case needs a non-null
     * parent.
     */
    public static NearestStoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.nearest_store, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return new NearestStoreBinding(rootView);
    }
}
