// Part of the stand-in backend: member/* endpoints (login, register, password flows, profile,
// summary, member card, payment password, third-party binding).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

final class MemberHandlers {
    private MemberHandlers() {
    }

    static void register(Map<String, BackendServer.Endpoint> r, State s) {
        // ---- login ----
        r.put("member/login", req -> {
            JsonObject m = s.memberByAccount(req.required("account"));
            if (m == null || !"active".equals(Json.str(m, "status", "active"))
                    || !State.passwordMatches(Json.str(m, "password", null), req.str("password"))) {
                throw new ApiError("MEMBER_ACCOUNT_OR_PASSWORD_ERROR", "帳號或密碼錯誤");
            }
            if (m.has("two_factor_auth") && m.get("two_factor_auth").getAsBoolean()) {
                String temp = s.issueToken(m, "login");
                s.newVerifyCode("login", temp);
                return Json.of("member_access_token", "", "two_factor_auth", true, "temp_access_token", temp);
            }
            MissionRewardHandlers.memberDid(s, m, "login");
            return Json.of("member_access_token", s.issueToken(m, "member"), "two_factor_auth", false, "temp_access_token", "");
        });
        r.put("member/login_verify", req -> {
            String temp = req.tempToken();
            JsonObject m = s.memberByToken(temp, "login");
            s.checkVerifyCode("login", temp, req.str("verify_code"));
            s.revokeToken(temp);
            MissionRewardHandlers.memberDid(s, m, "login");
            return new JsonPrimitive(s.issueToken(m, "member"));
        });
        r.put("member/resend_login_verify", req -> resend(s, req, "login"));
        r.put("member/logout", req -> {
            String t = req.token();
            if (t != null) {
                s.revokeToken(t);
            }
            return JsonNull.INSTANCE;
        });

        // ---- register ----
        r.put("member/register_check", req -> {
            checkNewProfile(s, req.obj("register_check"));
            return JsonNull.INSTANCE;
        });
        r.put("member/register", req -> registerMember(s, req, req.obj("register")));
        r.put("member/register_with_third_party_crm_data", req -> registerMember(s, req, req.obj("register")));
        r.put("member/register_verify", req -> {
            String temp = req.tempToken();
            JsonObject m = s.memberByToken(temp, "register");
            s.checkVerifyCode("register", temp, req.str("verify_code"));
            s.revokeToken(temp);
            m.addProperty("status", "active");
            return new JsonPrimitive(s.issueToken(m, "member"));
        });
        r.put("member/resend_register_verify", req -> resend(s, req, "register"));
        r.put("member/update_register_mobile", req -> {
            String temp = req.tempToken();
            JsonObject m = s.memberByToken(temp, "register");
            String mobile = req.required("mobile");
            if (s.memberByAccount(mobile) != null && s.memberByAccount(mobile) != m) {
                throw new ApiError("MEMBER_MOBILE_IS_EXIST", "手機號碼已註冊");
            }
            m.addProperty("account", mobile);
            State.profile(m).addProperty("mobile", mobile);
            s.newVerifyCode("register", temp);
            return JsonNull.INSTANCE;
        });

        // ---- forgotten password ----
        r.put("member/forget_password", req -> {
            JsonObject m = s.memberByAccount(req.required("account"));
            JsonObject p = m == null ? null : State.profile(m);
            if (m == null || !req.strAny("security_question", "question").equals(Json.str(p, "security_question", ""))
                    || !String.valueOf(req.strAny("security_answer", "answer")).equals(Json.str(p, "security_answer", ""))) {
                throw new ApiError("MEMBER_FORGET_PASSWORD_DATA_ERROR", "資料有誤，請重新確認");
            }
            String temp = s.issueToken(m, "forget");
            s.newVerifyCode("forget", temp);
            return new JsonPrimitive(temp);
        });
        r.put("member/forget_password_sms", req -> {
            JsonObject m = s.memberByAccount(req.strAny("account", "mobile"));
            if (m == null) {
                throw new ApiError("MEMBER_IS_NOT_EXIST", "會員不存在");
            }
            String temp = s.issueToken(m, "forget");
            s.newVerifyCode("forget", temp);
            return new JsonPrimitive(temp);
        });
        r.put("member/forget_password_verify", req -> {
            String temp = req.tempToken();
            s.memberByToken(temp, "forget");
            s.checkVerifyCode("forget", temp, req.str("verify_code"));
            s.tokenEntry(temp).addProperty("verified", true);
            return JsonNull.INSTANCE;
        });
        r.put("member/resend_forget_verify", req -> resend(s, req, "forget"));
        r.put("member/reset_password", req -> {
            String temp = req.tempToken();
            JsonObject m = s.memberByToken(temp, "forget");
            if (!s.tokenEntry(temp).has("verified")) {
                throw new ApiError("VERIFY_CODE_ERROR", "尚未完成驗證");
            }
            m.addProperty("password", State.plainPassword(req.required("new_password")));
            s.revokeTokens(m);
            return JsonNull.INSTANCE;
        });

        // ---- profile, summary, card ----
        r.put("member/member_profile", req -> profileOut(req.member()));
        r.put("member/update_member_profile", req -> {
            JsonObject m = req.member();
            JsonObject p = State.profile(m);
            JsonObject given = req.params.has("member_profile") ? req.obj("member_profile") : req.params;
            for (Map.Entry<String, JsonElement> e : given.entrySet()) {
                if (!e.getKey().equals("mobile") && !e.getKey().equals("password")) {
                    p.add(e.getKey(), e.getValue());
                }
            }
            return JsonNull.INSTANCE;
        });
        r.put("member/update_member_photo", req -> {
            JsonObject m = req.member();
            String photo = req.required("photo");
            // kept as a data URL, so the app can load what it sent
            State.profile(m).add("photo", Json.of("type", "image", "url", "data:image/jpeg;base64," + photo));
            return JsonNull.INSTANCE;
        });
        r.put("member/member_summary", req -> summary(s, req.member()));
        r.put("member/member_card", req -> {
            JsonObject m = req.member();
            JsonArray card = new JsonArray();
            card.add(Json.of("key", "barcode", "value", Json.str(State.profile(m), "member_no", "")));
            card.add(Json.of("key", "qrcode", "value", Json.str(State.profile(m), "member_no", "")));
            return Json.of("code_info", Json.of("card_info", card, "duration", 60));
        });

        // ---- member password, mobile, void ----
        r.put("member/verify_member_password", req -> {
            checkPassword(req.member(), req.str("password"));
            return JsonNull.INSTANCE;
        });
        r.put("member/update_member_password", req -> {
            JsonObject m = req.member();
            checkPassword(m, req.str("old_password"));
            m.addProperty("password", State.plainPassword(req.required("new_password")));
            return JsonNull.INSTANCE;
        });
        r.put("member/update_member_mobile", req -> {
            JsonObject m = req.member();
            checkPassword(m, req.str("password"));
            String mobile = req.required("mobile");
            if (s.memberByAccount(mobile) != null) {
                throw new ApiError("MEMBER_MOBILE_IS_EXIST", "手機號碼已註冊");
            }
            m.addProperty("pending_mobile", mobile);
            s.newVerifyCode("member", String.valueOf(Json.integer(m, "member_id", 0)));
            return JsonNull.INSTANCE;
        });
        r.put("member/member_verify", req -> {
            JsonObject m = req.member();
            s.checkVerifyCode("member", String.valueOf(Json.integer(m, "member_id", 0)), req.str("verify_code"));
            String mobile = Json.str(m, "pending_mobile", null);
            if (mobile != null) {
                m.addProperty("account", mobile);
                State.profile(m).addProperty("mobile", mobile);
                m.remove("pending_mobile");
            }
            return JsonNull.INSTANCE;
        });
        r.put("member/resend_member_verify", req -> {
            JsonObject m = req.member();
            s.newVerifyCode("member", String.valueOf(Json.integer(m, "member_id", 0)));
            return JsonNull.INSTANCE;
        });
        r.put("member/void_member", req -> {
            JsonObject m = req.member();
            m.addProperty("status", "void");
            s.revokeTokens(m);
            return JsonNull.INSTANCE;
        });

        // ---- payment password ----
        r.put("member/check_payment_password", req -> {
            if (Json.str(req.member(), "payment_password", null) == null) {
                throw new ApiError("MEMBER_PAYMENT_PASSWORD_IS_NOT_EXIST", "尚未設定支付密碼");
            }
            return JsonNull.INSTANCE;
        });
        r.put("member/init_payment_password", req -> {
            JsonObject m = req.member();
            if (Json.str(m, "payment_password", null) != null) {
                throw new ApiError("MEMBER_PAYMENT_PASSWORD_IS_EXIST", "已設定支付密碼");
            }
            m.addProperty("payment_password", State.plainPassword(req.required("password")));
            return JsonNull.INSTANCE;
        });
        r.put("member/verify_payment_password", req -> {
            checkPaymentPassword(req.member(), req.str("password"));
            return JsonNull.INSTANCE;
        });
        r.put("member/update_payment_password", req -> {
            JsonObject m = req.member();
            checkPaymentPassword(m, req.str("old_password"));
            m.addProperty("payment_password", State.plainPassword(req.required("new_password")));
            return JsonNull.INSTANCE;
        });
        r.put("member/send_payment_password_update_verify_code", req -> {
            JsonObject m = req.member();
            s.newVerifyCode("payment", String.valueOf(Json.integer(m, "member_id", 0)));
            return JsonNull.INSTANCE;
        });
        r.put("member/update_payment_password_verify", req -> {
            JsonObject m = req.member();
            s.checkVerifyCode("payment", String.valueOf(Json.integer(m, "member_id", 0)), req.str("verify_code"));
            m.addProperty("payment_password", State.plainPassword(req.required("new_payment_password")));
            return JsonNull.INSTANCE;
        });
        r.put("member/reset_payment_password", req -> {
            JsonObject m = req.member();
            checkPassword(m, req.str("member_password"));
            m.addProperty("payment_password", State.plainPassword(req.required("new_payment_password")));
            return JsonNull.INSTANCE;
        });

        // ---- third-party binding ----
        r.put("member/third_party_bind_information", req -> bindings(req.member()).deepCopy());
        r.put("member/bind_third_party", req -> {
            JsonObject m = req.member();
            JsonArray b = bindings(m);
            String source = req.required("source");
            if (!b.contains(new JsonPrimitive(source))) {
                b.add(source);
            }
            accounts(m).addProperty(source, account(req.obj("verify_data")));
            return JsonNull.INSTANCE;
        });
        r.put("member/unbind_third_party", req -> {
            JsonObject m = req.member();
            String source = req.required("source");
            bindings(m).remove(new JsonPrimitive(source));
            accounts(m).remove(source);
            return JsonNull.INSTANCE;
        });
        // member/login_with_* (ThirdPartyLoginQuery): the member bound to the source and to the
        // account its verify data names gets a token; the app reads the results as the token itself
        // (ThirdPartyLogin stores getData())
        BackendServer.Endpoint thirdParty = req -> {
            String source = req.strAny("source", "provider");
            String account = account(req.obj("verify_data"));
            for (JsonObject m : Json.objects(s.arr("members"))) {
                if (source != null && bindings(m).contains(new JsonPrimitive(source))
                        && account.equals(Json.str(accounts(m), source, null))) {
                    return new JsonPrimitive(s.issueToken(m, "member"));
                }
            }
            throw new ApiError("THIRD_PARTY_LOGIN_ERROR_MEMBER_IS_NOT_EXIST", "尚未綁定會員");
        };
        r.put("member/login_with_external_member", thirdParty);
        r.put("member/login_with_provider", thirdParty);
        r.put("member/login_with_third_party_crm_data", thirdParty);
    }

