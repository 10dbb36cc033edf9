/*
 * Maps the member_card result, whose code_info holds the card code entries as key-value pairs plus
 * a duration.
 */
package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.List;

/**
 * The member card codes: {"code_info": {"card_info": [{"key", "value"}, ...], "duration": 60}}.
 */
public class GetMemberCardBean {
    private CodeInfo code_info;

    public CodeInfo getCode_info() {
        return code_info;
    }

    public static class CodeInfo {
        private List<KeyValueBean> card_info;
        /**
         * Has no getter, so callers cannot read it through this class.
         */
        private int duration;

        public List<KeyValueBean> getCard_info() {
            return card_info;
        }
    }
}
