// Stand-in for the wallet SDK's my.com.elnefen.SSMobileWalletKit.vo.SSTopBar (SDK not served).
package my.com.elnefen.SSMobileWalletKit.vo;

import android.graphics.drawable.Drawable;

public class SSTopBar {
    private int color;
    private Drawable backButtonImageView;
    private SSTopBarTitle title;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Drawable getBackButtonImageView() {
        return backButtonImageView;
    }

    public void setBackButtonImageView(Drawable backButtonImageView) {
        this.backButtonImageView = backButtonImageView;
    }

    public SSTopBarTitle getTitle() {
        return title;
    }

    public void setTitle(SSTopBarTitle title) {
        this.title = title;
    }
}
