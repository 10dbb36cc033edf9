// Stand-in for the wallet SDK's my.com.elnefen.SSMobileWalletKit.vo.SSCardVO (SDK not served).
package my.com.elnefen.SSMobileWalletKit.vo;


public class SSCardVO {
    private String cardId;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
