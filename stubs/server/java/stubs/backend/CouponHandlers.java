// Part of the stand-in backend: coupon/* (coupon information, my coupons, redeem, transfer) and
// activity/*coupon_activity* endpoints.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CouponHandlers {
    private CouponHandlers() {
    }

    /** Fields of a my_coupons entry the app is not shown. */
    private static final String[] PRIVATE = {"member_id"};

    static void register(Map<String, BackendServer.Endpoint> r, State s) {
        r.put("coupon/coupon_information", req ->
                Json.filter(s.arr("coupons"), c -> Json.matchesAny(c, "coupon_id", req.listAny("coupon_ids", "coupon_id"))));

        // type: valid | invalid (used or expired) | transferred
        r.put("coupon/my_coupon_list", req -> {
            JsonObject m = req.member();
            String type = req.strAny("type", "status");
            JsonArray out = new JsonArray();
            for (JsonObject c : mine(s, m)) {
                if (type == null || type.equals(listType(c))) {
                    out.add(withDefinition(s, c));
                }
            }
            return req.page(out);
        });
        r.put("coupon/my_coupon_detail", req -> {
            JsonObject c = myCoupon(s, req.member(), req.required("my_coupon_id"));
            JsonObject out = withDefinition(s, c);
            JsonObject def = Json.find(s.arr("coupons"), "coupon_id", Json.str(c, "coupon_id", null));
            if (def != null) {
                out.add("external_meta", def.get("external_meta"));
            }
            return out;
        });
        // uses one coupon at a store: the app's own redeem (coupon_no, brand_code, store_code, quantity)
        BackendServer.Endpoint redeem = req -> {
            JsonObject m = req.member();
            JsonObject c = null;
            for (JsonObject x : mine(s, m)) {
                if (req.required("coupon_no").equals(Json.str(x, "coupon_no", null))) {
                    c = x;
                }
            }
            if (c == null) {
                throw new ApiError("COUPON_IS_NOT_EXIST", "票券不存在");
            }
            if (!"valid".equals(listType(c)) || !"available".equals(Json.str(c, "status", "available"))) {
                throw new ApiError("COUPON_IS_NOT_AVAILABLE", "票券已使用或已過期");
            }
            c.addProperty("status", "redeemed");
            c.addProperty("redeemed_datetime", State.now());
            c.addProperty("redeem_store_code", req.str("store_code"));
            MissionRewardHandlers.memberDid(s, m, "coupon_redeem");
            return JsonNull.INSTANCE;
        };
        r.put("coupon/redeem", redeem);
        r.put("coupon/redeem_coupon", redeem);
        // moves one valid, transferable coupon to the member with the given account
        r.put("coupon/transfer_my_coupon", req -> {
            JsonObject m = req.member();
            JsonObject c = myCoupon(s, m, req.required("my_coupon_id"));
            JsonObject to = s.memberByAccount(req.required("account"));
            if (to == null || to == m) {
                throw new ApiError("MEMBER_IS_NOT_EXIST", "受贈會員不存在");
            }
            if (!"valid".equals(listType(c)) || !c.has("can_transfer") || !c.get("can_transfer").getAsBoolean()) {
                throw new ApiError("COUPON_CAN_NOT_TRANSFER", "票券無法轉贈");
            }
            JsonObject copy = c.deepCopy();
            copy.addProperty("my_coupon_id", s.nextId("my_coupons", "my_coupon_id"));
            copy.addProperty("member_id", Json.integer(to, "member_id", 0));
            copy.addProperty("coupon_no", couponNo(s));
            s.arr("my_coupons").add(copy);
            c.addProperty("status", "transferred");
            c.addProperty("coupon_transferred", true);
            c.addProperty("transferred_datetime", State.now());
            c.addProperty("transfer_account", Json.str(to, "account", ""));
            return JsonNull.INSTANCE;
        });

        // ---- coupon activities ----
        r.put("activity/brief_coupon_activity_type", req -> briefTypes(s.arr("coupon_activities")));
        r.put("activity/search_coupon_activity", req -> {
            JsonArray ids = new JsonArray();
            for (JsonObject a : Json.objects(s.arr("coupon_activities"))) {
                if (running(a) && Json.matchesAny(a, "brand_id", req.list("brand_ids"))
                        && Json.matchesAny(a, "redeem_type", req.list("redeem_types"))
                        && Json.containsText(a, req.str("keyword"), "title", "content")) {
                    ids.add(a.get("coupon_activity_id"));
                }
            }
            JsonObject out = Json.of("coupon_activity_ids", req.page(ids), "system_datetime", State.now());
            return out;
        });
        r.put("activity/coupon_activity_information", req ->
                publicView(Json.filter(s.arr("coupon_activities"),
                        a -> Json.matchesAny(a, "coupon_activity_id", req.listAny("coupon_activity_ids", "coupon_activity_id")))));
        // point / redeem_code / free: pays the condition, then issues the activity's coupons
        r.put("activity/redeem_coupon_activity", req -> {
            JsonObject m = req.member();
            JsonObject a = Json.find(s.arr("coupon_activities"), "coupon_activity_id", req.required("coupon_activity_id"));
            if (a == null || !running(a)) {
                throw new ApiError("COUPON_ACTIVITY_IS_NOT_AVAILABLE", "活動不存在或已結束");
            }
            String type = Json.str(a, "redeem_type", "free");
            // one meta row per point kind spent, as the point activity redeem sends: its title and the amount
            JsonArray meta = new JsonArray();
            if ("redeem_code".equals(type)) {
                useCode(a, req.str("redeem_code"), "COUPON_ACTIVITY");
            } else if ("point".equals(type)) {
                String pointId = req.strAny("point_id", "external_point_id");
                JsonObject cond = null;
                for (JsonObject c : Json.objects(a.getAsJsonArray("point_condition"))) {
                    if (pointId == null || pointId.equals(Json.str(c, "point_id", null))) {
                        cond = c;
                        break;
                    }
                }
                if (cond == null) {
                    throw new ApiError("PARAMETER_ERROR", "point_id is not a condition of this activity");
                }
                PointHandlers.change(s, m, Json.integer(cond, "point_id", 0), -Json.integer(cond, "amount", 0),
                        "兌換票券", Json.str(a, "title", ""));
                JsonObject def = Json.find(s.arr("points"), "point_id", Json.str(cond, "point_id", ""));
                meta.add(Json.of("key", def == null ? "" : Json.str(def, "title", ""), "value", "-" + Json.str(cond, "amount", "0")));
            }
            JsonArray myCouponIds = new JsonArray();
            for (JsonElement id : a.getAsJsonArray("coupon_ids")) {
                myCouponIds.add(issue(s, m, id.getAsInt()).get("my_coupon_id"));
            }
            MissionRewardHandlers.memberDid(s, m, "coupon_activity_redeem");
            return Json.of("my_coupon_ids", myCouponIds, "voucher_ids", a.has("voucher_ids") ? a.get("voucher_ids") : new JsonArray(),
                    "meta", meta);
        });
    }

    /** [{redeem_type, point_ids, external_point_ids}] over the running activities. */
    static JsonArray briefTypes(JsonArray activities) {
        Map<String, JsonObject> types = new LinkedHashMap<>();
        for (JsonObject a : Json.objects(activities)) {
            if (!running(a)) {
                continue;
            }
            JsonObject t = types.computeIfAbsent(Json.str(a, "redeem_type", "free"),
                    k -> Json.of("redeem_type", k, "point_ids", new JsonArray(), "external_point_ids", new JsonArray()));
            addConditionIds(t.getAsJsonArray("point_ids"), a.getAsJsonArray("point_condition"));
            addConditionIds(t.getAsJsonArray("external_point_ids"), a.getAsJsonArray("external_point_condition"));
        }
        return Json.array(types.values());
    }

    private static void addConditionIds(JsonArray ids, JsonArray conditions) {
        for (JsonObject c : Json.objects(conditions)) {
            if (!ids.contains(c.get("point_id"))) {
                ids.add(c.get("point_id"));
            }
        }
    }

    /** Checks a redeem code of the activity; marks it used. rc prefix COUPON_ACTIVITY / POINT_ACTIVITY. */
    static void useCode(JsonObject activity, String code, String rcPrefix) {
        JsonArray codes = activity.getAsJsonArray("redeem_codes");
        if (code == null || codes == null || !codes.contains(new com.google.gson.JsonPrimitive(code))) {
            throw new ApiError(rcPrefix + "_REDEEM_CODE_ERROR", "序號錯誤");
        }
        if (!activity.has("used_codes")) {
            activity.add("used_codes", new JsonArray());
        }
        JsonArray used = activity.getAsJsonArray("used_codes");
        if (used.contains(new com.google.gson.JsonPrimitive(code))) {
            throw new ApiError(rcPrefix + "_REDEEM_CODE_USED", "序號已使用");
        }
        used.add(code);
    }

    /** Activities without their server-only fields (codes). */
    static JsonArray publicView(JsonArray activities) {
        JsonArray out = new JsonArray();
        for (JsonObject a : Json.objects(activities)) {
            JsonObject c = a.deepCopy();
            c.remove("redeem_codes");
            c.remove("used_codes");
            out.add(c);
        }
        return out;
    }

    static boolean running(JsonObject a) {
        long now = System.currentTimeMillis();
        String start = Json.str(a, "start_datetime", null);
        String end = Json.str(a, "end_datetime", null);
        return (start == null || State.parse(start) <= now) && (end == null || State.parse(end) >= now);
    }

    /** Gives the member a new coupon of the given kind; returns the my_coupons entry. */
    static JsonObject issue(State s, JsonObject m, int couponId) {
        JsonObject def = Json.find(s.arr("coupons"), "coupon_id", String.valueOf(couponId));
        if (def == null) {
            throw new ApiError("COUPON_IS_NOT_EXIST", "票券不存在");
        }
        int days = Json.integer(def, "valid_days", 30);
        JsonObject c = Json.of("my_coupon_id", s.nextId("my_coupons", "my_coupon_id"),
                "member_id", Json.integer(m, "member_id", 0), "coupon_id", couponId, "coupon_no", couponNo(s),
                "status", "available", "expired_datetime", State.format(System.currentTimeMillis() + days * 86_400_000L),
                "redeemed_datetime", "", "obsolete_datetime", "", "transferred_datetime", "", "transfer_account", "",
                "coupon_transferred", false, "can_transfer", def.has("can_transfer") && def.get("can_transfer").getAsBoolean(),
                "redeem_url", "", "brand_ids", def.get("brand_ids"), "store_ids", def.has("store_ids") ? def.get("store_ids") : new JsonArray(),
                "all_brands_avaliable", def.has("all_brands_avaliable") && def.get("all_brands_avaliable").getAsBoolean(),
                "feature_image", def.get("feature_image"), "feature_image_small", def.get("feature_image_small"));
        s.arr("my_coupons").add(c);
        return c;
    }

    static String couponNo(State s) {
        return String.format("CP%010d", s.nextId("my_coupons", "my_coupon_id") * 7919L + 100000);
    }

    static List<JsonObject> mine(State s, JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        int id = Json.integer(m, "member_id", 0);
        for (JsonObject c : Json.objects(s.arr("my_coupons"))) {
            if (Json.integer(c, "member_id", 0) == id) {
                out.add(c);
            }
        }
        return out;
    }

    static List<JsonObject> validCoupons(State s, JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : mine(s, m)) {
            if ("valid".equals(listType(c))) {
                out.add(c);
            }
        }
        return out;
    }

    /** valid (status available / notyet, not expired) | invalid | transferred */
    static String listType(JsonObject c) {
        String status = Json.str(c, "status", "available");
        if ("transferred".equals(status)) {
            return "transferred";
        }
        String expired = Json.str(c, "expired_datetime", "");
        boolean isExpired = !expired.isEmpty() && State.parse(expired) < System.currentTimeMillis();
        return ("available".equals(status) || "notyet".equals(status)) && !isExpired ? "valid" : "invalid";
    }

    static JsonObject myCoupon(State s, JsonObject m, String myCouponId) {
        for (JsonObject c : mine(s, m)) {
            if (myCouponId.equals(Json.str(c, "my_coupon_id", null))) {
                return c;
            }
        }
        throw new ApiError("MY_COUPON_IS_NOT_EXIST", "票券不存在");
    }

    /** The member's coupon with its kind's duration and the units left to use (the total until it is used or gone). */
    static JsonObject withDefinition(State s, JsonObject c) {
        JsonObject out = strip(c);
        JsonObject def = Json.find(s.arr("coupons"), "coupon_id", Json.str(c, "coupon_id", null));
        if (def != null) {
            out.addProperty("amount", "valid".equals(listType(c)) ? Json.str(def, "total", "1") : "0");
            out.addProperty("duration", Json.str(def, "duration", ""));
        }
        return out;
    }

    static JsonObject strip(JsonObject c) {
        JsonObject out = c.deepCopy();
        for (String k : PRIVATE) {
            out.remove(k);
        }
        return out;
    }
}
