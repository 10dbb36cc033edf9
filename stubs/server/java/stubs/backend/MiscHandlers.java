// Part of the stand-in backend: transaction/*, menu/*, push/*, the e-invoice carrier check and
// relay/send_payload (the payment wallet relay, payloads encrypted with the params key).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

final class MiscHandlers {
    private MiscHandlers() {
    }

    static void register(Map<String, BackendServer.Endpoint> r, State s) {
        // ---- transactions: the member's, newest first, by date range, paged ----
        r.put("transaction/transaction_history", req -> {
            JsonObject m = req.member();
            String start = req.str("query_start_datetime");
            String end = req.str("query_end_datetime");
            JsonArray out = new JsonArray();
            JsonArray all = s.arr("transactions");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject t = all.get(i).getAsJsonObject();
                long at = State.parse(Json.str(t, "datetime", ""));
                if (Json.integer(t, "member_id", 0) == Json.integer(m, "member_id", 0)
                        && (start == null || at >= State.parse(start)) && (end == null || at <= State.parse(end))) {
                    JsonObject copy = t.deepCopy();
                    copy.remove("member_id");
                    copy.remove("transaction_entries");
                    out.add(copy);
                }
            }
            return req.page(out);
        });
        r.put("transaction/transaction_detail", req -> {
            JsonObject m = req.member();
            JsonObject t = Json.find(s.arr("transactions"), "transaction_id", req.required("transaction_id"));
            if (t == null || Json.integer(t, "member_id", 0) != Json.integer(m, "member_id", 0)) {
                throw new ApiError("TRANSACTION_IS_NOT_EXIST", "交易不存在");
            }
            JsonObject copy = t.deepCopy();
            copy.remove("member_id");
            return copy;
        });

        // ---- menus ----
        r.put("menu/brief_menu_list", req ->
                Json.filter(s.arr("menus"), mn -> Json.matchesAny(mn, "brand_id", req.list("brand_ids"))));
        r.put("menu/brief_menu_item_category", req ->
                Json.filter(s.arr("menu_categories"), c -> Json.matchesAny(c, "menu_id", req.listAny("menu_id", "menu_ids"))));
        r.put("menu/menu_item_information", req -> {
            JsonArray items = Json.filter(s.arr("menu_items"), it -> Json.matchesAny(it, "menu_item_id", req.listAny("menu_item_ids", "menu_item_id")));
            if (req.bool("full_info")) {
                return items;
            }
            // Without full_info the list rows get the brief fields only: no content, meta or images.
            JsonArray brief = new JsonArray();
            for (JsonObject it : Json.objects(items)) {
                JsonObject copy = it.deepCopy();
                copy.remove("content");
                copy.remove("meta");
                copy.remove("images");
                brief.add(copy);
            }
            return brief;
        });

        // ---- push ----
        r.put("push/update_push_token", req -> {
            String token = req.required("push_token");
            JsonObject m = req.memberOrNull();
            s.obj("push_tokens").addProperty(token, m == null ? 0 : Json.integer(m, "member_id", 0));
            return JsonNull.INSTANCE;
        });

        // ---- e-invoice mobile barcode (encrypted relay answer) ----
        r.put("einvoice_carrier/verify_mobile_barcode", req -> {
            JsonObject body = relayRequest(req);
            String barcode = Json.str(body, "mobile_barcode", Json.str(body, "barcode", ""));
            boolean exists = barcode.matches("/[0-9A-Z.+-]{7}");
            JsonObject payload = Json.of("mobile_barcode", Json.of("is_exist", exists));
            return Json.of("data", Json.of("payload", StubSecurity.encrypt(StubSecurity.PARAMS_KEY, payload.toString()), "status_code", "200"));
        });

