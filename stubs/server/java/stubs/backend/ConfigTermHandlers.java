// Part of the stand-in backend: config/* (brief config, copywriting) and term/* endpoints.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ConfigTermHandlers {
    private ConfigTermHandlers() {
    }

    static void register(Map<String, BackendServer.Endpoint> r, State s) {
        r.put("config/brief_config", req -> keyValues(s.arr("config"), req.list("keys")));
        r.put("config/brief_copywriting_config", req -> keyValues(s.arr("copywriting"), req.list("keys")));

        // [{type, terms: [{id, title, content, version}]}] for the asked types (all types when none)
        r.put("term/brief_term", req -> byType(Json.objects(s.arr("terms")), req.list("type")));

        // the terms of the asked types this member has read, with the version read
        r.put("term/my_read_term", req -> {
            JsonObject m = req.member();
            List<JsonObject> read = new ArrayList<>();
            for (JsonObject rt : Json.objects(readTerms(m))) {
                JsonObject term = Json.find(s.arr("terms"), "id", Json.str(rt, "id", null));
                if (term != null) {
                    JsonObject copy = term.deepCopy();
                    copy.addProperty("version", Json.str(rt, "version", ""));
                    read.add(copy);
                }
            }
            return byType(read, req.list("type"));
        });

        // marks the current version of each given term as read
        r.put("term/read_term", req -> {
            JsonObject m = req.member();
            JsonArray read = readTerms(m);
            for (String id : req.listAny("term_ids", "term_id", "ids")) {
                JsonObject term = Json.find(s.arr("terms"), "id", id);
                if (term == null) {
                    throw new ApiError("TERM_IS_NOT_EXIST", "條款不存在");
                }
                JsonObject old = Json.find(read, "id", id);
                if (old != null) {
                    read.remove(old);
                }
                read.add(Json.of("id", term.get("id"), "version", Json.str(term, "version", "")));
            }
            return JsonNull.INSTANCE;
        });
    }

    static JsonArray readTerms(JsonObject member) {
        if (!member.has("read_terms") || !member.get("read_terms").isJsonArray()) {
            member.add("read_terms", new JsonArray());
        }
        return member.getAsJsonArray("read_terms");
    }

    /** [{key, value}] of the asked keys that exist, in the asked order; all when none asked. */
    static JsonArray keyValues(JsonArray all, List<String> keys) {
        if (keys.isEmpty()) {
            return all.deepCopy();
        }
        JsonArray out = new JsonArray();
        for (String k : keys) {
            JsonObject kv = Json.find(all, "key", k);
            if (kv != null) {
                out.add(kv);
            }
        }
        return out;
    }

    /** Groups terms (each with a "type") into [{type, terms}], keeping only the asked types. */
    static JsonArray byType(List<JsonObject> terms, List<String> types) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (String t : types) {
            groups.put(t, new JsonArray());
        }
        for (JsonObject term : terms) {
            String type = Json.str(term, "type", "");
            if (types.isEmpty() || types.contains(type)) {
                JsonObject copy = term.deepCopy();
                copy.remove("type");
                groups.computeIfAbsent(type, k -> new JsonArray()).add(copy);
            }
        }
        JsonArray out = new JsonArray();
        groups.forEach((type, list) -> out.add(Json.of("type", type, "terms", list)));
        return out;
    }
}
