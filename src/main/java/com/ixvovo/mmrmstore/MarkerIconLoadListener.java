package com.ixvovo.mmrmstore;

import android.graphics.Bitmap;

import com.ixvovo.mmrmbase.helper.ImageHelper;

import y2.b_2;
import y2.c_2;

class MarkerIconLoadListener
implements ImageHelper.BitmapLoadListener {
    final StoreMapFragment storeMapFragment;
    final c_2 marker;

    MarkerIconLoadListener(StoreMapFragment storeMapFragment, c_2 marker) {
        this.storeMapFragment = storeMapFragment;
        this.marker = marker;
    }

    @Override
    public void onComplete(Bitmap bitmap) {
        this.marker.c(b_2.a(bitmap));
        // Matches the 1.0f in createSelectedMarkerOptions.
        this.marker.b(1.0f);
        // Reports the fragment's current selectedStoreId, not the id at click time. Overlapping
        // clicks therefore both report the newest id.
        if (this.storeMapFragment.listener != null) {
            this.storeMapFragment.listener.onStoreSelected(this.storeMapFragment.selectedStoreId);
        }
    }
}
