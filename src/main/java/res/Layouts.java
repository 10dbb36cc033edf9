/*
 * Holds reassignable layout ids for the news, setting, member void, CMS page and mission screens;
 * the view ids inside these layouts are in Ids.
 */
package res;

/**
 * Layout ids of the news, setting and member void screens. They are not final, so any code may
 * reassign them.
 */
public abstract class Layouts {
    /**
     * The news list activity plus two item layouts: a card and a list row.
     */
    public static int newsList = R.layout.activity_news_list;
    public static int newsCardItem = R.layout.news_card_item;
    public static int newsListItem = R.layout.news_list_item;
    public static int activity_setting_home = R.layout.activity_setting_home;
    /**
     * A dialog whose views are the member_void ids in Ids and whose style is
     * Styles.member_void_dialog.
     */
    public static int dialog_member_void = R.layout.dialog_member_void;
    /**
     * The simple-style CMS page, then the picture-style cover and list pages.
     */
    public static int activity_simple_style_cms_page = R.layout.activity_simple_style_cms_page;
    public static int activity_picture_style_cms_page_cover = R.layout.activity_picture_style_cms_page_cover;
    public static int activity_picture_style_cms_page_list = R.layout.activity_picture_style_cms_page_list;
    /**
     * Mission, reward and milestone item layouts, ending with the achievement item.
     */
    public static int missionListItem = R.layout.mission_list_item;
    public static int missionRewardItem = R.layout.mission_reward_item;
    public static int missionTaskItem = R.layout.mission_task_item;
    public static int milestoneItem = R.layout.milestone_item;
    public static int missionRewardTicketItem = R.layout.mission_reward_ticket_item;
    public static int missionRewardTextItem = R.layout.mission_reward_text_item;
    public static int myAchievementItem = R.layout.my_achievement_item;
}
