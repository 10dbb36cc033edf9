/*
 * Holds reassignable view ids for the coupon fragments, the debug and HTTP transaction screens,
 * the reward detail and the brand views.
 */
package res;

/**
 * View resource ids. They are not final, so any code may reassign them.
 */
public abstract class ViewIds {
    /**
     * Coupon detail fragment views; amount and remark use the Dlb-prefixed ids, and code, date,
     * description and name use the Txt-prefixed ones.
     */
    public static int couponDetailDlbAmount = R.id.couponDetailDlbAmount;
    public static int couponDetailDlbRemark = R.id.couponDetailDlbRemark;
    public static int couponDetailStatus = R.id.couponDetailStatus;
    public static int couponDetailTxtCode = R.id.couponDetailTxtCode;
    public static int couponDetailTxtDate = R.id.couponDetailTxtDate;
    public static int couponDetailTxtDesc = R.id.couponDetailTxtDesc;
    public static int couponDetailTxtName = R.id.couponDetailTxtName;
    public static int couponDetailValue = R.id.couponDetailValue;
    /**
     * Coupon items fragment views, a coupon JSON view, then the coupon rules fragment views.
     */
    public static int couponItems = R.id.couponItems;
    public static int couponItemsLabel = R.id.couponItemsLabel;
    public static int couponItemsNotes = R.id.couponItemsNotes;
    public static int couponItemsNotesLabel = R.id.couponItemsNotesLabel;
    public static int couponJson = R.id.couponJson;
    public static int couponRules = R.id.couponRules;
    public static int couponRulesItems = R.id.couponRulesItems;
    public static int couponRulesLblItems = R.id.couponRulesLblItems;
    public static int couponRulesLblStatus = R.id.couponRulesLblStatus;
    /**
     * Ids of the debug notification list and HTTP transaction screens; fragment_container and
     * tab_layout keep generic names.
     */
    public static int delete_button = R.id.delete_button;
    public static int fragment_container = R.id.fragment_container;
    public static int notification_list = R.id.notification_list;
    public static int progress_bar = R.id.progress_bar;
    public static int share_button = R.id.share_button;
    public static int tab_layout = R.id.tab_layout;
    public static int transaction_list = R.id.transaction_list;
    /**
     * Views of the my reward detail layout: title, subtitle, separate meta, coupon, point and
     * remark forms, and an action button.
     */
    public static int titleView = R.id.my_reward_detail_title;
    public static int subtitleView = R.id.my_reward_detail_subtitle;
    public static int metaFormView = R.id.my_reward_detail_meta_form;
    public static int couponFormView = R.id.my_reward_detail_coupon_form;
    public static int pointFormView = R.id.my_reward_detail_point_form;
    public static int remarkFormView = R.id.my_reward_detail_remark_form;
    public static int actionButton = R.id.my_reward_detail_action_button;
    /**
     * title shares R.id.title with IdRes.title, while recyclerView differs from both
     * IdRes.recyclerView and Ids.recyclerView.
     */
    public static int title = R.id.title;
    public static int photo = R.id.photo;
    public static int sub_title = R.id.sub_title;
    public static int info_layout = R.id.info_layout;
    /**
     * The read-more button of the brand more-information view.
     */
    public static int btnReadMore = R.id.btn_read_more;
    public static int recyclerView = R.id.recycler_view;
    /**
     * The slide menu with its previous and next buttons and images; the layout is
     * LayoutIds.brand_slide_menu.
     */
    public static int brand_slide_menu = R.id.brand_slide_menu;
    public static int btn_previous = R.id.btn_previous;
    public static int btn_next = R.id.btn_next;
    public static int previous_image = R.id.previous_image;
    public static int next_image = R.id.next_image;
    public static int brandImage = R.id.brand_image;
}
