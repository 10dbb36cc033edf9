package com.ixvovo.mmrmbase.model.local;

/**
 * The forms config file as parsed by Gson. Each getter returns an empty section for a key the file lacks,
 * so it never returns null.
 */
public class Forms {
    private Member member;

    public Member getMember() {
        return member == null ? new Member() : member;
    }
}
