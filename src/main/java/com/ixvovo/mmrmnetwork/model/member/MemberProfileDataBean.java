package com.ixvovo.mmrmnetwork.model.member;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.ixvovo.mmrmnetwork.helper.EncryptHelper;
import com.ixvovo.mmrmnetwork.model.FeatureImage;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The member profile as key/value pairs: the profile form writes any field under its tag, and the
 * named getters read the common keys. In JSON it is the plain object of those pairs, e.g.
 * {"name": "...", "mobile": "...", "photo": {"url": "..."}}.
 */
@JsonAdapter(MemberProfileDataBean.ProfileAdapter.class)
public class MemberProfileDataBean {
    private Map<String, Object> memberProfileMap = new HashMap<>();

    public MemberProfileDataBean() {
    }

    public MemberProfileDataBean(Map<String, Object> memberProfileMap) {
        if (memberProfileMap != null) {
            this.memberProfileMap.putAll(memberProfileMap);
        }
    }

    /**
     * The pairs themselves, not a copy.
     */
    public Map<String, Object> getMemberProfileMap() {
        return memberProfileMap;
    }

    public void setCustomKeyParameter(String key, Object value) {
        memberProfileMap.put(key, value);
    }

    /**
     * The value under key as text; "" when it is absent or null.
     */
    private String getString(String key) {
        Object value = memberProfileMap.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public String getName() {
        return getString("name");
    }

    public String getEmail() {
        return getString("email");
    }

    public String getMobile() {
        return getString("mobile");
    }

    public String getGender() {
        return getString("gender");
    }

    public String getCity() {
        return getString("city");
    }

    public void setCity(String city) {
        memberProfileMap.put("city", city);
    }

    public String getDistrict() {
        return getString("district");
    }

    public void setDistrict(String district) {
        memberProfileMap.put("district", district);
    }

    public String getSecurity_question() {
        return getString("security_question");
    }

    public String getMember_no() {
        return getString("member_no");
    }

    public String getReferralCode() {
        return getString("referral_code");
    }

    public String getEinvoiceCarrierNo() {
        return getString("einvoice_carrier_no");
    }

    public void setEinvoiceCarrierNo(String einvoiceCarrierNo) {
        memberProfileMap.put("einvoice_carrier_no", einvoiceCarrierNo);
    }

    public String getPassword() {
        return getString("password");
    }

    /**
     * Stores the password encrypted with EncryptHelper.encryptParamsAES.
     */
    public void setPassword(Context context, String password) {
        memberProfileMap.put("password", EncryptHelper.encryptParamsAES(context, password));
    }

    /**
     * The member photo; an empty FeatureImage when there is none.
     */
    public FeatureImage getPhoto() {
        Object photo = memberProfileMap.get("photo");
        if (photo == null) {
            return new FeatureImage();
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(photo), FeatureImage.class);
    }

    /**
     * Reads and writes the bean as the JSON object of its pairs.
     */
    static class ProfileAdapter extends TypeAdapter<MemberProfileDataBean> {
        private final Gson gson = new Gson();

        @Override
        public void write(JsonWriter out, MemberProfileDataBean value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                gson.toJson(gson.toJsonTree(value.memberProfileMap), out);
            }
        }

        @Override
        public MemberProfileDataBean read(JsonReader in) throws IOException {
            Map<String, Object> map = gson.fromJson(in, new TypeToken<Map<String, Object>>() {
            }.getType());
            return map == null ? null : new MemberProfileDataBean(map);
        }
    }
}
