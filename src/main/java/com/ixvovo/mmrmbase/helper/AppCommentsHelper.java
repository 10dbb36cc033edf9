/*
 * Decides when to show a comments prompt to a logged-in member and keeps per-member state in
 * SharedPreferences as a JSON list of AppCommentsData keyed by member_no. memberCardOpen counts
 * card opens per member, and memberCardCheck calls needShow once that count reaches 3. needShow
 * requires a login, the handler's allowComments and the remote config value allow_comments equal
 * to "true". It then passes to checkNeedShow, which calls checkMemberLevel only if the member has
 * not already been shown the prompt. checkMemberLevel fetches the member summary, asks the handler
 * whether the level qualifies, marks the record as shown, saves it and shows the prompt through
 * the handler.
 */
package com.ixvovo.mmrmbase.helper;

import stream.ListStream;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringIds;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.local.AppCommentsData;
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheHelper;
import com.ixvovo.mmrmconfigapi.helper.ConfigValues;
import com.ixvovo.mmrmconfigapi.model.local.ConfigCacheCallback;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class AppCommentsHelper {

    /**
     * Declared volatile so that the double-checked locking in getInstance never exposes a partly
     * constructed instance to another thread.
     */
    private static volatile AppCommentsHelper sInstance;

    private final static String COMMENTS_PREFS         = "comments_prefs";
    private final static String MEMBER_LIST            = "member_list";
    public static final  String CONFIG_KEY             = "allow_comments";
    /**
     * Stays null when the reflective creation fails; getKeyWords, needShow, showAppComments and
     * checkMemberLevel call it without a null check.
     */
    BaseAppCommentsHandler mHelper;

    private AppCommentsHelper() {
        // the handler class name comes from a string resource
        try {
            // newInstance needs an accessible no-argument constructor. A class that is not a
            // BaseAppCommentsHandler raises a ClassCastException, which the catch below also
            // absorbs.
            mHelper = (BaseAppCommentsHandler) Class.forName(BaseMyApplication.getContext().getString(StringIds.appCommentsHandlerClass)).newInstance();
        } catch (Exception e) {
            // the handler is optional; on failure mHelper stays null
        }
    }

    public static AppCommentsHelper getInstance() {
        // The first check avoids locking once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from each creating one.
        if (sInstance == null) {
            synchronized (AppCommentsHelper.class) {
                if (sInstance == null) {
                    sInstance = new AppCommentsHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Chains two asynchronous lookups: the cached profile supplies member_no, and the member
     * summary supplies the current level id.
     */
    final void checkMemberLevel(Context context) {
        MemberReflectHelper.getInstance().getMemberProfileCache(context, new BaseMemberReflectHelper.GetMemberProfileListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(MemberProfileDataBean memberProfileDataBean) {
                String member_no = memberProfileDataBean.getMember_no();

                MemberReflectHelper.getInstance().getMemberSummary(context, new BaseMemberReflectHelper.GetMemberSummaryListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(MemberSummaryResponse memberSummaryResponse) {
                        // When the level does not qualify, nothing is saved, so a later needShow
                        // runs this check again for the same member.
                        if (mHelper.memberLevelCheck(memberSummaryResponse.getData().getLevel_summary().getCurrent_level().getLevel_id())) {
                            // The list is reread inside the callback so it reflects whatever was
                            // saved most recently.
                            List<AppCommentsData> list = getMemberList(context);

                            ListStream.of(list).filter(s -> TextUtils.equals(s.getMember_no(), member_no)).findFirst()
                                    .ifPresentOrElse(data -> {
                                        // The record is marked as shown and saved before the
                                        // prompt appears, so checkNeedShow skips this member from
                                        // then on; an existing entry keeps its card count.
                                        data.setIs_show(true);
                                        setMemberList(context, list);
                                        showAppComments(context);
                                    }, () -> {
                                        // A member with no record is added with a card count of 0
                                        // and already marked as shown.
                                        AppCommentsData data = new AppCommentsData();
                                        data.setMember_no(member_no);
                                        data.setIs_show(true);
                                        data.setMeber_card_qty(0);
                                        list.add(data);
                                        setMemberList(context, list);
                                        showAppComments(context);
                                    });
                        }
                    }

                    @Override
                    public void onFailure(boolean network, String title, String msg) {
                        // Only a summary failure is logged; a failure while loading the profile is
                        // ignored.
                        Timber.d(msg);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
            }

            @Override
            public void onFailure(boolean network, String title, String msg) {

            }

            @Override
            public void onRequestDone() {

            }
        }, false);
    }

    /**
     * The level check runs when the member has no record or the record's is_show flag is false, so
     * once the prompt is shown it is not offered to that member again.
     */
    private void checkNeedShow(Context context) {
        MemberReflectHelper.getInstance().getMemberProfileCache(context, new BaseMemberReflectHelper.GetMemberProfileListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(MemberProfileDataBean memberProfileDataBean) {
                String member_no = memberProfileDataBean.getMember_no();
                List<AppCommentsData> list = getMemberList(context);

                ListStream.of(list).filter(s -> TextUtils.equals(s.getMember_no(), member_no)).findFirst()
                        .ifPresentOrElse(data -> {
                            if (!data.isIs_show()) {
                                checkMemberLevel(context);
                            }
                        }, () -> {
                            checkMemberLevel(context);
                        });

            }

            @Override
            public void onFailure(boolean network, String title, String msg) {

            }

            @Override
            public void onRequestDone() {

            }
        }, false);
    }

    /**
     * An unset key yields "", for which Gson returns null; that case becomes an empty mutable
     * list, so callers can always add to the result.
     */
    final List<AppCommentsData> getMemberList(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(COMMENTS_PREFS, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String jsonString = prefs.getString(MEMBER_LIST, "");
        List<AppCommentsData> list = gson.fromJson(jsonString, new TypeToken<List<AppCommentsData>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    final void setMemberList(Context context, List<AppCommentsData> list) {
        SharedPreferences prefs = context.getSharedPreferences(COMMENTS_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        // The whole list is rewritten each time. apply updates the in-memory preferences at once
        // and writes to disk in the background, so an immediate getMemberList already sees the
        // change.
        editor.putString(MEMBER_LIST, gson.toJson(list));
        editor.apply();
    }

    final void showAppComments(Context context){
        mHelper.showComments(context);
    }




    public List<String> getKeyWords(){
        return mHelper.getPointKeywords();
    }

    public void memberCardCheck(Context context){
        if(MemberHelper.isLogin(context)){
            MemberReflectHelper.getInstance().getMemberProfileCache(context, new BaseMemberReflectHelper.GetMemberProfileListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(MemberProfileDataBean memberProfileDataBean) {
                    String member_no = memberProfileDataBean.getMember_no();
                    List<AppCommentsData> list = getMemberList(context);

                    // Members with no record do nothing here; a record appears only after
                    // memberCardOpen or checkMemberLevel has stored one.
                    ListStream.of(list).filter(s -> TextUtils.equals(s.getMember_no(), member_no)).findFirst()
                            .ifPresentOrElse(data -> {
                                // The threshold is three opens. For example, after the third
                                // memberCardOpen the count is 3, so needShow is called on this and
                                // every later check.
                                if(data.getMeber_card_qty()>=3){
                                    needShow(context);
                                }
                            }, () -> {

                            });
                }

                @Override
                public void onFailure(boolean network, String title, String msg) {

                }

                @Override
                public void onRequestDone() {

                }
            },false);
        }
    }

    /**
     * Increments the stored open count for the logged-in member: the first open creates a record
     * with a count of 1 and is_show false, and the second and third opens raise it to 2 and 3.
     */
    public void memberCardOpen(Context context){
        if(MemberHelper.isLogin(context)){
            MemberReflectHelper.getInstance().getMemberProfileCache(context, new BaseMemberReflectHelper.GetMemberProfileListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(MemberProfileDataBean memberProfileDataBean) {
                    String member_no = memberProfileDataBean.getMember_no();
                    List<AppCommentsData> list = getMemberList(context);

                    ListStream.of(list).filter(s -> TextUtils.equals(s.getMember_no(), member_no)).findFirst()
                            .ifPresentOrElse(data -> {
                                data.setMeber_card_qty(data.getMeber_card_qty()+1);
                                setMemberList(context,list);
                            }, () -> {
                                AppCommentsData data = new AppCommentsData();
                                data.setMember_no(member_no);
                                data.setIs_show(false);
                                data.setMeber_card_qty(1);
                                list.add(data);
                                setMemberList(context,list);
                            });
                }

                @Override
                public void onFailure(boolean network, String title, String msg) {

                }

                @Override
                public void onRequestDone() {

                }
            },false);
        }

    }

    public void needShow(Context context){
        // Both conditions are checked locally before the remote configuration is requested.
        if (MemberHelper.isLogin(context) && mHelper.allowComments()) {
            // Double-brace initialisation builds a one-element ArrayList subclass that holds only
            // CONFIG_KEY.
            ConfigCacheHelper.getInstance().loadConfigs(context, new ArrayList<String>() {{
                add(CONFIG_KEY);
            }}, new ConfigCacheCallback() {
                @Override
                public void onDataLoad(ConfigValues configValues) {
                    // Only the exact string "true" continues; a null, missing or any other value
                    // stops here, and TextUtils.equals treats null without throwing.
                    if (TextUtils.equals(configValues.getValue(CONFIG_KEY), "true")) {
                        checkNeedShow(context);
                    }
                }

                @Override
                public void onLoadFail(boolean network, String title, String msg) {
                    // A configuration load failure shows a request-failure dialog on the given
                    // context instead of silently skipping the prompt.
                    Utility.showRequestFailureDialog(context, network, msg);
                }
            });
        }
    }
}
