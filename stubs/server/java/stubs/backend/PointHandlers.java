// Part of the stand-in backend: point/* (point information, history, due to expire), level/*
// and activity/*point_activity* endpoints.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class PointHandlers {
    private PointHandlers() {
    }

    static void register(Map<String, BackendServer.Endpoint> r, State s) {
        r.put("point/point_information", req ->
                Json.filter(s.arr("points"), p -> Json.matchesAny(p, "point_id", req.listAny("point_id", "point_ids"))));
        r.put("point/external_point_information", req ->
                Json.filter(s.arr("external_points"), p -> Json.matchesAny(p, "point_id", req.listAny("point_id", "point_ids"))));
        r.put("level/level_information", req ->
                Json.filter(s.arr("levels"), l -> Json.matchesAny(l, "level_id", req.listAny("level_id", "level_ids"))));

        // the member's history of one point, newest first, filtered by value_type and dates, paged
        r.put("point/point_history", req -> {
            JsonObject m = req.member();
            String pointId = req.str("point_id");
            String valueType = req.str("value_type");
            long from = req.str("query_start_datetime") == null ? Long.MIN_VALUE : State.parse(req.str("query_start_datetime"));
            String endText = req.str("query_end_datetime");
            long to = endText == null ? Long.MAX_VALUE : State.parse(endText);
            JsonArray out = new JsonArray();
            JsonArray all = s.arr("point_history");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject h = all.get(i).getAsJsonObject();
                int amount = Json.integer(h, "amount", 0);
                long at = State.parse(Json.str(h, "datetime", ""));
                if (Json.integer(h, "member_id", 0) == Json.integer(m, "member_id", 0)
                        && (pointId == null || "0".equals(pointId) || pointId.equals(Json.str(h, "point_id", null)))
                        && (valueType == null || valueType.isEmpty() || "all".equals(valueType)
                            || ("increase".equals(valueType) && amount > 0) || ("decrease".equals(valueType) && amount < 0))
                        && at >= from && at <= to) {
                    JsonObject copy = h.deepCopy();
                    copy.remove("member_id");
                    out.add(copy);
                }
            }
            return req.page(out);
        });
        // [{point_id, amount, point_circulate_end_datetime}] of the member's points that will expire
        r.put("point/point_due_to_expire", req -> {
            JsonObject m = req.member();
            JsonArray out = new JsonArray();
            for (JsonObject p : Json.objects(m.getAsJsonArray("points"))) {
                for (JsonObject due : Json.objects(p.getAsJsonArray("due_to_expire"))) {
                    JsonObject d = due.deepCopy();
                    d.add("point_id", p.get("point_id"));
                    if (Json.matchesAny(d, "point_id", req.listAny("point_id", "point_ids"))) {
                        out.add(d);
                    }
                }
            }
            return out;
        });

        // ---- point activities ----
        r.put("activity/brief_point_activity_type", req -> CouponHandlers.briefTypes(s.arr("point_activities")));
        r.put("activity/search_point_activity", req -> {
            JsonArray ids = new JsonArray();
            for (JsonObject a : Json.objects(s.arr("point_activities"))) {
                if (CouponHandlers.running(a) && Json.matchesAny(a, "brand_id", req.list("brand_ids"))
                        && Json.matchesAny(a, "redeem_type", req.list("redeem_types"))
                        && Json.containsText(a, req.str("keyword"), "title", "content")) {
                    ids.add(a.get("point_activity_id"));
                }
            }
            return Json.of("point_activity_ids", req.page(ids), "system_datetime", State.now());
        });
        r.put("activity/point_activity_information", req ->
                CouponHandlers.publicView(Json.filter(s.arr("point_activities"),
                        a -> Json.matchesAny(a, "point_activity_id", req.listAny("point_activity_ids", "point_activity_id")))));
        // redeem_code / free: gives the activity's obtain_points to the member
        r.put("activity/redeem_point_activity", req -> {
            JsonObject m = req.member();
            JsonObject a = Json.find(s.arr("point_activities"), "point_activity_id", req.required("point_activity_id"));
            if (a == null || !CouponHandlers.running(a)) {
                throw new ApiError("POINT_ACTIVITY_IS_NOT_AVAILABLE", "活動不存在或已結束");
            }
            if ("redeem_code".equals(Json.str(a, "redeem_type", "free"))) {
                CouponHandlers.useCode(a, req.str("redeem_code"), "POINT_ACTIVITY");
            }
            JsonArray obtained = new JsonArray();
            // one meta row per point kind given: its title and the amount added
            JsonArray meta = new JsonArray();
            for (JsonObject o : Json.objects(a.getAsJsonArray("obtain_points"))) {
                change(s, m, Json.integer(o, "point_id", 0), Json.integer(o, "amount", 0), "活動贈點", Json.str(a, "title", ""));
                obtained.add(o);
                JsonObject def = Json.find(s.arr("points"), "point_id", Json.str(o, "point_id", ""));
                meta.add(Json.of("key", def == null ? "" : Json.str(def, "title", ""), "value", "+" + Json.str(o, "amount", "0")));
            }
            MissionRewardHandlers.memberDid(s, m, "point_activity_redeem");
            return Json.of("obtain_points", obtained, "meta", meta);
        });
    }

    /** The member's balance of one point kind (its "points" entry, created when missing). */
    static JsonObject balance(JsonObject m, int pointId) {
        if (!m.has("points")) {
            m.add("points", new JsonArray());
        }
        JsonObject p = Json.find(m.getAsJsonArray("points"), "point_id", String.valueOf(pointId));
        if (p == null) {
            p = Json.of("point_id", pointId, "amount", 0, "due_to_expire", new JsonArray());
            m.getAsJsonArray("points").add(p);
        }
        return p;
    }

    /** Adds delta (negative = spend) to the member's points and records it in point_history. */
    static void change(State s, JsonObject m, int pointId, int delta, String transactionType, String title) {
        JsonObject p = balance(m, pointId);
        int now = Json.integer(p, "amount", 0);
        if (now + delta < 0) {
            throw new ApiError("POINT_IS_NOT_ENOUGH", "點數不足");
        }
        p.addProperty("amount", now + delta);
        s.arr("point_history").add(Json.of("transaction_id", s.nextId("point_history", "transaction_id"),
                "member_id", Json.integer(m, "member_id", 0), "point_id", pointId, "transaction_type", transactionType,
                "title", title, "amount", delta, "datetime", State.now(), "meta", new JsonArray()));
    }
}
