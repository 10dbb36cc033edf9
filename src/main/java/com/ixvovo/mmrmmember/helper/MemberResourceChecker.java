/*
 * Feeds the member module's settings into BaseResourceChecker: a tag, the ids of the image and
 * string resource arrays, the public fields of StringIds read by reflection, and a rule that
 * selects names beginning with "member". It also offers fixed lists of resource names, grouped as
 * referral images, referral strings, wallet strings and placeholder strings.
 */
package com.ixvovo.mmrmmember.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmmember.MemberArrayIds;
import com.ixvovo.mmrmmember.StringIds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MemberResourceChecker extends BaseResourceChecker {

    @Override
    protected String getTag() {
        return "Member";
    }

    @Override
    protected int getImageResourceArrayId() {
        return MemberArrayIds.imageResourceArray;
    }

    @Override
    protected Field[] getStringResourceFields() {
        // Class.getFields returns only public fields, inherited ones included, so non-public ids
        // in StringIds are not included.
        return StringIds.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String name) {
        // Case-sensitive prefix test. For example, "memberreferral_title" passes, while
        // "Member_title" or a field without the prefix does not.
        return name.startsWith("member");
    }

    @Override
    protected int getStringResourceArrayId() {
        return MemberArrayIds.stringResourceArray;
    }


    /**
     * Each call builds a new mutable list, so a caller that changes it does not affect later
     * calls.
     */
    public List<String> getNoReferralImageExcludeList() {
        List<String> list = new ArrayList<>();
        list.add("img_friend_register_firstbuy_n");
        list.add("btn_friend_invitationcode_copy_n");
        list.add("img_friend_invitationcode_bg_n");
        list.add("img_friend_invitationcode_friendreward_n");
        list.add("img_friend_invitationcode_myreward_n");
        list.add("img_reward_list_empty_n");
        return list;
    }

    /**
     * Besides the memberreferral names, this list includes four memberregister reward names.
     */
    public List<String> getNoReferralStringExcludeList() {
        List<String> list = new ArrayList<>();
        list.add("memberreferral_title");
        list.add("memberreferral_referralcode");
        list.add("memberreferral_referralnote");
        list.add("memberreferral_b_share");
        list.add("memberreferral_referralcodecopied");
        list.add("memberreferral_sharereferralcode");
        list.add("memberreferral_rewardstitle");
        list.add("memberreferral_myrewards");
        list.add("memberreferral_othersrewards");
        list.add("memberreferral_rewardsfooter");
        list.add("memberreferral_myrewardstitle");
        list.add("memberreferral_othersrewardstitle");
        list.add("memberregister_b_registerreward");
        list.add("memberregister_b_txnreward");
        list.add("memberregister_registerrewardtitle");
        list.add("memberregister_txnrewardtitle");
        return list;
    }


    /**
     * The wallet group has only this string list; this class offers no wallet image list.
     */
    public List<String> getNoWalletStringExcludeList() {
        List<String> list = new ArrayList<>();
        list.add("memberpaymentpwd_a_biometricsauth");
        list.add("memberpaymentpwd_a_fastauth");
        list.add("memberpaymentpwd_a_enable");
        list.add("memberpaymentpwd_a_disable");
        list.add("memberpaymentpwd_faceidreason");
        list.add("memberpaymentpwd_touchidreason");
        return list;
    }

    public List<String> getPlaceholderDefaultExcludeList() {
        List<String> list = new ArrayList<>();
        list.add("memberforgetpwd_p_birthday");
        list.add("memberforgetpwd_p_securityquestion");
        list.add("memberforgetpwdverify_p_verifycode");
        list.add("memberprofilemobileverify_p_verifycode");
        list.add("memberregisterverify_p_verifycode");
        list.add("memberloginverify_p_verifycode");
        return list;
    }
}
