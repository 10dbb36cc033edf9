/*
 * Represents one store in a store list or map: identity, address, phone, image and location, plus
 * brand details, map pins and a distance that are filled in through setters. The
 * StoreInformationBean constructor copies the bean's fields and keeps the bean itself. The no-arg
 * constructor leaves everything to the setters. getDistanceNumber is a static helper that returns
 * metres from a device location to a store location. getDistanceText formats the stored distance
 * as metres below 1000 and kilometres from 1000 up, or as a placeholder when the distance is 0.
 * getDisplayImageUrl picks the brand or store image according to storeImageType.
 */
package com.ixvovo.mmrmbase.model.local;

import config.AppConfigManager;

import android.content.Context;
import android.location.Location;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.LocationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

import java.math.BigDecimal;

public class StoreListData
{
    private String brandImageUrl;
    private String brandName;
    /**
     * Distance in metres; 0 stands for unknown and is shown as the placeholder text.
     */
    private float distance;
    private FeatureImage mapPinSelected;
    private FeatureImage mapPinUnselect;
    private String storeImageType;
    private int brandId;
    private int storeId;
    private String storeName;
    private String storeAddress;
    private String storeTel;
    private String storeImageUrl;
    private LocationBean storeLocation;

    private StoreInformationBean storeInformationBean;

    public StoreListData()
    {
        
    }

    public StoreListData(StoreInformationBean storeInformationBean)
    {
        // The field is a primitive int, so a missing brand_id is stored as -1.
        this.brandId = storeInformationBean.getBrand_id() != null ? storeInformationBean.getBrand_id() : -1;
        this.storeId = storeInformationBean.getStore_id();
        this.storeName = storeInformationBean.getTitle();
        this.storeAddress = storeInformationBean.getAddress();
        this.storeTel = storeInformationBean.getTel();
        // getUrl is called directly on getFeature_image(), so the bean must carry a non-null
        // feature image. Neither constructor sets storeImageType.
        this.storeImageUrl = storeInformationBean.getFeature_image().getUrl();
        this.storeLocation = storeInformationBean.getLocation();

        this.storeInformationBean = storeInformationBean;
    }

    private String convertDistanceToText(Context context, float fromDistance)
    {
        // Rounds half-up to one decimal place. For example, 850.25 becomes 850.3 with the metre
        // string. 1234 is divided by 1000 to give 1.234, which becomes 1.2 with the kilometre
        // string. Exactly 1000 takes the kilometre branch and gives 1.0.
        if (fromDistance < 1000)
            return context.getString(
                    AppConfigManager.getInstance().getStringId("g_distancemeter"),
                    (float) new BigDecimal(fromDistance)
                            .setScale(1, BigDecimal.ROUND_HALF_UP)
                            .doubleValue());
        else
            return context.getString(
                    AppConfigManager.getInstance().getStringId("g_distancekilometer"),
                    (float) new BigDecimal(fromDistance / 1000)
                            .setScale(1, BigDecimal.ROUND_HALF_UP)
                            .doubleValue());
    }

    public static float getDistanceNumber(Location myLocation, LocationBean locationBean)
    {
        // A latitude or longitude of exactly 0 is treated as no location and returns 0, which
        // getDistanceText then shows as the placeholder.
        if (locationBean.getLatitude() == 0 || locationBean.getLongitude() == 0)
            return 0;

        // A one-element array receives only the distance; distanceBetween writes bearings only
        // into longer arrays.
        float[] results = new float[1];
        Location.distanceBetween(
                myLocation.getLatitude(), myLocation.getLongitude(),
                locationBean.getLatitude(), locationBean.getLongitude(), results);
        return results[0];
    }

    public int getBrandId()
    {
        return brandId;
    }

    public String getBrandImageUrl()
    {
        return brandImageUrl == null ? "" : brandImageUrl;
    }

    public String getBrandName()
    {
        return brandName == null ? "" : brandName;
    }

    public String getDisplayImageUrl()
    {
        // Switching on a null String throws NullPointerException, so setStoreImageType must be
        // called before this. The brand and store URLs are returned raw and may be null, unlike
        // their getters.
        switch (storeImageType)
        {
            case "brand":
                return brandImageUrl;
            case "store":
                return storeImageUrl;
            case "none":
                return "";

            default: return "";
        }
    }

    public float getDistance()
    {
        return distance;
    }

    public String getDistanceText(Context context)
    {
        // Exact comparison with 0, matching the 0 that getDistanceNumber returns for a missing
        // location and the field's default.
        if (getDistance() == 0)
            return context.getString(
                    AppConfigManager.getInstance().getStringId("g_distanceplaceholder"));
        else
            return convertDistanceToText(context, getDistance());
    }

    public FeatureImage getMapPinSelected()
    {
        return mapPinSelected == null ? new FeatureImage() : mapPinSelected;
    }

    public FeatureImage getMapPinUnselect()
    {
        return mapPinUnselect == null ? new FeatureImage() : mapPinUnselect;
    }

    public String getStoreAddress()
    {
        return storeAddress == null ? "" : storeAddress;
    }

    public int getStoreId()
    {
        return storeId;
    }

    public String getStoreImageType()
    {
        return storeImageType;
    }

    public String getStoreImageUrl()
    {
        return storeImageUrl == null ? "" : storeImageUrl;
    }

    public StoreInformationBean getStoreInformationBean()
    {
        return storeInformationBean == null ? new StoreInformationBean() : storeInformationBean;
    }

    public LocationBean getStoreLocation()
    {
        return storeLocation == null ? new LocationBean() : storeLocation;
    }

    public String getStoreName()
    {
        return storeName == null ? "" : storeName;
    }

    public String getStoreTel()
    {
        return storeTel == null ? "" : storeTel;
    }

    public void setBrandId(int brandId)
    {
        this.brandId = brandId;
    }

    public void setBrandImageUrl(String brandImageUrl)
    {
        this.brandImageUrl = brandImageUrl;
    }

    public void setBrandName(String brandName)
    {
        this.brandName = brandName;
    }

    public void setDistance(float distance)
    {
        this.distance = distance;
    }

    public void setMapPinSelected(FeatureImage mapPinSelected)
    {
        this.mapPinSelected = mapPinSelected;
    }

    public void setMapPinUnselect(FeatureImage mapPinUnselect)
    {
        this.mapPinUnselect = mapPinUnselect;
    }

    public void setStoreAddress(String storeAddress)
    {
        this.storeAddress = storeAddress;
    }

    public void setStoreId(int storeId)
    {
        this.storeId = storeId;
    }

    public void setStoreImageType(String storeImageType)
    {
        this.storeImageType = storeImageType;
    }

    public void setStoreImageUrl(String storeImageUrl)
    {
        this.storeImageUrl = storeImageUrl;
    }

    public void setStoreInformationBean(StoreInformationBean storeInformationBean)
    {
        this.storeInformationBean = storeInformationBean;
    }

    public void setStoreLocation(LocationBean storeLocation)
    {
        this.storeLocation = storeLocation;
    }

    public void setStoreName(String storeName)
    {
        this.storeName = storeName;
    }

    public void setStoreTel(String storeTel)
    {
        this.storeTel = storeTel;
    }
}
