package com.ixvovo.mmrmstore;

import android.graphics.Bitmap;

import com.ixvovo.mmrmbase.helper.ImageHelper;

import y2.b_2;
import y2.c_2;

/**
 * Puts the selected pin at full alpha, then reports the fragment's current selectedStoreId. That
 * id may already belong to a store tapped later.
 */
class MapPinLoadListener implements ImageHelper.BitmapLoadListener {
    final StoreMapFragment2 fragment;
    final c_2 marker;

    MapPinLoadListener(StoreMapFragment2 fragment, c_2 marker) {
        this.fragment = fragment;
        this.marker = marker;
    }

    @Override
    public void onComplete(Bitmap bitmapPin) {
        marker.c(b_2.a(bitmapPin));
        marker.b(1.0f);
        if (fragment.listener != null) {
            fragment.listener.onStoreSelected(fragment.selectedStoreId);
        }
    }
}
