// Stand-in for the wallet SDK's my.com.elnefen.SSMobileWalletKit.vo.SSResponseVO (SDK not served):
// the result of a processed bank payload.
package my.com.elnefen.SSMobileWalletKit.vo;

import my.com.elnefen.SSMobileWalletKit.integration.SSMobileWalletKitPayloadType;

public class SSResponseVO {
    private final SSMobileWalletKitPayloadType payloadType;
    private final String payload;

    public SSResponseVO(SSMobileWalletKitPayloadType payloadType, String payload) {
        this.payloadType = payloadType;
        this.payload = payload;
    }

    public SSMobileWalletKitPayloadType getPayloadType() {
        return payloadType;
    }

    public String getPayload() {
        return payload;
    }
}
