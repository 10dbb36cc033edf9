// Part of the stand-in backend: brand/* and store/* endpoints (search ids, information by ids,
// stores where a coupon / privilege / voucher can be used).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class BrandStoreHandlers {
    private BrandStoreHandlers() {
    }

    static void register(Map<String, BackendServer.Endpoint> r, State s) {
        r.put("brand/search_brand", req -> ids(Json.objects(s.arr("brands")), "brand_id"));
        r.put("brand/brand_information", req ->
                Json.filter(s.arr("brands"), b -> Json.matchesAny(b, "brand_id", req.listAny("brand_ids", "brand_id"))));

        // store ids of the given brands / city / district / keyword; nearest first when a location is given
        r.put("store/search_store", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject st : Json.objects(s.arr("stores"))) {
                if (Json.matchesAny(st, "brand_id", req.list("brand_ids"))
                        && Json.matchesAny(st, "city", req.list("city"))
                        && Json.matchesAny(st, "district", req.list("district"))
                        && Json.containsText(st, req.str("keyword"), "title", "address")) {
                    found.add(st);
                }
            }
            JsonObject here = req.obj("location");
            if (here.has("latitude") && here.has("longitude")) {
                double lat = here.get("latitude").getAsDouble();
                double lng = here.get("longitude").getAsDouble();
                found.sort(Comparator.comparingDouble(st -> distance(st, lat, lng)));
            }
            return ids(found, "store_id");
        });
        r.put("store/store_information", req ->
                Json.filter(s.arr("stores"), st -> Json.matchesAny(st, "store_id", req.listAny("store_ids", "store_id"))));

        r.put("store/search_coupon_available_store", req ->
                available(s, Json.find(s.arr("coupons"), "coupon_id", req.required("coupon_id"))));
        r.put("store/search_privilege_available_store", req ->
                available(s, Json.find(s.arr("privileges"), "privilege_id", req.required("privilege_id"))));
        r.put("store/search_voucher_available_store", req ->
                available(s, Json.find(s.arr("vouchers"), "voucher_id", req.required("voucher_id"))));
    }

    static JsonArray ids(List<JsonObject> items, String key) {
        JsonArray out = new JsonArray();
        for (JsonObject o : items) {
            out.add(o.get(key));
        }
        return out;
    }

    /** {store_ids, all_brands_avaliable} of a coupon/privilege/voucher: its stores, or all stores of its brands. */
    static JsonObject available(State s, JsonObject item) {
        if (item == null) {
            throw new ApiError("DATA_IS_NOT_EXIST", "資料不存在");
        }
        boolean all = item.has("all_brands_avaliable") && item.get("all_brands_avaliable").getAsBoolean();
        JsonArray storeIds = item.has("store_ids") ? item.getAsJsonArray("store_ids") : new JsonArray();
        if (storeIds.size() == 0) {
            List<String> brands = new ArrayList<>();
            if (!all && item.has("brand_ids")) {
                item.getAsJsonArray("brand_ids").forEach(b -> brands.add(b.getAsString()));
            }
            storeIds = ids(Json.objects(Json.filter(s.arr("stores"), st -> Json.matchesAny(st, "brand_id", brands))), "store_id");
        }
        return Json.of("store_ids", storeIds, "all_brands_avaliable", all);
    }

    static double distance(JsonObject store, double lat, double lng) {
        JsonObject loc = store.getAsJsonObject("location");
        if (loc == null) {
            return Double.MAX_VALUE;
        }
        double dLat = loc.get("latitude").getAsDouble() - lat;
        double dLng = (loc.get("longitude").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
        return dLat * dLat + dLng * dLng;
    }
}
