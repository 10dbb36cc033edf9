/*
 * Callbacks for a wallet operation's outcome: an API error with its e-receipt flag, transaction
 * code and error code, an SDK error, or a successful SDK response.
 */
package com.ixvovo.lakaffaapp.model.local;

import my.com.elnefen.SSMobileUtilEngine.exception.SSError;
import my.com.elnefen.SSMobileWalletKit.vo.SSResponseVO;

public interface WalletHelperListener {

    /**
     * API 返回错误
     */
    void onAPIFailure(boolean isEReceipt ,String txnCode , String errorCode);

    /**
     * 成功
     */
    void onSuccess(SSResponseVO ssResponseVO);

    /**
     * SDK返回错误
     * @param ssError
     */
    void onSDKFailure(SSError ssError);

}