    static JsonArray bindings(JsonObject m) {
        if (!m.has("bindings") || !m.get("bindings").isJsonArray()) {
            m.add("bindings", new JsonArray());
        }
        return m.getAsJsonArray("bindings");
    }

    /** The account bound to each of the member's sources: {"Facebook": "USERID"}. */
    static JsonObject accounts(JsonObject m) {
        if (!m.has("third_party_accounts") || !m.get("third_party_accounts").isJsonObject()) {
            m.add("third_party_accounts", new JsonObject());
        }
        return m.getAsJsonObject("third_party_accounts");
    }

    /** The account the verify data names: a Facebook token (the Facebook stand-in's) is "USERID.NONCE". */
    static String account(JsonObject verify) {
        return Json.str(verify, "facebook_token", "").split("\\.")[0];
    }

    static void checkPassword(JsonObject m, String given) {
        if (!State.passwordMatches(Json.str(m, "password", null), given)) {
            throw new ApiError("MEMBER_PASSWORD_ERROR", "密碼錯誤");
        }
    }

    static void checkPaymentPassword(JsonObject m, String given) {
        String stored = Json.str(m, "payment_password", null);
        if (stored == null) {
            throw new ApiError("MEMBER_PAYMENT_PASSWORD_IS_NOT_EXIST", "尚未設定支付密碼");
        }
        if (!State.passwordMatches(stored, given)) {
            throw new ApiError("MEMBER_PAYMENT_PASSWORD_ERROR", "支付密碼錯誤");
        }
    }

