/*
 * Answer input field that adds an emoji check after the base validation.
 */
package com.ixvovo.mmrmbase.formitem;

import app.ui.form.InputField;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.common.Utility;

public class SecurityQuestionAnswerItem extends InputField
{
    private String mContainsEmojiMessage;

    public SecurityQuestionAnswerItem(Context context) {
        super(context);
    }

    public String getContainsEmojiMessage() {
        if (mContainsEmojiMessage == null)
        {
            return "";
        }
        return mContainsEmojiMessage;
    }

    @Override
    public String getErrorMsg() {

        // A base error always wins. Only when it is empty is the answer checked for emoji, and
        // then the configured message is returned, or an empty string if none was set.
        String errorMessage = super.getErrorMsg();

        if (!TextUtils.isEmpty(errorMessage))
        {
            return errorMessage;
        }

        if (Utility.containsEmoji(getInputString()))
        {
            return getContainsEmojiMessage();
        }

        return errorMessage;
    }

    public SecurityQuestionAnswerItem setContainsEmojiMessage(String message)
    {
        this.mContainsEmojiMessage = message;
        return this;
    }
}
