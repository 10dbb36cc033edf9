/*
 * Draws store pins on a Google map, highlights one selected store and lets taps move that
 * highlight. getMapAsync in onViewCreated leads to onMapReady, which keeps the map, sets a
 * starting camera and the click handler, then calls listener.onReady; showStores does nothing
 * before that. showStores clears the map and the marker cache, moves the camera for the selected
 * store and loads each store's pin bitmap asynchronously; every finished load adds a marker keyed
 * by store id. A tap restyles the previously selected marker as unselected and hands the tapped
 * marker to MarkerIconLoadListener, which applies the selected icon and reports the store.
 */
package com.ixvovo.mmrmstore;

import collection.IntKeyMap;
import config.AppConfigManager;
import app.geo.GeoUtils;
import stream.ListStream;
import app.ui.util.ScreenUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.StoreListData;

import java.util.List;

public class StoreMapFragment extends SupportMapFragment {

    /**
     * Package-private so MarkerIconLoadListener can read it; set by showStores and by each marker
     * tap that carries store data.
     */
    Integer selectedStoreId;
    /**
     * Also read by MarkerIconLoadListener to report selections.
     */
    StoreMapListener listener;
    /**
     * Set in onAttach. It is used for image loads and permission checks, and zoomToRadius casts it
     * to Activity.
     */
    private Context context;
    /**
     * Gates showStores and the my-location layer until onMapReady has stored googleMap.
     */
    private boolean mapReady;
    private GoogleMap googleMap;
    /**
     * Last location given to updateLocation; when it is not null, the selected store's zoom is
     * centred on the user instead of on the store.
     */
    private Location location;
    /**
     * Maps store id to its Marker, so that a tap can find the previously selected marker from
     * selectedStoreId.
     */
    private final IntKeyMap markerCache = new IntKeyMap();
    /**
     * Counts showStores calls, so pin loads started by an earlier call add nothing to the map.
     */
    private int showGeneration;
    private final GoogleMap.OnMarkerClickListener markerClickListener = marker -> this.onMarkerClick(marker);

    /**
     * The tag carries the store data, so a later tap can recover its pin URLs and sizes; the cache
     * entry lets the next tap find this marker.
     */
    private void addUnselectedMarker(StoreListData storeListData, Bitmap bitmap) {
        Marker marker = this.googleMap.addMarker(this.createMarkerOptions(storeListData, bitmap));
        marker.setTag(storeListData);
        this.markerCache.put(storeListData.getStoreId(), marker);
    }

    private void loadMarkerIcon(StoreListData storeListData, boolean selected) {
        // A store with either coordinate exactly zero gets no marker, and no image is loaded for
        // it.
        if (storeListData.getStoreLocation().getLatitude() == 0.0f || storeListData.getStoreLocation().getLongitude() == 0.0f) {
            return;
        }
        // Captured before the load starts. For example, if showStores runs twice quickly and the
        // count goes from 1 to 2, loads started under 1 see 2 when they finish and add no marker.
        int generation = this.showGeneration;
        if (selected) {
            ImageHelper.loadStoreMapPinBitmap(this.context,
                    storeListData.getMapPinSelected().getUrl(),
                    storeListData.getMapPinSelected().getWidth(),
                    storeListData.getMapPinSelected().getHeight(),
                    AppConfigManager.getInstance().getImageResource("img_store_map_location_h"),
                    bitmap -> {
                        if (generation == this.showGeneration) this.addSelectedMarker(storeListData, bitmap);
                    });
        } else {
            ImageHelper.loadStoreMapPinBitmap(this.context,
                    storeListData.getMapPinUnselect().getUrl(),
                    storeListData.getMapPinUnselect().getWidth(),
                    storeListData.getMapPinUnselect().getHeight(),
                    AppConfigManager.getInstance().getImageResource("img_store_map_location_n"),
                    bitmap -> {
                        if (generation == this.showGeneration) this.addUnselectedMarker(storeListData, bitmap);
                    });
        }
    }

