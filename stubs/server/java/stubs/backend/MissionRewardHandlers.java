// Part of the stand-in backend: mission/* (categories, missions, milestones, tasks, the member's
// progress and achievements) and reward/* (the rewards milestones give) endpoints.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class MissionRewardHandlers {
    private MissionRewardHandlers() {
    }

    static void register(Map<String, BackendServer.Endpoint> r, State s) {
        r.put("mission/category", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : Json.objects(s.arr("mission_categories"))) {
                JsonArray ids = new JsonArray();
                for (JsonObject m : Json.objects(s.arr("missions"))) {
                    if (Json.matchesAny(m, "category_ids", java.util.Collections.singletonList(Json.str(c, "category_id", "")))) {
                        ids.add(m.get("mission_id"));
                    }
                }
                JsonObject copy = c.deepCopy();
                copy.add("mission_ids", ids);
                out.add(copy);
            }
            return out;
        });
        r.put("mission/search_mission", req -> {
            JsonArray ids = new JsonArray();
            for (JsonObject m : Json.objects(s.arr("missions"))) {
                if (CouponHandlers.running(m) && Json.matchesAny(m, "category_ids", req.listAny("category_ids", "category_id"))) {
                    ids.add(m.get("mission_id"));
                }
            }
            return Json.of("mission_ids", req.page(ids), "system_datetime", State.now());
        });
        r.put("mission/mission_information", req ->
                Json.filter(s.arr("missions"), m -> Json.matchesAny(m, "mission_id", req.listAny("mission_ids", "mission_id"))));
        r.put("mission/milestone_information", req -> {
            JsonObject ms = Json.find(s.arr("milestones"), "milestone_id", req.strAny("milestone_id", "id"));
            if (ms == null) {
                throw new ApiError("MILESTONE_IS_NOT_EXIST", "里程碑不存在");
            }
            return ms;
        });
        // by task ids, or by task type (and third-party mission code)
        r.put("mission/task_information", req -> {
            String code = req.strAny("3rdparty_mission_code", "third_party_mission_code");
            return Json.filter(s.arr("tasks"), t -> "task_type".equals(req.str("query"))
                    ? req.str("task_type") != null && req.str("task_type").equals(Json.str(t, "type", null))
                        && (code == null || code.equals(Json.str(t, "third_party_mission_code", null)))
                    : Json.matchesAny(t, "task_id", req.list("task_id")));
        });

        // ---- the member's progress ----
        r.put("mission/search_my_mission", req -> {
            JsonObject m = req.member();
            JsonArray ids = new JsonArray();
            for (JsonObject mission : Json.objects(s.arr("missions"))) {
                for (JsonObject p : Json.objects(progressList(m))) {
                    JsonObject task = Json.find(s.arr("tasks"), "task_id", Json.str(p, "task_id", null));
                    if (task != null && Json.str(task, "mission_id", "").equals(Json.str(mission, "mission_id", "")) && !ids.contains(mission.get("mission_id"))) {
                        ids.add(mission.get("mission_id"));
                    }
                }
            }
            return Json.of("mission_ids", req.page(ids), "system_datetime", State.now());
        });
        r.put("mission/my_mission_information", req -> {
            JsonObject m = req.member();
            JsonArray out = new JsonArray();
            for (String missionId : req.listAny("mission_ids", "mission_id")) {
                JsonArray milestones = new JsonArray();
                for (JsonObject ms : Json.objects(Json.filter(s.arr("milestones"), x -> missionId.equals(Json.str(x, "mission_id", null))))) {
                    JsonArray progress = new JsonArray();
                    int done = Integer.MAX_VALUE;
                    int tasksDone = 0;
                    for (JsonElement taskId : ms.getAsJsonArray("task_ids")) {
                        JsonObject task = Json.find(s.arr("tasks"), "task_id", taskId.getAsString());
                        JsonObject p = progress(m, taskId.getAsInt());
                        done = Math.min(done, Json.integer(p, "complete_count", 0));
                        tasksDone += Json.integer(p, "complete_count", 0) >= Json.integer(task, "max_complete_amount", 1) ? 1 : 0;
                        progress.add(Json.of("task_id", taskId, "progress_amount", Json.str(p, "progress_amount", "0"),
                                "max_progress_amount", Json.str(task, "max_progress_amount", "1"),
                                "complete_count", Json.str(p, "complete_count", "0"),
                                "max_complete_amount", Json.str(task, "max_complete_amount", "1")));
                    }
                    int count = done == Integer.MAX_VALUE ? 0 : done;
                    milestones.add(Json.of("milestone_id", ms.get("milestone_id"), "complete_count", String.valueOf(count),
                            "tasks", Json.of("amount", String.valueOf(progress.size()), "complete_count", String.valueOf(tasksDone), "progress", progress)));
                }
                out.add(Json.of("mission_id", Integer.parseInt(missionId), "milestones", milestones));
            }
            return out;
        });
        // an in-app task is done once more: progress, and when a milestone completes, its reward
        r.put("mission/app_complete", req -> {
            JsonObject m = req.member();
            String code = req.strAny("source_no", "app_id");
            JsonObject task = null;
            for (JsonObject t : Json.objects(s.arr("tasks"))) {
                if ("app".equals(Json.str(t, "type", null)) && code != null
                        && (code.equals(Json.str(t, "third_party_mission_code", null)) || code.equals(Json.str(t, "task_id", null)))) {
                    task = t;
                }
            }
            if (task == null) {
                throw new ApiError("TASK_IS_NOT_EXIST", "任務不存在");
            }
            return advance(s, m, task, 1);
        });
        r.put("mission/my_task_history", req -> {
            JsonObject p = progress(req.member(), Integer.parseInt(req.required("task_id")));
            return Json.of("my_task_history", p.has("history") ? p.get("history") : new JsonArray(),
                    "progress_amount", Json.str(p, "progress_amount", "0"));
        });
        r.put("mission/my_achievement", req -> req.page(achievements(req.member()).deepCopy()));
        // [{id: milestone id, my_reward_redeem_status: [{reward_id, reward_redeem_status}]}]
        r.put("mission/my_reward_redeem_status", req -> {
            JsonObject m = req.member();
            JsonArray out = new JsonArray();
            for (String id : req.listAny("ids", "milestone_ids", "id")) {
                JsonArray statuses = new JsonArray();
                for (JsonObject rw : Json.objects(rewards(s, m))) {
                    if (id.equals(Json.str(rw, "milestone_id", null))) {
                        statuses.add(Json.of("reward_id", rw.get("milestone_reward_id"),
                                "reward_redeem_status", "redeemed".equals(Json.str(rw, "status", "")) ? "redeemed" : "redeemable"));
                    }
                }
                out.add(Json.of("id", Integer.parseInt(id), "my_reward_redeem_status", statuses));
            }
            return out;
        });

        // ---- rewards ----
        r.put("reward/my_reward_list", req -> {
            JsonObject m = req.member();
            boolean refund = "refund".equals(req.strAny("list_type", "listType", "type"));
            JsonArray out = new JsonArray();
            for (JsonObject rw : Json.objects(rewards(s, m))) {
                if (refund == "refund".equals(Json.str(rw, "status", ""))) {
                    out.add(CouponHandlers.strip(rw));
                }
            }
            return req.page(out);
        });
        r.put("reward/my_reward_detail", req -> CouponHandlers.strip(myReward(s, req.member(), req.required("my_reward_id"))));
        r.put("reward/redeem", req -> {
            JsonObject m = req.member();
            JsonObject rw = myReward(s, m, req.required("my_reward_id"));
            if (!"available".equals(Json.str(rw, "status", ""))) {
                throw new ApiError("REWARD_IS_REDEEMED", "獎勵已兌換");
            }
            JsonArray coupons = new JsonArray();
            for (JsonObject c : Json.objects(rw.getAsJsonArray("obtain_coupons"))) {
                for (int i = 0; i < Math.max(1, Json.integer(c, "amount", 1)); i++) {
                    JsonObject issued = CouponHandlers.issue(s, m, Json.integer(c, "coupon_id", 0));
                    JsonObject def = Json.find(s.arr("coupons"), "coupon_id", Json.str(c, "coupon_id", ""));
                    coupons.add(Json.of("coupon_id", c.get("coupon_id"), "my_coupon_id", issued.get("my_coupon_id"), "amount", 1,
                            "title", def == null ? "" : Json.str(def, "title", "")));
                }
            }
            // each point given, with its kind's title
            JsonArray points = new JsonArray();
            for (JsonObject p : Json.objects(rw.getAsJsonArray("obtain_points"))) {
                PointHandlers.change(s, m, Json.integer(p, "point_id", 0), Json.integer(p, "amount", 0), "任務獎勵", Json.str(rw, "title", ""));
                JsonObject def = Json.find(s.arr("points"), "point_id", Json.str(p, "point_id", ""));
                JsonObject given = p.deepCopy();
                given.addProperty("title", def == null ? "" : Json.str(def, "title", ""));
                points.add(given);
            }
            rw.addProperty("status", "redeemed");
            rw.addProperty("redeem_datetime", State.now());
            return Json.of("obtain_coupons", coupons, "obtain_points", points);
        });
    }

    static JsonArray progressList(JsonObject m) {
        if (!m.has("task_progress")) {
            m.add("task_progress", new JsonArray());
        }
        return m.getAsJsonArray("task_progress");
    }

    static JsonObject progress(JsonObject m, int taskId) {
        JsonObject p = Json.find(progressList(m), "task_id", String.valueOf(taskId));
        if (p == null) {
            p = Json.of("task_id", taskId, "progress_amount", 0, "complete_count", 0, "history", new JsonArray());
            progressList(m).add(p);
        }
        return p;
    }

    static JsonArray achievements(JsonObject m) {
        if (!m.has("achievements")) {
            m.add("achievements", new JsonArray());
        }
        return m.getAsJsonArray("achievements");
    }

    static JsonArray rewards(State s, JsonObject m) {
        return Json.filter(s.arr("my_rewards"), rw -> Json.integer(rw, "member_id", 0) == Json.integer(m, "member_id", 0));
    }

    static JsonObject myReward(State s, JsonObject m, String id) {
        JsonObject rw = Json.find(rewards(s, m), "my_reward_id", id);
        if (rw == null) {
            throw new ApiError("MY_REWARD_IS_NOT_EXIST", "獎勵不存在");
        }
        return rw;
    }

    /**
     * The member did what tasks of this type name (login, coupon_redeem, coupon_activity_redeem,
     * point_activity_redeem): each such task of a running mission that the member has not completed
     * yet progresses by one.
     */
    static void memberDid(State s, JsonObject m, String taskType) {
        for (JsonObject task : Json.objects(s.arr("tasks"))) {
            JsonObject mission = Json.find(s.arr("missions"), "mission_id", Json.str(task, "mission_id", ""));
            if (taskType.equals(Json.str(task, "type", null)) && mission != null && CouponHandlers.running(mission)
                    && Json.integer(progress(m, Json.integer(task, "task_id", 0)), "complete_count", 0) < Json.integer(task, "max_complete_amount", 1)) {
                advance(s, m, task, 1);
            }
        }
    }

    /** Adds amount to the task's progress; a full task counts one completion; completed milestones give rewards. */
    static JsonObject advance(State s, JsonObject m, JsonObject task, int amount) {
        int taskId = Json.integer(task, "task_id", 0);
        JsonObject p = progress(m, taskId);
        int max = Json.integer(task, "max_progress_amount", 1);
        int maxComplete = Json.integer(task, "max_complete_amount", 1);
        if (Json.integer(p, "complete_count", 0) >= maxComplete) {
            throw new ApiError("TASK_IS_COMPLETED", "任務已完成");
        }
        int now = Json.integer(p, "progress_amount", 0) + amount;
        p.getAsJsonArray("history").add(Json.of("datetime", State.now(), "amount", String.valueOf(amount), "title", Json.str(task, "title", "")));
        if (now >= max) {
            p.addProperty("complete_count", Json.integer(p, "complete_count", 0) + 1);
            now = 0;
            for (JsonObject ms : Json.objects(s.arr("milestones"))) {
                if (ms.getAsJsonArray("task_ids").contains(task.get("task_id"))) {
                    milestoneCheck(s, m, ms);
                }
            }
        }
        p.addProperty("progress_amount", now);
        return Json.of("task_id", taskId, "progress_amount", String.valueOf(now), "complete_count", Json.str(p, "complete_count", "0"));
    }

    /** Gives each milestone reward whose complete_count the milestone has now reached (once). */
    static void milestoneCheck(State s, JsonObject m, JsonObject ms) {
        int done = Integer.MAX_VALUE;
        for (JsonElement t : ms.getAsJsonArray("task_ids")) {
            done = Math.min(done, Json.integer(progress(m, t.getAsInt()), "complete_count", 0));
        }
        for (JsonObject reward : Json.objects(ms.getAsJsonArray("milestone_rewards"))) {
            String rewardId = Json.str(reward, "milestone_reward_id", "");
            boolean given = Json.find(rewards(s, m), "milestone_reward_id", rewardId) != null;
            if (!given && done >= Json.integer(reward, "complete_count", 1)) {
                JsonObject info = reward.has("reward_info") ? reward.getAsJsonObject("reward_info") : new JsonObject();
                s.arr("my_rewards").add(Json.of("my_reward_id", s.nextId("my_rewards", "my_reward_id"),
                        "member_id", Json.integer(m, "member_id", 0), "milestone_id", ms.get("milestone_id"),
                        "milestone_reward_id", reward.get("milestone_reward_id"), "title", Json.str(ms, "title", ""),
                        "subtitle", Json.str(info, "title", ""), "status", "available", "remark", "",
                        "expired_datetime", State.format(System.currentTimeMillis() + 30 * 86_400_000L), "redeem_datetime", "",
                        "meta", new JsonArray(),
                        "obtain_coupons", info.has("obtain_coupons") ? info.get("obtain_coupons") : new JsonArray(),
                        "obtain_points", info.has("obtain_points") ? info.get("obtain_points") : new JsonArray()));
                achievements(m).add(Json.of("title", Json.str(ms, "title", ""), "complete_datetime", State.now(),
                        "list_image", ms.get("feature_image"), "detail_image", ms.get("feature_image")));
            }
        }
    }
}
