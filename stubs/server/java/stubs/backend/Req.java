// Part of the stand-in backend: one decoded request, {"member_access_token": ..., "request_parameter": {...}}.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Req {
    final String path;
    final JsonObject body;
    final JsonObject params;
    final State state;
    /** Fields the endpoint adds beside rc/rm/results, e.g. "next" of a paged search. */
    final JsonObject extra = new JsonObject();

    Req(String path, JsonObject body, State state) {
        this.path = path;
        this.body = body;
        this.state = state;
        JsonElement p = body.get("request_parameter");
        this.params = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
    }

    String token() {
        return Json.str(body, "member_access_token", null);
    }

    /** A temporary token (register/login/forget flows): body member_access_token or temp_access_token. */
    String tempToken() {
        String t = token();
        if (t == null || t.isEmpty()) {
            t = Json.str(body, "temp_access_token", null);
        }
        if (t == null || t.isEmpty()) {
            t = str("temp_access_token");
        }
        return t;
    }

    /** The member the token belongs to; TOKEN_IS_NOT_EXIST / TOKEN_IS_EXPIRED otherwise. */
    JsonObject member() {
        return state.memberByToken(token());
    }

    /** The member when a valid token came with the request, else null (no error). */
    JsonObject memberOrNull() {
        String t = token();
        if (t == null || t.isEmpty()) {
            return null;
        }
        try {
            return state.memberByToken(t);
        } catch (ApiError e) {
            return null;
        }
    }

    String str(String key) {
        return Json.str(params, key, null);
    }

    String required(String key) {
        String v = str(key);
        if (v == null || v.isEmpty()) {
            throw new ApiError("PARAMETER_ERROR", key + " is required");
        }
        return v;
    }

    int integer(String key, int def) {
        return Json.integer(params, key, def);
    }

    boolean bool(String key) {
        JsonElement e = params.get(key);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equals(e.getAsString()));
    }

    /** A list parameter as strings; a single value counts as a list of one; missing = empty. */
    List<String> list(String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = params.get(key);
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) {
                if (!x.isJsonNull()) {
                    out.add(x.getAsString());
                }
            }
        } else if (e.isJsonPrimitive()) {
            out.add(e.getAsString());
        }
        return out;
    }

    /** The first of the given parameter names that is present, as a list (see list). */
    List<String> listAny(String... keys) {
        for (String k : keys) {
            if (params.has(k) && !params.get(k).isJsonNull()) {
                return list(k);
            }
        }
        return new ArrayList<>();
    }

    String strAny(String... keys) {
        for (String k : keys) {
            String v = str(k);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** One page from "offset" (page size from data.json); sets "next" to the next offset or null. */
    JsonArray page(JsonArray all) {
        int offset = Math.max(0, integer("offset", 0));
        JsonArray page = Json.page(all, offset, state.pageSize);
        int next = offset + page.size();
        if (next < all.size()) {
            extra.addProperty("next", next);
        } else {
            extra.add("next", null);
        }
        return page;
    }

    JsonObject obj(String key) {
        JsonElement e = params.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }
}
