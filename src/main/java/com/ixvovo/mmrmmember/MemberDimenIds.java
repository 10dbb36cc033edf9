package com.ixvovo.mmrmmember;

/**
 * Abstract only blocks instantiation. Every field is public, static and not final, so any caller
 * can swap a value at runtime. Every slot holds a dimension resource (spacings, paddings and
 * text sizes of the member screens). The ordinal names have no meaning of
 * their own: which dimension fills each slot is set only by the assignments here.
 */
public abstract class MemberDimenIds {
    public static int iconFirst = R.dimen.icon_classify_member_preferential_treatment;
    public static int iconSecond = R.dimen.icon_classify_member_vip_priority_service;
    public static int iconThird = R.dimen.icon_classify_member_accumulate_token;
    public static int iconFourth = R.dimen.icon_classify_member_birthday_gift;
    public static int iconFifth = R.dimen.icon_classify_member_first_to_know_private_event;
    public static int iconSixth = R.dimen.icon_classify_member_cmp_promotion;
    public static int iconSeventh = R.dimen.icon_classify_member_consumption_billing_function;
    public static int iconEighth = R.dimen.icon_classify_member_member_points;
    public static int iconNinth = R.dimen.icon_classify_member_point_gift;
    public static int iconTenth = R.dimen.icon_classify_member_point_lottery;
    public static int iconEleventh = R.dimen.icon_classify_member_nearest_store_information;
    public static int iconTwelfth = R.dimen.icon_classify_member_member_coupons;
    public static int iconThirteenth = R.dimen.icon_classify_member_order_shopping;
    public static int iconFourteenth = R.dimen.icon_classify_member_invoice;
    public static int iconFifteenth = R.dimen.icon_classify_member_private_labeling;
    public static int iconSixteenth = R.dimen.icon_classify_member_shopping_position;
    public static int iconSeventeenth = R.dimen.icon_classify_member_privilege_activity;
}
