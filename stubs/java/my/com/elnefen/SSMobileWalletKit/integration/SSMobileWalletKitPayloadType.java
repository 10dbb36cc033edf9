// Stand-in for the wallet SDK's my.com.elnefen.SSMobileWalletKit.integration.SSMobileWalletKitPayloadType
// (SDK not served): the kind of request a payload belongs to.
package my.com.elnefen.SSMobileWalletKit.integration;

public enum SSMobileWalletKitPayloadType {
    INIT,
    SYNC_DATA,
    BIND_CARD,
    REMOVE_CARD,
    BARCODE,
    RESPONSE
}
