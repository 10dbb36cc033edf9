// Stand-in for the wallet SDK's my.com.elnefen.SSMobileWalletKit.vo.SSUiOTP (SDK not served): colours of the OTP screen.
package my.com.elnefen.SSMobileWalletKit.vo;


public class SSUiOTP {
    private int labelPacFontColor;
    private int labelTimerFontColor;

    public int getLabelPacFontColor() {
        return labelPacFontColor;
    }

    public void setLabelPacFontColor(int labelPacFontColor) {
        this.labelPacFontColor = labelPacFontColor;
    }

    public int getLabelTimerFontColor() {
        return labelTimerFontColor;
    }

    public void setLabelTimerFontColor(int labelTimerFontColor) {
        this.labelTimerFontColor = labelTimerFontColor;
    }
}
