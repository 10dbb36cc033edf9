/*
 * Holds reassignable view ids for the news, setting, member void, web, CMS page, mission,
 * milestone and achievement layouts. Each field is a plain static, so a reassignment changes what
 * every later read of that field returns. Several names also appear in IdRes and ViewIds with
 * other values.
 */
package res;

/**
 * View ids of the news, setting and member void screens. They are not final, so any code may
 * reassign them.
 */
public abstract class Ids {
    /**
     * A generic toolbar id, unlike page_toolbar below, which resolves to the CMS cover's own
     * toolbar.
     */
    public static int toolbar = R.id.toolbar;
    /**
     * News list screen ids; the brand fields belong to the news item row.
     */
    public static int tabLayout = R.id.news_tab_layout;
    public static int refreshLayout = R.id.news_refresh_layout;
    public static int recyclerView = R.id.news_recycler_view;
    public static int newsImage = R.id.news_item_image;
    public static int newsTitle = R.id.news_item_title;
    public static int newsSubtitle = R.id.news_item_subtitle;
    public static int newsBrandLayout = R.id.news_item_brand_layout;
    public static int newsBrandImage = R.id.news_item_brand_image;
    public static int newsBrandName = R.id.news_item_brand_name;
    /**
     * Setting home ids: the form, the login entry and the member void entry.
     */
    public static int setting_form = R.id.setting_form;
    public static int setting_login_entry = R.id.setting_login_entry;
    public static int setting_member_void = R.id.setting_member_void;
    /**
     * Views inside the member void dialog, whose layout id is Layouts.dialog_member_void.
     */
    public static int member_void_title = R.id.member_void_title;
    public static int member_void_message = R.id.member_void_message;
    public static int member_void_cancel = R.id.member_void_cancel;
    public static int member_void_confirm = R.id.member_void_confirm;
    public static int web_container = R.id.web_container;
    public static int web_view = R.id.web_view;
    /**
     * Despite its generic name, this resolves to the picture-style CMS cover root;
     * IdRes.root_layout is a different id.
     */
    public static int root_layout = R.id.cms_cover_root_layout;
    public static int page_toolbar = R.id.cms_cover_page_toolbar;
    public static int page_view_pager = R.id.cms_cover_view_pager;
    /**
     * Belongs to the picture-style CMS list layout, not to the cover.
     */
    public static int page_recycler_view = R.id.cms_pic_list_recycler_view;
    /**
     * Mission list item views, including a progress bar with its text.
     */
    public static int missionItemImage = R.id.mission_item_image;
    public static int missionItemTitle = R.id.mission_item_title;
    public static int missionItemDuration = R.id.mission_item_duration;
    public static int missionItemProgressLayout = R.id.mission_item_progress_layout;
    public static int missionItemProgressBar = R.id.mission_item_progress_bar;
    public static int missionItemProgressText = R.id.mission_item_progress_text;
    public static int missionRewardText = R.id.mission_reward_text;
    public static int missionRewardStatusImage = R.id.mission_reward_status_image;
    /**
     * Mission task rows, then milestone rows with a lock view.
     */
    public static int missionTaskImage = R.id.mission_task_image;
    public static int missionTaskTitle = R.id.mission_task_title;
    public static int missionTaskDescription = R.id.mission_task_description;
    public static int missionTaskProgress = R.id.mission_task_progress;
    public static int milestoneItemTitle = R.id.milestone_item_title;
    public static int milestoneItemDescription = R.id.milestone_item_description;
    public static int milestoneItemProgress = R.id.milestone_item_progress;
    public static int milestoneItemLock = R.id.milestone_item_lock;
    /**
     * Views of the mission reward text row and the reward ticket row; both layouts are in Layouts.
     */
    public static int missionRewardRowText = R.id.mission_reward_row_text;
    public static int missionRewardTicketImage = R.id.mission_reward_ticket_image;
    public static int missionRewardTicketTitle = R.id.mission_reward_ticket_title;
    public static int missionRewardTicketDuration = R.id.mission_reward_ticket_duration;
    public static int missionRewardTicketDescription = R.id.mission_reward_ticket_description;
    public static int missionRewardTicketBrand = R.id.mission_reward_ticket_brand;
    public static int missionRewardTicketState = R.id.mission_reward_ticket_state;
    /**
     * My achievement item views.
     */
    public static int myAchievementImage = R.id.my_achievement_image;
    public static int myAchievementTitle = R.id.my_achievement_title;
}