    static JsonElement resend(State s, Req req, String purpose) {
        String temp = req.tempToken();
        s.memberByToken(temp, purpose);
        s.newVerifyCode(purpose, temp);
        return JsonNull.INSTANCE;
    }

    /** Rejects a profile whose mobile is already taken by an active member. */
    static void checkNewProfile(State s, JsonObject profile) {
        String mobile = Json.str(profile, "mobile", null);
        if (mobile == null || mobile.isEmpty()) {
            throw new ApiError("PARAMETER_ERROR", "mobile is required");
        }
        JsonObject other = s.memberByAccount(mobile);
        if (other != null && "active".equals(Json.str(other, "status", "active"))) {
            throw new ApiError("MEMBER_MOBILE_IS_EXIST", "手機號碼已註冊");
        }
    }

    /** Creates a pending member from the profile; returns the temporary token for register_verify. */
    static JsonElement registerMember(State s, Req req, JsonObject profile) {
        checkNewProfile(s, profile);
        String mobile = Json.str(profile, "mobile", null);
        JsonObject old = s.memberByAccount(mobile);
        if (old != null) {
            s.arr("members").remove(old);
        }
        JsonObject p = profile.deepCopy();
        String password = State.plainPassword(Json.str(p, "password", ""));
        p.remove("password");
        int id = s.nextId("members", "member_id");
        p.addProperty("member_no", String.format("M%08d", id));
        p.addProperty("referral_code", String.format("R%06d", id));
        JsonObject m = Json.of("member_id", id, "account", mobile, "password", password, "status", "pending",
                "level_id", Json.integer(s.data, "default_level_id", 1), "profile", p, "points", new JsonArray(),
                "bindings", new JsonArray(), "read_terms", new JsonArray());
        JsonObject bind = req.obj("bind_third_party");
        if (bind.has("source")) {
            bindings(m).add(Json.str(bind, "source", ""));
            accounts(m).addProperty(Json.str(bind, "source", ""), account(bind.getAsJsonObject("verify_data")));
        }
        s.arr("members").add(m);
        String temp = s.issueToken(m, "register");
        s.newVerifyCode("register", temp);
        return new JsonPrimitive(temp);
    }

