/*
 * Holds one store entry for a recommended-store list: the constructor fills it from a
 * StoreInformationBean, and setters add brand name and image, image type, map pin images, distance
 * and checked state. Most getters turn a null field into an empty string or a fresh empty object,
 * so callers need no null checks. The static getDistanceNumber computes a distance from the device
 * location and the store's LocationBean; setDistance stores it, and getDistanceText turns it into
 * a meters or kilometers label using string resources looked up by name through AppConfigManager.
 */
package com.ixvovo.mmrmstore.model.local;

import config.AppConfigManager;

import android.content.Context;
import android.location.Location;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.LocationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

import java.math.BigDecimal;

public class RecommendStoreListData {

    /**
     * Selection flag; stays false until setChecked is called, since neither constructor sets it.
     */
    private boolean isChecked;

    /**
     * Picks the URL that getDisplayImageUrl returns: "brand", "store", or any other value for an
     * empty string. It is set only through setStoreImageType.
     */
    private String storeImageType;

    private int brandId;
    private int storeId;
    private String storeName;
    private String storeAddress;
    private String storeTel;
    private String storeImageUrl;
    private String brandName;
    private String brandImageUrl;
    private StoreInformationBean storeInformationBean;

    private FeatureImage mapPinUnselect;
    private FeatureImage mapPinSelected;
    private LocationBean storeLocation;

    /**
     * Distance in meters as produced by getDistanceNumber. A value of exactly 0 makes
     * getDistanceText show the placeholder text instead of a number.
     */
    private float distance;

    public RecommendStoreListData() {

    }

    /**
     * Copies the list fields out of the bean and keeps the bean itself. Brand name, brand image,
     * image type, map pins and distance stay unset. A null brand id is stored as -1.
     */
    public RecommendStoreListData(StoreInformationBean storeInformationBean) {
        this.brandId = storeInformationBean.getBrand_id() != null
                ? storeInformationBean.getBrand_id().intValue()
                : -1;
        this.storeId = storeInformationBean.getStore_id();
        this.storeName = storeInformationBean.getTitle();
        this.storeAddress = storeInformationBean.getAddress();
        this.storeTel = storeInformationBean.getTel();
        // getUrl is called on the feature image with no null check, so the bean is expected to
        // carry a feature image.
        this.storeImageUrl = storeInformationBean.getFeature_image().getUrl();
        this.storeLocation = storeInformationBean.getLocation();
        this.storeInformationBean = storeInformationBean;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandImageUrl() {
        if (brandImageUrl == null) {
            return "";
        }
        return brandImageUrl;
    }

    public String getBrandName() {
        if (brandName == null) {
            return "";
        }
        return brandName;
    }

    /**
     * Reads the raw brandImageUrl and storeImageUrl fields rather than their getters, so an unset
     * URL comes back as null here. storeImageType must be set first, because switching on a null
     * String throws a NullPointerException.
     */
    public String getDisplayImageUrl() {
        switch (storeImageType) {
            case "brand":
                return brandImageUrl;
            case "store":
                return storeImageUrl;
            case "none":
            default:
                return "";
        }
    }

    public float getDistance() {
        return distance;
    }

    /**
     * getDistanceNumber returns 0 when the store has no coordinates, and that value lands on the
     * placeholder branch rather than being formatted as a distance.
     */
    public String getDistanceText(Context context) {
        if (distance == 0) {
            return context.getString(AppConfigManager.getInstance().getStringResourceId("g_distanceplaceholder"));
        } else {
            return convertDistanceToText(context, distance);
        }
    }

    public FeatureImage getMapPinSelected() {
        // While the field is unset, each call returns a new empty FeatureImage, so changes made to
        // the returned object are not kept.
        if (mapPinSelected == null) {
            return new FeatureImage();
        }
        return mapPinSelected;
    }

    public FeatureImage getMapPinUnselect() {
        if (mapPinUnselect == null) {
            return new FeatureImage();
        }
        return mapPinUnselect;
    }

    public String getStoreAddress() {
        if (storeAddress == null) {
            return "";
        }
        return storeAddress;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getStoreImageType() {
        return storeImageType;
    }

    public String getStoreImageUrl() {
        if (storeImageUrl == null) {
            return "";
        }
        return storeImageUrl;
    }

    public StoreInformationBean getStoreInformationBean() {
        if (storeInformationBean == null) {
            return new StoreInformationBean();
        }
        return storeInformationBean;
    }

    public LocationBean getStoreLocation() {
        if (storeLocation == null) {
            return new LocationBean();
        }
        return storeLocation;
    }

    public String getStoreName() {
        if (storeName == null) {
            return "";
        }
        return storeName;
    }

    public String getStoreTel() {
        if (storeTel == null) {
            return "";
        }
        return storeTel;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setMapPinSelected(FeatureImage mapPinSelected) {
        this.mapPinSelected = mapPinSelected;
    }

    public void setMapPinUnselect(FeatureImage mapPinUnselect) {
        this.mapPinUnselect = mapPinUnselect;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoreImageType(String storeImageType) {
        this.storeImageType = storeImageType;
    }

    public void setStoreImageUrl(String storeImageUrl) {
        this.storeImageUrl = storeImageUrl;
    }

    public void setStoreInformationBean(StoreInformationBean storeInformationBean) {
        this.storeInformationBean = storeInformationBean;
    }

    public void setStoreLocation(LocationBean storeLocation) {
        this.storeLocation = storeLocation;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreTel(String storeTel) {
        this.storeTel = storeTel;
    }

    /**
     * Below 1000 the value is shown in meters. Otherwise it is divided by 1000 and shown in
     * kilometers. Both are rounded to one decimal place through BigDecimal scale 1 before being
     * formatted into the resource string. Example: 456.78 gives 456.8 in the meter string, and
     * 2360 becomes 2.36 and then 2.4 in the kilometer string.
     */
    private String convertDistanceToText(Context context, float distance) {
        if (distance < 1000) {
            // new BigDecimal(float) widens the float to its exact double value, so rounding works
            // on that binary value rather than on a decimal literal.
            float newDistance = (float) new BigDecimal(distance).setScale(1, 4).doubleValue();
            return context.getString(AppConfigManager.getInstance().getStringResourceId("g_distancemeter"), newDistance);
        } else {
            float newDistance = (float) new BigDecimal(distance/1000).setScale(1, 4).doubleValue();
            return context.getString(AppConfigManager.getInstance().getStringResourceId("g_distancekilometer"), newDistance);
        }
    }

    /**
     * Returns the distance in meters that Location.distanceBetween writes into the one-element
     * array. A store whose latitude or longitude is exactly 0 counts as having no location and
     * yields 0, which getDistanceText then shows as the placeholder. nowLocation must be non-null.
     */
    public static float getDistanceNumber(Location nowLocation, LocationBean location) {
        if (location.getLatitude() != 0 && location.getLongitude() != 0) {
            float arr[] = new float[1];
            Location.distanceBetween(nowLocation.getLatitude(), nowLocation.getLongitude(), location.getLatitude(),
                    location.getLongitude(), arr);
            return arr[0];
        }
        return 0;
    }
}
