package res;

/**
 * View ids of the news, setting and member void screens. They are not final, so any code may
 * reassign them.
 */
public abstract class Ids {
    public static int toolbar = R.id.toolbar;
    public static int tabLayout = R.id.news_tab_layout;
    public static int refreshLayout = R.id.news_refresh_layout;
    public static int recyclerView = R.id.news_recycler_view;
    public static int newsImage = R.id.news_item_image;
    public static int newsTitle = R.id.news_item_title;
    public static int newsSubtitle = R.id.news_item_subtitle;
    public static int newsBrandLayout = R.id.news_item_brand_layout;
    public static int newsBrandImage = R.id.news_item_brand_image;
    public static int newsBrandName = R.id.news_item_brand_name;
    public static int setting_form = R.id.setting_form;
    public static int setting_login_entry = R.id.setting_login_entry;
    public static int setting_member_void = R.id.setting_member_void;
    public static int member_void_title = R.id.member_void_title;
    public static int member_void_message = R.id.member_void_message;
    public static int member_void_cancel = R.id.member_void_cancel;
    public static int member_void_confirm = R.id.member_void_confirm;
    public static int web_container = R.id.web_container;
    public static int web_view = R.id.web_view;
}
