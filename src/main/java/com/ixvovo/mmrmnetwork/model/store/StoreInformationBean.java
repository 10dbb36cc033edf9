/*
 * Holds one store's fields as parsed data. String, list, image and location getters fall back to
 * an empty string, a fresh empty list or a new object. The nullable Integer ids and the int
 * store_id are returned as they are. The external metadata list can be read as a whole HashMap
 * from getExternalMetaMap or one key at a time through getExternalMetaValue, and the two give
 * different answers when keys repeat.
 */
package com.ixvovo.mmrmnetwork.model.store;

import stream.ListStream;

import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.LocationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreInformationBean {
  private String address;
  /**
   * Integer rather than int, so an absent value stays null and getBrand_id passes that null
   * through; callers must check it before unboxing.
   */
  private Integer brand_id;
  private String city;
  private String code;
  private String content;
  private String district;
  private String email;
  private List<KeyValueBean> external_meta;
  private FeatureImage feature_image;
  private List<FeatureImage> images;
  private LocationBean location;
  private List<KeyValueBean> meta;
  /**
   * Like brand_id and store_menu_id, its getter returns the field unguarded, so null can reach the
   * caller.
   */
  private Integer store_book_id;
  /**
   * Primitive, so an id that was never set reads as 0.
   */
  private int store_id;
  private Integer store_menu_id;
  private String tel;
  private String title;

  public String getAddress() {
    return address == null ? "" : address;
  }

  public Integer getBrand_id() {
    return brand_id;
  }

  public String getCity() {
    return city == null ? "" : city;
  }

  public String getCode() {
    return code == null ? "" : code;
  }

  public String getContent() {
    return content == null ? "" : content;
  }

  public String getDistrict() {
    return district == null ? "" : district;
  }

  public String getEmail() {
    return email == null ? "" : email;
  }

  public List<KeyValueBean> getExternal_meta() {
    return external_meta == null ? new ArrayList<>() : external_meta;
  }

  public FeatureImage getFeature_image() {
    return feature_image == null ? new FeatureImage() : feature_image;
  }

  public List<FeatureImage> getImages() {
    return images == null ? new ArrayList<>() : images;
  }

  public LocationBean getLocation() {
    return location == null ? new LocationBean() : location;
  }

  public List<KeyValueBean> getMeta() {
    return meta == null ? new ArrayList<>() : meta;
  }

  public Integer getStore_book_id() {
    return store_book_id;
  }

  public int getStore_id() {
    return store_id;
  }

  public Integer getStore_menu_id() {
    return store_menu_id;
  }

  public String getTel() {
    return tel == null ? "" : tel;
  }

  public String getTitle() {
    return title == null ? "" : title;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setBrand_id(Integer brand_id) {
    this.brand_id = brand_id;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setDistrict(String district) {
    this.district = district;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setExternal_meta(List<KeyValueBean> external_meta) {
    this.external_meta = external_meta;
  }

  public void setFeature_image(FeatureImage feature_image) {
    this.feature_image = feature_image;
  }

  public void setImages(List<FeatureImage> images) {
    this.images = images;
  }

  public void setLocation(LocationBean location) {
    this.location = location;
  }

  public void setMeta(List<KeyValueBean> meta) {
    this.meta = meta;
  }

  public void setStore_book_id(Integer store_book_id) {
    this.store_book_id = store_book_id;
  }

  public void setStore_id(int store_id) {
    this.store_id = store_id;
  }

  public void setStore_menu_id(Integer store_menu_id) {
    this.store_menu_id = store_menu_id;
  }

  public void setTel(String tel) {
    this.tel = tel;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Copies every pair into a new HashMap in list order, so a later duplicate key overwrites an
   * earlier one: [(a,1),(a,2)] yields a mapped to 2. A null key is accepted, since HashMap allows
   * it. The map is rebuilt on each call, and changes made to it are not written back to the bean.
   */
  public Map<String, String> getExternalMetaMap() {

    Map<String, String> map = new HashMap<>();
    ListStream.of(getExternal_meta())
            .forEach(item -> map.put(item.getKey(), item.getValue()));

    return map;
  }

  /**
   * Returns the first match instead, so for [(a,1),(a,2)] this gives 1 while getExternalMetaMap
   * gives 2. Keys are compared with TextUtils.equals, and with no match the value of a freshly
   * built KeyValueBean is returned.
   */
  public String getExternalMetaValue(String key) {

    return ListStream.of(getExternal_meta())
            .filter(item -> TextUtils.equals(item.getKey(), key))
            .findFirst()
            .orElse(new KeyValueBean())
            .getValue();
  }
}
