/*
 * Shows recommended stores on a Google map and keeps one of them selected. The map arrives
 * asynchronously through getMapAsync in onViewCreated. Until onMapReady sets mapReady, setStores
 * is dropped and setUserLocation only records the location, so callers wait for onMapLoaded.
 * setStores clears the map, advances storesGeneration and loads a pin bitmap for each store that
 * has coordinates; a marker is added and cached by store id only if its bitmap still belongs to
 * the current generation. A marker tap reverts any earlier selection to its unselected pin, loads
 * the selected pin for the tapped marker and reports the store through the listener.
 */
package com.ixvovo.mmrmstore;

import collection.IntKeyMap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import app.ui.util.ScreenUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmstore.model.local.RecommendStoreListData;

import config.AppConfigManager;

import java.util.List;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

public class RecommendStoreMapFragment extends SupportMapFragment {

    /**
     * The hosting Activity, set in onAttach; moveCameraAround casts it back to Activity to get the
     * screen width.
     */
    private Context context;
    private GoogleMap map;
    /**
     * Null until setUserLocation; while null, the selected store is framed around its own position
     * instead of the user's.
     */
    private Location userLocation;
    private boolean mapReady;
    /**
     * Package-visible so MapPinLoadListener can report it; null until setStores, or a tap on a
     * marker with store data, sets it.
     */
    Integer selectedStoreId;
    private IntKeyMap markerCache = new IntKeyMap();
    /**
     * Bumped by every setStores that runs, and each pin load captures it. For example, loads
     * started at 3 whose bitmaps land after a new setStores has made it 4 are discarded instead of
     * adding markers to the cleared map.
     */
    private int storesGeneration;
    /**
     * selectMarker returns false, so the map still runs its default marker click handling after
     * the selection starts.
     */
    private GoogleMap.OnMarkerClickListener markerClickListener = marker -> selectMarker(marker);
    StoreMapListener listener;

    private void addUnselectedMarker(RecommendStoreListData data, Bitmap bitmap) {
        MarkerOptions markerOptions = createUnselectedMarkerOptions(data, bitmap);
        Marker marker = map.addMarker(markerOptions);
        marker.setTag(data);

        markerCache.put(data.getStoreId(), marker);
    }

    /**
     * A store is skipped when either coordinate is exactly 0, so it gets no marker and cannot be
     * tapped, even when it is the selected store.
     */
    private void loadMapPin(RecommendStoreListData data, boolean isSelected) {
        if (data.getStoreLocation().getLatitude() == 0 || data.getStoreLocation().getLongitude() == 0) {
            return;
        }
        final int generation = storesGeneration;

        if (isSelected) {
            ImageHelper.loadStoreMapPinBitmap(
                    context,
                    data.getMapPinSelected().getUrl(),
                    data.getMapPinSelected().getWidth(),
                    data.getMapPinSelected().getHeight(),
                    AppConfigManager.getInstance().getImageResource("img_store_map_location_h"),
                    bitmap -> {
                        if (generation == storesGeneration) {
                            addSelectedMarker(data, bitmap);
                        }
                    }
            );
        } else {
            ImageHelper.loadStoreMapPinBitmap(
                    context,
                    data.getMapPinUnselect().getUrl(),
                    data.getMapPinUnselect().getWidth(),
                    data.getMapPinUnselect().getHeight(),
                    AppConfigManager.getInstance().getImageResource("img_store_map_location_n"),
                    bitmap -> {
                        if (generation == storesGeneration) {
                            addUnselectedMarker(data, bitmap);
                        }
                    }
            );
        }

    }

