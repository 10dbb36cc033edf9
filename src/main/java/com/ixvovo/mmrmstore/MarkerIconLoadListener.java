/*
 * Puts the loaded selected pin bitmap on a clicked map marker at full opacity, then tells the
 * owning StoreMapFragment's listener, if any, which store is selected.
 */
package com.ixvovo.mmrmstore;

import android.graphics.Bitmap;

import com.ixvovo.mmrmbase.helper.ImageHelper;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

class MarkerIconLoadListener
implements ImageHelper.BitmapLoadListener {
    final StoreMapFragment storeMapFragment;
    final Marker marker;

    MarkerIconLoadListener(StoreMapFragment storeMapFragment, Marker marker) {
        this.storeMapFragment = storeMapFragment;
        this.marker = marker;
    }

    @Override
    public void onComplete(Bitmap bitmap) {
        this.marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        this.marker.setAlpha(1.0f);
        // selectedStoreId is read when the load finishes, not when it started, so after two quick
        // clicks the id reported is the later click's store.
        if (this.storeMapFragment.listener != null) {
            this.storeMapFragment.listener.onStoreSelected(this.storeMapFragment.selectedStoreId);
        }
    }
}
