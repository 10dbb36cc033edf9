/*
 * Local model of one owned coupon, filled through setters and read through getters. Each String
 * getter returns "" in place of null. getCouponExternalMeta returns a new empty list in place of
 * null, and getOriginalData returns a new bean, so readers need no null checks. The int and
 * boolean fields default to 0 and false when unset. getCouponExternalMetaValue finds a metadata
 * value by its key.
 */
package com.ixvovo.mmrmmycouponapi.model.local;

import stream.ListStream;

import android.text.TextUtils;

import com.ixvovo.mmrmmycouponapi.model.backend.MyCouponListBean;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class MyCouponData {

  /**
   * The backend list entry this object was built from. It stays null until setOriginalData is
   * called.
   */
  private MyCouponListBean originalData;
  private int myCouponId;
  private int couponType;
  private String couponAmount;
  private String usableStoreAmount;
  private String couponTotal;
  private String couponStatus;
  private int couponId;
  private String couponNo;
  private String couponCode;
  private String title;
  private String duration;
  private String couponContent;
  private String transferAccount;
  private boolean isCouponFromTransferred;

  private String couponImageUrl;
  private String brandName;
  private String brandImageUrl;
  private boolean isSingleBrand;
  private boolean all_brands_avaliable;

  private String funticketUrl;
  // 是否可以贈送給朋友
  private boolean canTransfer;

  private List<KeyValueBean> couponExternalMeta;

  public MyCouponListBean getOriginalData() {
    if (originalData == null) {
      // The fallback bean is not stored. Each call made while the field is unset returns a
      // different instance, and edits to that instance are lost.
      return new MyCouponListBean();
    }
    return originalData;
  }

  public int getMyCouponId() {
    return myCouponId;
  }

  public int getCouponType() {
    return couponType;
  }

  public String getCouponAmount() {
    if (couponAmount == null) {
      // The setter still accepts and stores null; only the read substitutes "". The same pattern
      // holds for every other String getter here.
      return "";
    }
    return couponAmount;
  }

  public String getUsableStoreAmount() {
    if (usableStoreAmount == null) {
      return "";
    }
    return usableStoreAmount;
  }

  public String getCouponTotal() {
    if (couponTotal == null) {
      return "";
    }
    return couponTotal;
  }

  public String getCouponStatus() {
    if (couponStatus == null) {
      return "";
    }
    return couponStatus;
  }

  public int getCouponId() {
    return couponId;
  }

  public String getCouponNo() {
    if (couponNo == null) {
      return "";
    }
    return couponNo;
  }

  public String getCouponCode() {
    if (couponCode == null) {
      return "";
    }
    return couponCode;
  }

  public String getTitle() {
    if (title == null) {
      return "";
    }
    return title;
  }

  public String getDuration() {
    if (duration == null) {
      return "";
    }
    return duration;
  }

  public String getFunticketUrl() {
    if (funticketUrl == null) {
      return "";
    }
    return funticketUrl;
  }

  public String getCouponContent() {
    if (couponContent == null) {
      return "";
    }
    return couponContent;
  }

  public String getTransferAccount() {
    if (transferAccount == null) {
      return "";
    }
    return transferAccount;
  }

  public boolean isCouponFromTransferred() {
    return isCouponFromTransferred;
  }

  public String getCouponImageUrl() {
    if (couponImageUrl == null) {
      return "";
    }
    return couponImageUrl;
  }

  public String getBrandName() {
    if (brandName == null) {
      return "";
    }
    return brandName;
  }

  public String getBrandImageUrl() {
    if (brandImageUrl == null) {
      return "";
    }
    return brandImageUrl;
  }

  public boolean isSingleBrand() {
    return isSingleBrand;
  }

  public boolean isAll_brands_avaliable() {
    return all_brands_avaliable;
  }

  public boolean isCanTransfer() {
    return canTransfer;
  }

  public List<KeyValueBean> getCouponExternalMeta() {
    if (couponExternalMeta == null) {
      // The empty list is not stored. Adding to it does not change this object, so use
      // setCouponExternalMeta to attach metadata.
      return new ArrayList<>();
    }
    return couponExternalMeta;
  }

  /**
   * The first entry whose key matches wins. TextUtils.equals treats two nulls as equal, so a null
   * key matches an entry with a null key. Example: with entries {a:1, b:2} and b repeated later as
   * {b:9}, the key "b" gives "2". A key with no match gives the value of a newly constructed
   * KeyValueBean.
   */
  public String getCouponExternalMetaValue(String key) {
    return ListStream.of(this.getCouponExternalMeta())
        .filter(keyValueBean -> TextUtils.equals(keyValueBean.getKey(), key))
        .findFirst()
        .orElse(new KeyValueBean()).getValue();
  }

  public void setOriginalData(MyCouponListBean originalData) {
    this.originalData = originalData;
  }

  public void setMyCouponId(int myCouponId) {
    this.myCouponId = myCouponId;
  }

  public void setCouponType(int couponType) {
    this.couponType = couponType;
  }

  public void setCouponAmount(String couponAmount) {
    this.couponAmount = couponAmount;
  }

  public void setUsableStoreAmount(String usableStoreAmount) {
    this.usableStoreAmount = usableStoreAmount;
  }

  public void setCouponTotal(String couponTotal) {
    this.couponTotal = couponTotal;
  }

  public void setCouponStatus(String couponStatus) {
    this.couponStatus = couponStatus;
  }

  public void setCouponId(int couponId) {
    this.couponId = couponId;
  }

  public void setCouponNo(String couponNo) {
    this.couponNo = couponNo;
  }

  public void setCouponCode(String couponCode) {
    this.couponCode = couponCode;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setDuration(String duration) {
    this.duration = duration;
  }

  public void setFunticketUrl(String funticketUrl) {
    this.funticketUrl = funticketUrl;
  }

  public void setCouponContent(String couponContent) {
    this.couponContent = couponContent;
  }
  public void setTransferAccount(String transferAccount) {
    this.transferAccount = transferAccount;
  }

  /**
   * The setter names drop the "is" prefix, while the fields keep it. This method writes
   * isCouponFromTransferred, and setSingleBrand writes isSingleBrand.
   */
  public void setCouponFromTransferred(boolean couponFromTransferred) {
    isCouponFromTransferred = couponFromTransferred;
  }

  public void setCouponImageUrl(String couponImageUrl) {
    this.couponImageUrl = couponImageUrl;
  }

  public void setBrandName(String brandName) {
    this.brandName = brandName;
  }

  public void setBrandImageUrl(String brandImageUrl) {
    this.brandImageUrl = brandImageUrl;
  }

  public void setSingleBrand(boolean singleBrand) {
    isSingleBrand = singleBrand;
  }

  public void setAll_brands_avaliable(boolean all_brands_avaliable) {
    this.all_brands_avaliable = all_brands_avaliable;
  }

  public void setCanTransfer(boolean canTransfer) {
    this.canTransfer = canTransfer;
  }

  /**
   * The list is stored as passed, so later changes made through the caller's reference show up in
   * getCouponExternalMeta.
   */
  public void setCouponExternalMeta(List<KeyValueBean> couponExternalMeta) {
    this.couponExternalMeta = couponExternalMeta;
  }
}