        // ---- payment wallet relay: {api_name, payload} -> {api_name, payload(encrypted)} ----
        r.put("relay/send_payload", req -> {
            JsonObject m = req.member();
            String api = Json.str(req.body, "api_name", Json.str(req.params, "api_name", ""));
            JsonObject in = relayRequest(req);
            JsonObject payload;
            JsonArray cards = wallet(m);
            switch (api) {
                case "api/cathay_pay/member":
                    payload = Json.of("member_id", Json.str(State.profile(m), "member_no", ""));
                    break;
                case "api/cathay_pay/card_transaction_records":
                    payload = Json.of("sdk_response", m.has("wallet_records") ? m.get("wallet_records") : new JsonArray());
                    break;
                // a bind asks for an SMS code first; the card is bound once verify_otp brings that code
                case "api/cathay_pay/bind_card":
                case "api/cathay_pay/resend_otp":
                    s.newVerifyCode("bind_card", Json.str(m, "member_id", ""));
                    payload = sdk("0000", "OK", cards, Json.of("status", "OTP_REQUIRED", "message",
                            api.endsWith("resend_otp") ? "驗證碼已重新發送" : "驗證碼已發送至您的手機"));
                    break;
                case "api/cathay_pay/verify_otp": {
                    JsonObject sdkRequest = JsonParser.parseString(Json.str(in, "sdk_payload", "{}")).getAsJsonObject();
                    try {
                        s.checkVerifyCode("bind_card", Json.str(m, "member_id", ""), Json.str(sdkRequest, "otp", ""));
                    } catch (ApiError refused) {
                        payload = sdk(refused.rc, refused.getMessage(), cards, Json.of("status", "OTP_REFUSED", "message", refused.getMessage()));
                        break;
                    }
                    JsonObject card = Json.of("cardId", "C" + (cards.size() + 1), "maskedPan", "4311-95**-****-" + String.format("%04d", 1000 + cards.size()),
                            "issuerName", "Stub Bank", "expiryDate", "12/30", "status", "active", "barcodeList", new JsonArray());
                    cards.add(card);
                    payload = sdk("0000", "OK", cards, Json.of("status", "BOUND"));
                    break;
                }
                case "api/cathay_pay/remove_card": {
                    String id = Json.str(in, "card_id", Json.str(in, "cardId", null));
                    JsonObject card = Json.find(cards, "cardId", id);
                    if (card == null && cards.size() > 0 && id == null) {
                        card = cards.get(0).getAsJsonObject();
                    }
                    if (card != null) {
                        cards.remove(card);
                    }
                    payload = sdk("0000", "OK", cards, null);
                    break;
                }
                case "api/cathay_pay/init":
                case "api/cathay_pay/sync_data":
                    payload = sdk("0000", "OK", cards, null);
                    break;
                default:
                    throw new ApiError("API_NOT_FOUND", "no such relay api: " + api);
            }
            return Json.of("api_name", api, "payload", StubSecurity.encrypt(StubSecurity.PARAMS_KEY, payload.toString()));
        });
    }

    /** The bank's answer for the SDK: its status, the member's cards, and a payload for the SDK itself (none: ""). */
    static JsonObject sdk(String code, String message, JsonArray cards, JsonObject sdkPayload) {
        return Json.of("sdk_response", Json.of("statusCode", code, "statusMessage", message, "cardList", cards,
                "payload", sdkPayload == null ? "" : sdkPayload.toString()));
    }

    static JsonArray wallet(JsonObject m) {
        if (!m.has("wallet_cards")) {
            m.add("wallet_cards", new JsonArray());
        }
        return m.getAsJsonArray("wallet_cards");
    }

    /** The relay request object: "payload" or request_parameter, plain or encrypted with the params key. */
    static JsonObject relayRequest(Req req) {
        JsonElement p = req.body.has("payload") ? req.body.get("payload") : req.body.get("request_parameter");
        if (p == null || p.isJsonNull()) {
            return new JsonObject();
        }
        if (p.isJsonObject()) {
            return p.getAsJsonObject();
        }
        String text = p.getAsString();
        try {
            text = StubSecurity.decrypt(StubSecurity.PARAMS_KEY, text);
        } catch (IllegalArgumentException notEncrypted) {
            // sent as plain JSON text
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }
}
