// Stand-in for the wallet SDK's my.com.elnefen.SSMobileWalletKit.SSMobileWalletKitListener (SDK not served).
package my.com.elnefen.SSMobileWalletKit;

import my.com.elnefen.SSMobileUtilEngine.exception.SSError;
import my.com.elnefen.SSMobileWalletKit.integration.SSMobileWalletKitPayloadType;
import my.com.elnefen.SSMobileWalletKit.vo.SSResponseVO;

public interface SSMobileWalletKitListener {
    /** The request payload the app sends to the bank through its server. */
    void onRequestCompletion(String strRequestPayload);

    void onResponseCompletion(SSResponseVO ssResponseVO);

    void onError(SSError ssError);

    void onErrorDialogDismissed(SSMobileWalletKitPayloadType payloadType, SSError ssError);

    void SSMobileWalletKitShouldSyncData();
}
