// Stand-in for the wallet SDK's my.com.elnefen.SSMobileWalletKit.vo.SSTopBarTitle (SDK not served).
package my.com.elnefen.SSMobileWalletKit.vo;


public class SSTopBarTitle {
    private SSFont font;
    private String text;

    public SSFont getFont() {
        return font;
    }

    public void setFont(SSFont font) {
        this.font = font;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