    private void zoomToRadius(LatLng latLng, int radius) {
        // In the four-argument newLatLngBounds(bounds, width, height, padding) the screen width is
        // passed as both width and height with zero padding, so the bounds are fitted into a
        // square of that size.
        int padding = ScreenUtils.getScreenWidth((Activity) this.context);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // The bounds are built from four points at the given radius from latLng, at angles 0, 90,
        // 180 and 270.
        builder.include(GeoUtils.destinationPoint(latLng, (double) radius, 0.0));
        builder.include(GeoUtils.destinationPoint(latLng, (double) radius, 90.0));
        builder.include(GeoUtils.destinationPoint(latLng, (double) radius, 180.0));
        builder.include(GeoUtils.destinationPoint(latLng, (double) radius, 270.0));
        LatLngBounds bounds = builder.build();
        if (bounds != null) {
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding, padding, 0));
        }
    }

    private void zoomToUserRange(StoreListData storeListData) {
        LatLng target = new LatLng(this.location.getLatitude(), this.location.getLongitude());
        // Doubling the distance gives the view room beyond the store on the user's far side; the
        // cast truncates, so a distance of 1.3 gives a radius of 2.
        int radius = (int) (storeListData.getDistance() * 2.0f);
        this.zoomToRadius(target, radius);
    }

    /**
     * Differs from createMarkerOptions only in alpha: 1.0 here against 0.8. Both centre the icon
     * on the position.
     */
    private MarkerOptions createSelectedMarkerOptions(StoreListData storeListData, Bitmap bitmap) {
        LatLng position = new LatLng(storeListData.getStoreLocation().getLatitude(), storeListData.getStoreLocation().getLongitude());
        return new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .anchor(0.5f, 0.5f)
                .alpha(1.0f)
                .position(position);
    }

    private MarkerOptions createMarkerOptions(StoreListData storeListData, Bitmap bitmap) {
        LatLng position = new LatLng(storeListData.getStoreLocation().getLatitude(), storeListData.getStoreLocation().getLongitude());
        return new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .anchor(0.5f, 0.5f)
                .alpha(0.8f)
                .position(position);
    }

    /**
     * Uses the same 0.8 alpha as createMarkerOptions, so a marker that lost selection matches one
     * added as unselected.
     */
    private static void applyUnselectedStyle(Marker marker, Bitmap bitmap) {
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        marker.setAlpha(0.8f);
    }

    private boolean onMarkerClick(Marker clickedMarker) {
        // Finds the previous marker by the stored id; it is null when that store has no marker
        // yet, for example because its load has not finished.
        Marker previousMarker = (Marker) this.markerCache.get(this.selectedStoreId);
        StoreListData clickedData = (StoreListData) clickedMarker.getTag();
        StoreListData previousData = previousMarker != null ? (StoreListData) previousMarker.getTag() : null;

        // Unselect previous, then select clicked
        if (previousData != null && previousMarker != clickedMarker) {
            ImageHelper.loadStoreMapPinBitmap(this.context,
                    previousData.getMapPinUnselect().getUrl(),
                    previousData.getMapPinUnselect().getWidth(),
                    previousData.getMapPinUnselect().getHeight(),
                    AppConfigManager.getInstance().getImageResource("img_store_map_location_n"),
                    bitmap -> applyUnselectedStyle(previousMarker, bitmap));
        }
        if (clickedData != null) {
            // Updated before the icon load finishes, so a quick second tap treats this marker as
            // the previous one.
            this.selectedStoreId = clickedData.getStoreId();
            ImageHelper.loadStoreMapPinBitmap(this.context,
                    clickedData.getMapPinSelected().getUrl(),
                    clickedData.getMapPinSelected().getWidth(),
                    clickedData.getMapPinSelected().getHeight(),
                    AppConfigManager.getInstance().getImageResource("img_store_map_location_h"),
                    new MarkerIconLoadListener(this, clickedMarker));
        }
        // Returning false keeps the map's default tap behaviour, which moves the camera to the
        // marker and opens its info window.
        return false;
    }

    private void onMapReady(GoogleMap mapController) {
        this.googleMap = mapController;
        this.mapReady = true;
        this.googleMap.getUiSettings().setZoomControlsEnabled(true);
        this.googleMap.getUiSettings().setCompassEnabled(true);
        // A fixed starting view at zoom 7, animated over 800 ms, shown before any stores arrive.
        double defaultLat = 23.972;
        double defaultLon = 120.9777;
        this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(defaultLat, defaultLon), 7.0f), 800, null);
        this.googleMap.setOnMarkerClickListener(this.markerClickListener);
        if (this.listener != null) {
            // Signals the host that showStores will now take effect.
            this.listener.onReady();
        }
    }

    /**
     * Only the selected store moves the camera: around the user at twice the store's distance when
     * a location is known, otherwise a radius of 1000 around the store. The camera moves even if
     * the store's zero coordinates later stop its marker.
     */
    private void refreshMarker(int selectedId, StoreListData storeData) {
        if (storeData.getStoreId() == selectedId) {
            if (this.location != null) {
                this.zoomToUserRange(storeData);
            } else {
                LatLng target = new LatLng(storeData.getStoreLocation().getLatitude(), storeData.getStoreLocation().getLongitude());
                this.zoomToRadius(target, 1000);
            }
            this.loadMarkerIcon(storeData, true);
        } else {
            this.loadMarkerIcon(storeData, false);
        }
    }

    private void addSelectedMarker(StoreListData storeListData, Bitmap bitmap) {
        Marker marker = this.googleMap.addMarker(this.createSelectedMarkerOptions(storeListData, bitmap));
        marker.setTag(storeListData);
        this.markerCache.put(storeListData.getStoreId(), marker);
    }

    public void updateLocation(Location location) {
        this.location = location;
        // A value of 0 is PackageManager.PERMISSION_GRANTED, and either permission is enough.
        // Before the map is ready the location is only recorded; onMapReady does not enable the
        // layer, so that needs a later call.
        if (this.mapReady && (androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") == 0
                || androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_COARSE_LOCATION") == 0)) {
            this.googleMap.setMyLocationEnabled(true);
        }
    }

    public void showStores(List stores, int selectedStoreId) {
        if (!this.mapReady) return;
        // The count goes up before the map is cleared, so bitmap loads still running from the last
        // call add nothing to the new map.
        this.showGeneration++;
        // The map and the cache are cleared together, so the cache never holds markers that are
        // gone from the map.
        this.googleMap.clear();
        this.markerCache.clear();
        // Set even when no store in the list has that id; in that case the camera does not move
        // and every pin is unselected.
        this.selectedStoreId = selectedStoreId;
        // Each store loads on its own, so markers appear in the order their bitmaps finish, not in
        // list order.
        ListStream.of(stores).forEach(storeData -> this.refreshMarker(selectedStoreId, (StoreListData) storeData));
    }

    public void setStoreListener(StoreMapListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The context must be an Activity, since zoomToRadius casts it.
        this.context = activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.getMapAsync(mapController -> this.onMapReady(mapController));
    }

    /**
     * onReady fires once the map is usable; onStoreSelected fires after a tapped marker's selected
     * icon has been applied.
     */
    public interface StoreMapListener {
        void onReady();

        void onStoreSelected(int storeId);
    }
}
