package com.ixvovo.mmrmbase.model.local;

/**
 * The information config file as parsed by Gson, one section per screen. Each getter returns an empty section for a key the file lacks,
 * so it never returns null.
 */
public class Information {
    private HomeInformationBean home;
    private MemberHomeInformationBean member_home;

    public HomeInformationBean getHome() {
        return home == null ? new HomeInformationBean() : home;
    }

    public MemberHomeInformationBean getMember_home() {
        return member_home == null ? new MemberHomeInformationBean() : member_home;
    }
}
