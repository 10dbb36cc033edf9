// Stand-in for the wallet SDK's my.com.elnefen.SSMobileWalletKit.vo.SSButton (SDK not served).
package my.com.elnefen.SSMobileWalletKit.vo;


public class SSButton {
    private SSFont font;
    private String buttonText;
    private int backgroundColor;

    public SSFont getFont() {
        return font;
    }

    public void setFont(SSFont font) {
        this.font = font;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