    /**
     * Builds bounds from four points at the given distance from latLng, along bearings 0, 90, 180
     * and 270. It then fits them into a square whose side is the screen width, with zero padding.
     */
    private void moveCameraAround(LatLng latLng, int distance) {
        int screenShortWidth = ScreenUtils.getScreenWidth((Activity) context);
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(app.geo.GeoUtils.destinationPoint(latLng, distance, 0))
                .include(app.geo.GeoUtils.destinationPoint(latLng, distance, 90))
                .include(app.geo.GeoUtils.destinationPoint(latLng, distance, 180))
                .include(app.geo.GeoUtils.destinationPoint(latLng, distance, 270))
                .build();
        if(bounds != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, screenShortWidth, screenShortWidth, 0));
        }
    }

    /**
     * The radius is twice the store's distance truncated to int; for example, getDistance() of
     * 350.6 gives 701.2, which becomes 701.
     */
    private void zoomToUserAndStore(RecommendStoreListData data) {
        moveCameraAround(new LatLng(userLocation.getLatitude(), userLocation.getLongitude()), (int) (2 * data.getDistance()));
    }

    /**
     * Selected and unselected markers differ only in pin image and alpha, 1.0 here against 0.8;
     * both are centred on the store by the 0.5, 0.5 anchor.
     */
    private MarkerOptions createSelectedMarkerOptions(RecommendStoreListData data, Bitmap bitmap) {
        LatLng latLng = new LatLng(data.getStoreLocation().getLatitude(), data.getStoreLocation().getLongitude());
        return new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .anchor(0.5f, 0.5f)
                .alpha(1.0f)
                .position(latLng);
    }

    private MarkerOptions createUnselectedMarkerOptions(RecommendStoreListData data, Bitmap bitmap) {
        LatLng latLng = new LatLng(data.getStoreLocation().getLatitude(), data.getStoreLocation().getLongitude());
        return new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .anchor(0.5f, 0.5f)
                .alpha(0.8f)
                .position(latLng);
    }

    private static void applyMarkerIcon(Marker marker, Bitmap bitmap) {
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        marker.setAlpha(0.8f);
    }

    /**
     * Finds the current selection through markerCache by selectedStoreId, then starts up to two
     * pin loads: the unselected pin for the old marker and the selected pin for the tapped one,
     * which MapPinLoadListener finishes.
     */
    private boolean selectMarker(Marker marker) {
        Marker selectedMarker = (Marker) markerCache.get(selectedStoreId);
        RecommendStoreListData selectedStore = null;
        if (selectedMarker != null) {
            selectedStore = (RecommendStoreListData) selectedMarker.getTag();
        }

        RecommendStoreListData data = (RecommendStoreListData) marker.getTag();

        // There is no revert when nothing was selected or when the tapped marker is already the
        // selected one.
        if (selectedStore != null && selectedMarker != marker) {
            ImageHelper.loadStoreMapPinBitmap(
                    context,
                    selectedStore.getMapPinUnselect().getUrl(),
                    selectedStore.getMapPinUnselect().getWidth(),
                    selectedStore.getMapPinUnselect().getHeight(),
                    AppConfigManager.getInstance().getImageResource("img_store_map_location_n"),
                    bitmap -> {
                        applyMarkerIcon(selectedMarker, bitmap);
                    }
            );
        }

        // A marker without a store tag changes nothing. The id is stored before the load so that
        // the listener reports this store.
        if (data != null) {
            selectedStoreId = data.getStoreId();

            ImageHelper.loadStoreMapPinBitmap(
                    context,
                    data.getMapPinSelected().getUrl(),
                    data.getMapPinSelected().getWidth(),
                    data.getMapPinSelected().getHeight(),
                    AppConfigManager.getInstance().getImageResource("img_store_map_location_h"),
                    new MapPinLoadListener(this, marker)
            );
        }
        return false;
    }

    private void onMapReady(GoogleMap map) {
        this.map = map;
        mapReady = true;

        // 給予預設畫面
        this.map.getUiSettings().setZoomControlsEnabled(true);
        this.map.getUiSettings().setCompassEnabled(true);
        this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(23.9720, 120.9777), 7), 800, null);

        // 監聽marker點擊
        this.map.setOnMarkerClickListener(markerClickListener);
        // The listener is notified last, after mapReady and the click listener are set, so
        // setStores and setUserLocation called from onMapLoaded take effect.
        if (listener != null) {
            listener.onMapLoaded();
        }
    }

    private void updateStoreMarker(int storeId, RecommendStoreListData storeData) {
        if (storeData.getStoreId() == storeId) {
            if (userLocation != null) {
                zoomToUserAndStore(storeData);
            } else {
                // Without a user location, the store itself is the centre, with 1000 as the
                // distance on each side.
                moveCameraAround(
                        new LatLng(storeData.getStoreLocation().getLatitude(), storeData.getStoreLocation().getLongitude()),
                        1000
                );
            }

            // 設置點選的店家
            loadMapPin(storeData, true);
        } else {
            loadMapPin(storeData, false);
        }
    }

    private void addSelectedMarker(RecommendStoreListData data, Bitmap bitmap) {
        MarkerOptions markerOptions = createSelectedMarkerOptions(data, bitmap);
        Marker marker = map.addMarker(markerOptions);
        marker.setTag(data);

        markerCache.put(data.getStoreId(), marker);
    }

    /**
     * Always keeps the location for framing. The location layer is switched on only when the map
     * is ready and fine or coarse location permission is granted, 0 being
     * PackageManager.PERMISSION_GRANTED; onMapReady does not revisit this, so a call made earlier
     * enables nothing.
     */
    public void setUserLocation(Location userLocation) {
        this.userLocation = userLocation;
        if(mapReady) {
            if(androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") == 0 || androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                map.setMyLocationEnabled(true);
            }

        }
    }

    /**
     * Does nothing before the map is ready. The selectedStoreId parameter, not the field, decides
     * which store is drawn selected, and pin loads still running from an earlier call are dropped
     * by the generation check.
     */
    public void setStores(List<RecommendStoreListData> storeList, int selectedStoreId) {
        if (mapReady) {
            map.clear();
            markerCache.clear();
            storesGeneration++;
            this.selectedStoreId = selectedStoreId;
            stream.ListStream.of(storeList).forEach(storeData -> {
                updateStoreMarker(selectedStoreId, (RecommendStoreListData) storeData);
            });
        }
    }

    public void setListener(StoreMapListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMapAsync(map -> onMapReady(map));
    }

    /**
     * onMapLoaded fires at the end of onMapReady. onStoreSelected fires after a tapped marker's
     * selected pin is applied, with the id read at that moment.
     */
    public interface StoreMapListener {
        void onMapLoaded();

        void onStoreSelected(int storeId);
    }
}
