/*
 * Holds whether to show an app review prompt, with a member card count and a member number; only
 * the member number getter replaces null, returning "".
 */
package com.ixvovo.mmrmbase.model.local;

/**
 * check 讓app評論的參數
 *
 */
@SuppressWarnings("unused")
public class AppCommentsData {
    private boolean is_show;

    private int meber_card_qty;
    private String member_no;

    public boolean isIs_show() {
        return is_show;
    }

    public int getMeber_card_qty() {
        return meber_card_qty;
    }

    public String getMember_no() {
        return member_no == null ? "" : member_no;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }

    public void setMeber_card_qty(int meber_card_qty) {
        this.meber_card_qty = meber_card_qty;
    }

    public void setMember_no(String member_no) {
        this.member_no = member_no;
    }
}
