/*
 * Builds the parameter body for a task information request. Params is filled by one of two
 * constructors: one queries by a list of task ids, the other by task type with a third-party
 * mission code. The query field names which mode applies. The constructor passes the Params to
 * setRequestParameter, and getMemberAccessToken returns null for this body.
 */
package com.ixvovo.mmrmmission.model.backend;


import com.google.gson.annotations.SerializedName;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationTaskTypeEnum;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

public class TaskInformationBody extends BaseParameterBody<TaskInformationBody.Params> {
    /**
     * 以 task_id 查詢
     */
    public static final String QUERY_TASK_ID = "task_id";
    /**
     * 以 task_type 查詢
     */
    public static final String QUERY_TASK_TYPE = "task_type";

    public TaskInformationBody(Params params) {
        super();
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private String query;
        private List<Integer> task_id;
        private String task_type;
        /**
         * The JSON key starts with a digit, which a Java field name cannot, so Gson maps it onto
         * this field explicitly.
         */
        @SerializedName("3rdparty_mission_code")
        private String third_party_mission_code;
        /**
         * 是否取得完整的任務資訊
         */
        public boolean full_info;

        /**
         * Leaves every field unset and full_info false; callers then choose a mode through the
         * setters.
         */
        public Params() {
        }

        /**
         * 以 taskId 查詢
         */
        public Params(List<Integer> taskId, boolean fullInfo) {
            query = QUERY_TASK_ID;
            task_id = taskId;
            full_info = fullInfo;
        }

        /**
         * 以 thirdPartyMissionCode 查詢
         */
        public Params(String thirdPartyMissionCode, boolean fullInfo) {
            // Sets query and task_type together; task_id stays null in this mode.
            query = QUERY_TASK_TYPE;
            task_type = "3rdparty";
            third_party_mission_code = thirdPartyMissionCode;
            full_info = fullInfo;
        }

        public void setFull_info(boolean full_info) {
            this.full_info = full_info;
        }

        public void setQuery(@TaskInformationQueryDef String query) {
            this.query = query;
        }

        public void setTask_id(List<Integer> task_id) {
            this.task_id = task_id;
        }

        public void setTask_type(@TaskInformationTaskTypeEnum.TaskInformationTaskTypeDef String task_type) {
            this.task_type = task_type;
        }

        public void setThird_party_mission_code(String third_party_mission_code) {
            this.third_party_mission_code = third_party_mission_code;
        }
    }

    public @interface TaskInformationQueryDef {
    }
}
