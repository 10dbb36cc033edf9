/*
 * Holds one task's data, with snake_case fields that match JSON keys. Getters return "" for null
 * strings and fresh empty objects or lists for null references, so callers can read without null
 * checks. Two numeric getters convert the max amount strings through AmountHelper. Setters store
 * values as given, including null, and the getters mask null on read.
 */
package com.ixvovo.mmrmbase.model.backend.mission;

import com.google.gson.annotations.SerializedName;

import helper.AmountHelper;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 任務資訊的Bean
 *
 */
@SuppressWarnings("unused")
public class TaskInformationBean {
    private int task_id;
    private String title;
    private String type;
    private String description;
    private String content;
    private FeatureImage feature_image;
    private LinkBlockBean link_block;
    /**
     * Primitive booleans read false when a key is absent, so a missing flag looks the same as an
     * explicit false.
     */
    private boolean has_reward;
    private MissionRewardInfoBean reward_info;
    private List<KeyValueBean> meta;
    private String max_progress_amount;
    private String max_complete_amount;
    private String progress_mode;
    /**
     * The JSON key begins with a digit, which is not a legal Java identifier, so Gson's
     * SerializedName maps that key onto this field.
     */
    @SerializedName("3rdparty_mission_code")
    private String third_party_mission_code;
    private boolean reward_stock;
    private boolean has_reward_limit;
    private String reward_limit;

    /**
     * 任務ID
     *
     * @return 任務ID
     */
    public int getTask_id() {
        return task_id;
    }

    /**
     * 取得任務標題
     *
     * @return 任務標題
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    /**
     * 取得任務類別
     *
     * @return 任務類別
     */
    public String getType() {
        return type == null ? "" : type;
    }

    /**
     * 任務介紹文字
     *
     * @return 任務介紹文字
     */
    public String getDescription() {
        return description == null ? "" : description;
    }

    /**
     * 任務內容
     *
     * @return 任務內容
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    /**
     * 任務說明圖的資料
     *
     * @return 任務說明圖的資料
     */
    public FeatureImage getFeature_image() {
        // While the field is null, each call builds a new FeatureImage and does not store it, so
        // changes to the returned object are lost; use setFeature_image to keep them.
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    /**
     * 連結方塊資料
     *
     * @return 連結方塊資料
     */
    public LinkBlockBean getLink_block() {
        // The default LinkBlockBean is new on each call and not kept, as with the feature image.
        return link_block == null ? new LinkBlockBean() : link_block;
    }

    /**
     * 是否有任務獎勵
     *
     * @return true:有獎勵 false:沒有獎勵
     */
    public boolean isHas_reward() {
        return has_reward;
    }

    /**
     * 任務獎勵資訊
     *
     * @return 任務獎勵資訊
     */
    public MissionRewardInfoBean getReward_info() {
        // The default MissionRewardInfoBean is likewise new per call and not stored in the field.
        return reward_info == null ? new MissionRewardInfoBean() : reward_info;
    }

    /**
     * 任務繳交資訊資料(見meta item格式)
     *
     * @return 任務繳交資訊資料(見meta item格式)
     */
    public List<KeyValueBean> getMeta() {
        // The empty list is new per call and not kept in the field, so adding items to it does not
        // change this bean; setMeta must be used instead.
        return meta == null ? new ArrayList<>() : meta;
    }

    /**
     * 任務最高進程次數
     *
     * @return 最高進程次數的數值
     */
    public int getMaxProgressAmountNumeric() {
        // Passes the null-masked string, so AmountHelper.toInt receives "" rather than null when
        // the amount is missing.
        return AmountHelper.toInt(getMax_progress_amount());
    }

    /**
     * 任務最高進程次數
     *
     * @return 最高進程次數內部String
     */
    public String getMax_progress_amount() {
        return max_progress_amount == null ? "" : max_progress_amount;
    }

    /**
     * 任務最高完成次數
     *
     * @return 最高完成次數的數值
     */
    public int getMaxCompleteAmountNumeric() {
        // Same path as the progress amount, but reading max_complete_amount.
        return AmountHelper.toInt(getMax_complete_amount());
    }

    /**
     * 任務最高完成次數
     *
     * @return 最高完成次數內部String
     */
    public String getMax_complete_amount() {
        return max_complete_amount == null ? "" : max_complete_amount;
    }

    /**
     * 任務進程顯示模式
     *
     * @return 任務進程顯示模式
     */
    public String getProgress_mode() {
        return progress_mode == null ? "" : progress_mode;
    }

    /**
     * 第三方任務所需的資訊碼
     *
     * @return 第三方任務所需的資訊碼
     */
    public String getThird_party_mission_code() {
        return third_party_mission_code == null ? "" : third_party_mission_code;
    }

    //-------------------------------------------------------------------------

    /**
     * 有無開放獎勵領取
     *
     * @return true: 有 false: 無
     */
    public boolean isReward_stock() {
        return reward_stock;
    }

    /**
     * 有無開放獎勵領取獎勵限制
     *
     * @return true: 有限制 false: 無
     */
    public boolean isHas_reward_limit() {
        return has_reward_limit;
    }

    /**
     * 領取獎勵限制次數
     *
     * @return 領取獎勵限制次數的String
     */
    public String getReward_limit() {
        // Kept only as a string; unlike the two max amounts, it has no numeric getter here.
        return reward_limit == null ? "" : reward_limit;
    }

    //-------------------------------------------------------------------------

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFeature_image(FeatureImage feature_image) {
        this.feature_image = feature_image;
    }

    public void setLink_block(LinkBlockBean link_block) {
        this.link_block = link_block;
    }

    public void setHas_reward(boolean has_reward) {
        this.has_reward = has_reward;
    }

    public void setReward_info(MissionRewardInfoBean reward_info) {
        this.reward_info = reward_info;
    }

    public void setMeta(List<KeyValueBean> meta) {
        // The list is stored by reference, so later changes to the caller's list show through
        // getMeta.
        this.meta = meta;
    }

    public void setMax_progress_amount(String max_progress_amount) {
        this.max_progress_amount = max_progress_amount;
    }

    public void setMax_complete_amount(String max_complete_amount) {
        this.max_complete_amount = max_complete_amount;
    }

    public void setProgress_mode(String progress_mode) {
        this.progress_mode = progress_mode;
    }

    public void setThird_party_mission_code(String third_party_mission_code) {
        this.third_party_mission_code = third_party_mission_code;
    }

    public void setReward_stock(boolean reward_stock) {
        this.reward_stock = reward_stock;
    }

    public void setHas_reward_limit(boolean has_reward_limit) {
        this.has_reward_limit = has_reward_limit;
    }

    public void setReward_limit(String reward_limit) {
        this.reward_limit = reward_limit;
    }
}
