// Stand-in for the wallet SDK's my.com.elnefen.SSMobileWalletKit.SSMobileWalletBindCardListener (SDK not served).
package my.com.elnefen.SSMobileWalletKit;

import my.com.elnefen.SSMobileUtilEngine.exception.SSError;
import my.com.elnefen.SSMobileWalletKit.integration.SSMobileWalletKitPayloadType;

public interface SSMobileWalletBindCardListener extends SSMobileWalletKitListener {
    void SSMobileWalletKitDidCancelBindCard();

    void SSMobileWalletKitDidResendOTP(String strRequestPayload);

    void SSMobileWalletKitDidSubmitBindCard(String strRequestPayload);

    void SSMobileWalletKitDidSubmitOTP(String strRequestPayload);

    void SSMobileWalletKitDidDismissScreen(SSMobileWalletKitPayloadType payloadType, SSError ssError);
}
