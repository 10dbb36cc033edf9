/*
 * Reports either a member ID or an API failure with its code, message and dialog flag.
 */
package com.ixvovo.lakaffaapp.model.local;

public interface MemberIdListener {
    void onSuccess(String memberId);
    void onAPIFailure(boolean showErrorDialog, String responseCode, String responseMessage);

}