    static JsonObject profileOut(JsonObject m) {
        JsonObject p = State.profile(m).deepCopy();
        p.remove("security_answer");
        return p;
    }

    /** {point_summary: {current_point}, coupon_summary: {valid_coupon_amount}, level_summary: {...}} */
    static JsonObject summary(State s, JsonObject m) {
        // every point kind, with the member's balance (zero for a kind the member has not earned yet)
        JsonArray current = new JsonArray();
        for (JsonObject def : Json.objects(s.arr("points"))) {
            JsonObject pt = Json.find(m.getAsJsonArray("points"), "point_id", Json.str(def, "point_id", ""));
            current.add(Json.of("point_id", def.get("point_id"), "amount", pt == null ? "0" : Json.str(pt, "amount", "0")));
        }
        int valid = CouponHandlers.validCoupons(s, m).size();
        int levelId = Json.integer(m, "level_id", 1);
        JsonObject next = null;
        for (JsonObject l : Json.objects(s.arr("levels"))) {
            if (Json.integer(l, "level_id", 0) == levelId + 1) {
                // the level's requirement is spending: the sum of the member's transactions
                int have = 0;
                for (JsonObject t : Json.objects(s.arr("transactions"))) {
                    if (Json.integer(t, "member_id", 0) == Json.integer(m, "member_id", 0)) {
                        have += Json.integer(t, "amount", 0);
                    }
                }
                int need = Json.integer(l, "requirement", 0);
                next = Json.of("level_id", l.get("level_id"), "progress", Json.array(java.util.Collections.singletonList(
                        Json.of("type", "amount", "amount", String.valueOf(have), "requirement", String.valueOf(need),
                                "progress", need <= 0 ? 1f : Math.min(1f, have / (float) need)))));
            }
        }
        JsonObject level = Json.of("current_level", Json.of("level_id", levelId, "level_end_datetime", Json.str(m, "level_end_datetime", "")),
                "next_level", next, "renew_level", null);
        // the app reads the progress list of both levels: a level with nothing to reach has an empty one
        if (next == null) {
            level.add("next_level", Json.of("level_id", 0, "progress", new JsonArray()));
        }
        level.add("renew_level", Json.of("level_id", levelId, "progress", new JsonArray()));
        return Json.of("point_summary", Json.of("current_point", current),
                "coupon_summary", Json.of("valid_coupon_amount", valid),
                "level_summary", level);
    }
}
