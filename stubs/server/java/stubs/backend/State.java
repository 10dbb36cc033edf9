// Part of the stand-in backend: the in-memory data, seeded from stubs/server/data.json.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class State {
    /** The seed, changed in place as requests come in (members, coupons, points, ...). */
    final JsonObject data;
    /** Verification codes by purpose + account ("register:0912...", "login:<temp token>", ...). */
    final Map<String, String> verifyCodes = new HashMap<>();
    /** Token lifetime in ms; data.json "token_ttl_seconds". */
    final long tokenTtl;
    final int pageSize;

    State(JsonObject data) {
        this.data = data;
        this.tokenTtl = Json.integer(data, "token_ttl_seconds", 3600) * 1000L;
        this.pageSize = Json.integer(data, "page_size", 10);
    }

    /** System property stubs.backend.data, else stubs/server/data.json under the working directory or a parent. */
    static Path defaultDataFile() {
        String p = System.getProperty("stubs.backend.data");
        if (p != null) {
            return Paths.get(p);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path f = dir.resolve("stubs/server/data.json");
            if (Files.exists(f)) {
                return f;
            }
        }
        return Paths.get("stubs/server/data.json");
    }

    static State load(Path file) throws IOException {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new State(JsonParser.parseReader(r).getAsJsonObject());
        }
    }

    JsonArray arr(String name) {
        JsonElement e = data.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            data.add(name, e);
        }
        return e.getAsJsonArray();
    }

    JsonObject obj(String name) {
        JsonElement e = data.get(name);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            data.add(name, e);
        }
        return e.getAsJsonObject();
    }

    /** One more than the largest idKey in the array. */
    int nextId(String array, String idKey) {
        int max = 0;
        for (JsonObject o : Json.objects(arr(array))) {
            max = Math.max(max, Json.integer(o, idKey, 0));
        }
        return max + 1;
    }

    static String now() {
        return format(System.currentTimeMillis());
    }

    /** Date-times as the app reads and writes them, in answers and requests alike. */
    private static final String DATE_TIME_PATTERN = "yyyy/MM/dd HH:mm:ss";

    static String format(long millis) {
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.US).format(new Date(millis));
    }

    static long parse(String datetime) {
        try {
            return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.US).parse(datetime).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- members and tokens -------------------------------------------------------------

    JsonObject member(int memberId) {
        return Json.find(arr("members"), "member_id", String.valueOf(memberId));
    }

    JsonObject memberByAccount(String account) {
        for (JsonObject m : Json.objects(arr("members"))) {
            if (account != null && (account.equals(Json.str(m, "account", null)) || account.equals(Json.str(profile(m), "mobile", null)))) {
                return m;
            }
        }
        return null;
    }

    static JsonObject profile(JsonObject member) {
        JsonElement p = member.get("profile");
        if (p == null || !p.isJsonObject()) {
            p = new JsonObject();
            member.add("profile", p);
        }
        return p.getAsJsonObject();
    }

    /** Issues an access token of kind "member", or a temporary one ("register", "login", "forget"). */
    String issueToken(JsonObject member, String kind) {
        String token = UUID.randomUUID().toString().replace("-", "");
        arr("tokens").add(Json.of("token", token, "member_id", Json.integer(member, "member_id", 0),
                "kind", kind, "expires_at", System.currentTimeMillis() + tokenTtl));
        return token;
    }

    JsonObject tokenEntry(String token) {
        return token == null ? null : Json.find(arr("tokens"), "token", token);
    }

    /** The member a member token belongs to, or ApiError TOKEN_IS_NOT_EXIST / TOKEN_IS_EXPIRED. */
    JsonObject memberByToken(String token) {
        return memberByToken(token, "member");
    }

    JsonObject memberByToken(String token, String kind) {
        JsonObject t = tokenEntry(token);
        if (t == null || !kind.equals(Json.str(t, "kind", "member"))) {
            throw new ApiError("TOKEN_IS_NOT_EXIST", "登入資訊不存在，請重新登入");
        }
        long expires = t.get("expires_at").getAsLong();
        if (expires < System.currentTimeMillis()) {
            throw new ApiError("TOKEN_IS_EXPIRED", "登入逾時，請重新登入");
        }
        JsonObject m = member(Json.integer(t, "member_id", 0));
        if (m == null || "void".equals(Json.str(m, "status", ""))) {
            throw new ApiError("TOKEN_IS_NOT_EXIST", "登入資訊不存在，請重新登入");
        }
        return m;
    }

    void revokeTokens(JsonObject member) {
        int id = Json.integer(member, "member_id", 0);
        JsonArray keep = Json.filter(arr("tokens"), t -> Json.integer(t, "member_id", 0) != id);
        data.add("tokens", keep);
    }

    void revokeToken(String token) {
        data.add("tokens", Json.filter(arr("tokens"), t -> !token.equals(Json.str(t, "token", ""))));
    }

    /** A new 6-digit code for purpose:key; data.json "fixed_verify_code" makes it predictable. */
    String newVerifyCode(String purpose, String key) {
        String fixed = Json.str(data, "fixed_verify_code", null);
        String code = fixed != null ? fixed : String.format("%06d", (int) (Math.random() * 1_000_000));
        verifyCodes.put(purpose + ":" + key, code);
        return code;
    }

    void checkVerifyCode(String purpose, String key, String code) {
        String expected = verifyCodes.get(purpose + ":" + key);
        if (expected == null || !expected.equals(code)) {
            throw new ApiError("VERIFY_CODE_ERROR", "驗證碼錯誤");
        }
        verifyCodes.remove(purpose + ":" + key);
    }

    /** True when given equals the stored password, or decrypts (params key) to it. */
    static boolean passwordMatches(String stored, String given) {
        if (stored == null || given == null) {
            return false;
        }
        if (stored.equals(given)) {
            return true;
        }
        try {
            return stored.equals(StubSecurity.decrypt(StubSecurity.PARAMS_KEY, given));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * The plain text of a password the app may have sent encrypted with the params key. The app's
     * registration encrypts the profile's password twice (the form bean, then the request), so
     * layers come off until the text no longer decrypts.
     */
    static String plainPassword(String given) {
        if (given == null) {
            return null;
        }
        String text = given;
        try {
            while (true) {
                text = StubSecurity.decrypt(StubSecurity.PARAMS_KEY, text);
            }
        } catch (IllegalArgumentException e) {
            return text;
        }
    }
}
