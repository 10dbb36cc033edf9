/*
 * Holds ID constants as public static, non-final int fields: sixty-eight fixed numeric values,
 * partly out of numeric order, followed by forty-eight named fields. Each named field copies an
 * R.id entry from another package, so it holds whatever ID that entry holds. Because no field is
 * final, none is a compile-time constant, and none can serve as a switch case label.
 */
package cynofen;

public abstract class IdIds {
    /**
     * The fixed values are independent of one another; their order carries no meaning, and each
     * keeps its number whatever any R class holds.
     */
    public static int res_7f0902eb = 2131297003;
    public static int res_7f0902ec = 2131297004;
    public static int res_7f0902ef = 2131297007;
    public static int res_7f0902f0 = 2131297008;
    public static int res_7f0902f1 = 2131297009;
    public static int res_7f0902f2 = 2131297010;
    public static int res_7f0902f3 = 2131297011;
    public static int res_7f0902f4 = 2131297012;
    public static int res_7f0902f5 = 2131297013;
    public static int res_7f0902f6 = 2131297014;
    public static int res_7f0902f7 = 2131297015;
    public static int res_7f0902f8 = 2131297016;
    public static int res_7f0902f9 = 2131297017;
    public static int res_7f0902fa = 2131297018;
    public static int res_7f0902fb = 2131297019;
    public static int res_7f0903bb = 2131297211;
    public static int res_7f0903be = 2131297214;
    public static int res_7f0903bf = 2131297215;
    public static int res_7f0903c0 = 2131297216;
    public static int res_7f0903d9 = 2131297241;
    public static int res_7f0903ff = 2131297279;
    /**
     * ViewIds declares a field with this same name and value; the two are separate static fields,
     * so assigning one leaves the other unchanged.
     */
    public static int res_7f090409 = 2131297289;
    public static int res_7f09049d = 2131297437;
    public static int res_7f0904a1 = 2131297441;
    public static int res_7f0904b0 = 2131297456;
    public static int res_7f0904b1 = 2131297457;
    public static int res_7f090046 = 2131296326;
    public static int res_7f0904b2 = 2131297458;
    public static int res_7f090047 = 2131296327;
    public static int res_7f0904b3 = 2131297459;
    public static int res_7f090048 = 2131296328;
    public static int res_7f0904b4 = 2131297460;
    public static int res_7f0900d9 = 2131296473;
    public static int res_7f0904b5 = 2131297461;
    public static int res_7f0900fe = 2131296510;
    public static int res_7f0904b6 = 2131297462;
    public static int res_7f090132 = 2131296562;
    public static int res_7f0904b7 = 2131297463;
    public static int res_7f090139 = 2131296569;
    public static int res_7f0904b8 = 2131297464;
    public static int res_7f09013b = 2131296571;
    public static int res_7f0904b9 = 2131297465;
    public static int res_7f090189 = 2131296649;
    public static int res_7f0904ba = 2131297466;
    public static int res_7f09018b = 2131296651;
    public static int res_7f0904bb = 2131297467;
    public static int res_7f0901bd = 2131296701;
    public static int res_7f0904bc = 2131297468;
    public static int res_7f0901be = 2131296702;
    public static int res_7f0904bd = 2131297469;
    public static int res_7f0901c5 = 2131296709;
    public static int res_7f0904d9 = 2131297497;
    public static int res_7f0901e7 = 2131296743;
    public static int res_7f0904dc = 2131297500;
    public static int res_7f0901f0 = 2131296752;
    public static int res_7f0904de = 2131297502;
    public static int res_7f0901f2 = 2131296754;
    public static int res_7f0904e0 = 2131297504;
    public static int res_7f09020f = 2131296783;
    public static int res_7f090211 = 2131296785;
    public static int res_7f090223 = 2131296803;
    public static int res_7f0902e4 = 2131296996;
    public static int res_7f0902e5 = 2131296997;
    public static int res_7f0902e6 = 2131296998;
    public static int res_7f0902e7 = 2131296999;
    public static int res_7f0902e8 = 2131297000;
    public static int res_7f0902e9 = 2131297001;
    public static int res_7f0902ea = 2131297002;
    /**
     * From here on, every field is initialised from an R.id entry of another package when this
     * class is first initialised; these two are the information container and its web view.
     */
    public static int informationContainer = com.ixvovo.mmrmbase.R.id.mission_information_container;
    public static int informationWebView = com.ixvovo.mmrmbase.R.id.mission_information_web_view;
    /**
     * Tab layout and fragment container; tabLayout and fragmentContainer further down point at
     * different, task-detail entries.
     */
    public static int missionTabLayout = com.ixvovo.mmrmbase.R.id.mission_tab_layout;
    public static int missionFragmentContainer = com.ixvovo.mmrmbase.R.id.mission_fragment_container;
    public static int missionPanelContainer = com.ixvovo.mmrmbase.R.id.mission_panel_container;
    /**
     * recyclerView and swipeRefreshLayout point at the list entries. rv_recyclerview,
     * srl_refreshlayout and tl_tablayout keep the R entry names as their field names and point at
     * separate entries.
     */
    public static int recyclerView = com.ixvovo.mmrmbase.R.id.mission_list_recycler_view;
    public static int swipeRefreshLayout = com.ixvovo.mmrmbase.R.id.mission_list_swipe_refresh;
    public static int rv_recyclerview = com.ixvovo.mmrmbase.R.id.rv_recyclerview;
    public static int srl_refreshlayout = com.ixvovo.mmrmbase.R.id.srl_refreshlayout;
    public static int tl_tablayout = com.ixvovo.mmrmbase.R.id.tl_tablayout;
    /**
     * Detail header image, content view and overview button.
     */
    public static int missionHeaderImage = com.ixvovo.mmrmbase.R.id.mission_detail_header_image;
    public static int contentView = com.ixvovo.mmrmbase.R.id.mission_detail_content_view;
    public static int overviewButton = com.ixvovo.mmrmbase.R.id.mission_detail_overview_button;
    public static int missionMetaForm = com.ixvovo.mmrmbase.R.id.mission_meta_form;
    /**
     * Milestone title, description, progress and task form, from four separate entries.
     */
    public static int milestoneTitle = com.ixvovo.mmrmbase.R.id.mission_milestone_title;
    public static int milestoneDescription = com.ixvovo.mmrmbase.R.id.mission_milestone_description;
    public static int milestoneProgress = com.ixvovo.mmrmbase.R.id.mission_milestone_progress;
    public static int milestoneTaskForm = com.ixvovo.mmrmbase.R.id.mission_milestone_task_form;
    /**
     * Reward progress view, reward form and reward title.
     */
    public static int rewardProgressView = com.ixvovo.mmrmbase.R.id.mission_reward_progress_view;
    public static int rewardForm = com.ixvovo.mmrmbase.R.id.mission_reward_form;
    public static int rewardTitle = com.ixvovo.mmrmbase.R.id.mission_reward_title;
    /**
     * headerLayout points at popup_header_layout, which lacks the milestone prefix the next three
     * entries carry.
     */
    public static int headerLayout = com.ixvovo.mmrmbase.R.id.popup_header_layout;
    public static int headerTitle = com.ixvovo.mmrmbase.R.id.milestone_popup_header_title;
    public static int contentLayout = com.ixvovo.mmrmbase.R.id.milestone_popup_content_layout;
    public static int formView = com.ixvovo.mmrmbase.R.id.milestone_popup_form;
    /**
     * Reward list and its view-rewards button.
     */
    public static int rewardRecyclerView = com.ixvovo.mmrmbase.R.id.mission_progress_reward_recycler_view;
    public static int viewRewardsButton = com.ixvovo.mmrmbase.R.id.mission_progress_reward_view_rewards_button;
    /**
     * Task-detail entries: tab layout, fragment container, header image, link button, title, meta
     * form and web view.
     */
    public static int tabLayout = com.ixvovo.mmrmbase.R.id.task_detail_tab_layout;
    public static int fragmentContainer = com.ixvovo.mmrmbase.R.id.task_detail_fragment_container;
    public static int taskHeaderImage = com.ixvovo.mmrmbase.R.id.task_header_image;
    public static int taskLinkButton = com.ixvovo.mmrmbase.R.id.task_link_button;
    public static int taskTitle = com.ixvovo.mmrmbase.R.id.task_title;
    public static int taskMetaForm = com.ixvovo.mmrmbase.R.id.task_meta_form;
    public static int taskWebView = com.ixvovo.mmrmbase.R.id.task_web_view;
    /**
     * Title text, value text and a progress view.
     */
    public static int titleText = com.ixvovo.mmrmbase.R.id.mission_title_text;
    public static int valueText = com.ixvovo.mmrmbase.R.id.mission_value_text;
    public static int progressView = com.ixvovo.mmrmbase.R.id.mission_progress_view;
    /**
     * Empty-state image and text.
     */
    public static int emptyImage = com.ixvovo.mmrmbase.R.id.mission_empty_image;
    public static int emptyText = com.ixvovo.mmrmbase.R.id.mission_empty_text;
    /**
     * Achievement background and recycler view.
     */
    public static int myAchievementBackground = com.ixvovo.mmrmbase.R.id.my_achievement_background;
    public static int myAchievementRecyclerView = com.ixvovo.mmrmbase.R.id.my_achievement_recycler_view;
    /**
     * title, image, form and bodyLayout all point at achievement popup entries despite their
     * general names, so trace them by entry name rather than field name.
     */
    public static int title = com.ixvovo.mmrmbase.R.id.achievement_popup_title;
    public static int image = com.ixvovo.mmrmbase.R.id.achievement_popup_image;
    public static int form = com.ixvovo.mmrmbase.R.id.achievement_popup_form;
    public static int bodyLayout = com.ixvovo.mmrmbase.R.id.achievement_popup_body;
    /**
     * Milestone progress title, status text and status image.
     */
    public static int milestoneTitleText = com.ixvovo.mmrmbase.R.id.milestone_progress_title;
    public static int milestoneStatusText = com.ixvovo.mmrmbase.R.id.milestone_progress_status;
    public static int milestoneStatusImage = com.ixvovo.mmrmbase.R.id.milestone_progress_status_image;
}
