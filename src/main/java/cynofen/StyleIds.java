/*
 * Seventeen fixed int values followed by seventeen fields, each copying an R.string entry of
 * another package; the named fields are string resource IDs holding paths and routes. All fields
 * are public, static and not final.
 */
package cynofen;

public abstract class StyleIds {
    public static int res_7f1201c5 = 2131886533;
    public static int res_7f12032e = 2131886894;
    public static int res_7f12032f = 2131886895;
    public static int res_7f120330 = 2131886896;
    public static int res_7f120331 = 2131886897;
    public static int res_7f120332 = 2131886898;
    public static int res_7f120333 = 2131886899;
    public static int res_7f120334 = 2131886900;
    public static int res_7f120335 = 2131886901;
    public static int res_7f120336 = 2131886902;
    public static int res_7f120337 = 2131886903;
    public static int res_7f120338 = 2131886904;
    public static int res_7f120339 = 2131886905;
    public static int res_7f120477 = 2131887223;
    public static int res_7f12048e = 2131887246;
    public static int res_7f12049d = 2131887261;
    public static int res_7f1204ac = 2131887276;
    public static int res_7f1204b0 = 2131887280;
    /**
     * Provider, detail and tab paths, followed by the list, category, my-mission and achievement
     * routes.
     */
    public static int missionProviderPath = com.ixvovo.mmrmbase.R.string.mission_provider_path;
    public static int missionDetailPath = com.ixvovo.mmrmbase.R.string.mission_detail_path;
    public static int missionTabPath = com.ixvovo.mmrmbase.R.string.mission_tab_path;
    public static int missionListRoute = com.ixvovo.mmrmbase.R.string.mission_list_route;
    public static int missionCategoryRoute = com.ixvovo.mmrmbase.R.string.mission_category_route;
    public static int myMissionRoute = com.ixvovo.mmrmbase.R.string.my_mission_route;
    public static int myAchievementRoute = com.ixvovo.mmrmbase.R.string.my_achievement_route;
    /**
     * loginReturnRoute reuses mission_tab_path, and missionDetailRoute reuses mission_detail_path,
     * so each resolves to the same string as missionTabPath and missionDetailPath respectively.
     */
    public static int loginReturnRoute = com.ixvovo.mmrmbase.R.string.mission_tab_path;
    public static int missionDetailRoute = com.ixvovo.mmrmbase.R.string.mission_detail_path;
    /**
     * Task detail, milestone overview and progress-reward routes.
     */
    public static int routeTaskDetail = com.ixvovo.mmrmbase.R.string.mission_task_detail_route;
    public static int routeMilestoneOverview = com.ixvovo.mmrmbase.R.string.mission_milestone_progress_detail_route;
    public static int routeProgressReward = com.ixvovo.mmrmbase.R.string.mission_progress_reward_route;
    public static int couponDetailRoute = com.ixvovo.mmrmbase.R.string.mission_coupon_detail_route;
    /**
     * These two take route_ prefixed entries rather than mission_ ones.
     */
    public static int pointDetailRoute = com.ixvovo.mmrmbase.R.string.route_my_point_detail;
    public static int myRewardsRoute = com.ixvovo.mmrmbase.R.string.route_my_reward;
    public static int taskInformationRoute = com.ixvovo.mmrmbase.R.string.mission_task_information_route;
    public static int taskProgressRoute = com.ixvovo.mmrmbase.R.string.mission_task_progress_route;
}
