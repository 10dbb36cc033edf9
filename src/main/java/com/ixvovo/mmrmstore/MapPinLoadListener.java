/*
 * Finishes a tap on the recommend store map. When the selected pin bitmap arrives, it puts that
 * icon on the tapped marker at full opacity and then reports the selection to the fragment's
 * listener, if one is set.
 */
package com.ixvovo.mmrmstore;

import android.graphics.Bitmap;

import com.ixvovo.mmrmbase.helper.ImageHelper;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

class MapPinLoadListener implements ImageHelper.BitmapLoadListener {
    final RecommendStoreMapFragment fragment;
    final Marker marker;

    MapPinLoadListener(RecommendStoreMapFragment fragment, Marker marker) {
        this.fragment = fragment;
        this.marker = marker;
    }

    @Override
    public void onComplete(Bitmap bitmapPin) {
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmapPin));
        marker.setAlpha(1.0f);
        if (fragment.listener != null) {
            // selectedStoreId is read when the bitmap arrives, not when the load began, so a newer
            // tap made in the meantime is the one reported.
            fragment.listener.onStoreSelected(fragment.selectedStoreId);
        }
    }
}
