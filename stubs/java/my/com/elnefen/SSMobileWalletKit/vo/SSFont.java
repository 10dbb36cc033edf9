// Stand-in for the wallet SDK's my.com.elnefen.SSMobileWalletKit.vo.SSFont (SDK not served).
package my.com.elnefen.SSMobileWalletKit.vo;


public class SSFont {
    private int color;
    private float size;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }
}
