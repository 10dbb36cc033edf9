/*
 * Holds forty fixed int values and twenty-two named fields, all public, static and not final.
 * Every named field copies an R.layout entry of another package, so the named fields are layout
 * resource IDs. The fixed values appear partly out of numeric order, and each field stands on its
 * own.
 */
package cynofen;

public abstract class IntegerIds {
    /**
     * The fixed values are set at class initialisation, and nothing in this class changes them
     * afterwards.
     */
    public static int res_7f0c0112 = 2131493138;
    public static int res_7f0c0113 = 2131493139;
    public static int res_7f0c0114 = 2131493140;
    public static int res_7f0c0115 = 2131493141;
    public static int res_7f0c0116 = 2131493142;
    public static int res_7f0c0117 = 2131493143;
    public static int res_7f0c0118 = 2131493144;
    public static int res_7f0c0119 = 2131493145;
    public static int res_7f0c011a = 2131493146;
    public static int res_7f0c011b = 2131493147;
    public static int res_7f0c011c = 2131493148;
    public static int res_7f0c018d = 2131493261;
    public static int res_7f0c01a0 = 2131493280;
    public static int res_7f0c01a1 = 2131493281;
    /**
     * The list restarts at a lower value here; the order has no effect on the constants.
     */
    public static int res_7f0c0087 = 2131492999;
    public static int res_7f0c00a0 = 2131493024;
    public static int res_7f0c00b1 = 2131493041;
    public static int res_7f0c00fb = 2131493115;
    public static int res_7f0c00fc = 2131493116;
    public static int res_7f0c00fd = 2131493117;
    public static int res_7f0c00fe = 2131493118;
    public static int res_7f0c00ff = 2131493119;
    public static int res_7f0c0100 = 2131493120;
    public static int res_7f0c0101 = 2131493121;
    public static int res_7f0c0102 = 2131493122;
    public static int res_7f0c0103 = 2131493123;
    public static int res_7f0c0104 = 2131493124;
    public static int res_7f0c0105 = 2131493125;
    public static int res_7f0c0106 = 2131493126;
    public static int res_7f0c0107 = 2131493127;
    public static int res_7f0c0108 = 2131493128;
    public static int res_7f0c0109 = 2131493129;
    public static int res_7f0c010a = 2131493130;
    public static int res_7f0c010b = 2131493131;
    public static int res_7f0c010c = 2131493132;
    public static int res_7f0c010d = 2131493133;
    public static int res_7f0c010e = 2131493134;
    public static int res_7f0c010f = 2131493135;
    public static int res_7f0c0110 = 2131493136;
    public static int res_7f0c0111 = 2131493137;
    /**
     * Information fragment, main activity, and the list and detail fragments.
     */
    public static int fragmentMissionInformation = com.ixvovo.mmrmbase.R.layout.mission_fragment_information;
    public static int missionLayout = com.ixvovo.mmrmbase.R.layout.mission_activity;
    public static int fragmentMissionList = com.ixvovo.mmrmbase.R.layout.mission_fragment_list;
    public static int fragmentMissionDetail = com.ixvovo.mmrmbase.R.layout.mission_fragment_detail;
    /**
     * Row layouts for meta, milestone and reward items.
     */
    public static int itemMissionMeta = com.ixvovo.mmrmbase.R.layout.mission_item_meta;
    public static int itemMissionMilestone = com.ixvovo.mmrmbase.R.layout.mission_item_milestone;
    public static int itemMissionReward = com.ixvovo.mmrmbase.R.layout.mission_item_reward;
    /**
     * Milestone popup header and content.
     */
    public static int layoutMilestoneHeader = com.ixvovo.mmrmbase.R.layout.milestone_popup_header;
    public static int layoutMilestoneContent = com.ixvovo.mmrmbase.R.layout.milestone_popup_content;
    /**
     * Progress-reward activity, then the task-detail activity and its information fragment.
     */
    public static int missionProgressRewardLayout = com.ixvovo.mmrmbase.R.layout.mission_progress_reward_activity;
    public static int activityTaskDetail = com.ixvovo.mmrmbase.R.layout.mission_activity_task_detail;
    public static int fragmentTaskInformation = com.ixvovo.mmrmbase.R.layout.mission_fragment_task_information;
    /**
     * Task title and content rows, then the task progress, detail-row, generic progress and empty
     * layouts.
     */
    public static int itemTaskTitle = com.ixvovo.mmrmbase.R.layout.mission_item_task_title;
    public static int itemTaskContent = com.ixvovo.mmrmbase.R.layout.mission_item_task_content;
    public static int layoutTaskProgress = com.ixvovo.mmrmbase.R.layout.mission_layout_task_progress;
    public static int layoutDetailRow = com.ixvovo.mmrmbase.R.layout.mission_layout_detail_row;
    public static int layoutProgress = com.ixvovo.mmrmbase.R.layout.mission_layout_progress;
    public static int layoutEmpty = com.ixvovo.mmrmbase.R.layout.mission_layout_empty;
    /**
     * Achievement fragment, achievement popup content and header, and the milestone progress
     * detail layout.
     */
    public static int fragmentMyAchievement = com.ixvovo.mmrmbase.R.layout.mission_fragment_my_achievement;
    public static int popupContent = com.ixvovo.mmrmbase.R.layout.achievement_popup_content;
    public static int popupHeader = com.ixvovo.mmrmbase.R.layout.achievement_popup_header;
    public static int milestoneProgressDetailLayout = com.ixvovo.mmrmbase.R.layout.mission_milestone_progress_detail;
}
