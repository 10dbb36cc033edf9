// Stand-in for the wallet SDK's my.com.elnefen.SSMobileWalletKit.vo.SSDesignVO (SDK not served): styling of the SDK's bind-card screens.
package my.com.elnefen.SSMobileWalletKit.vo;

import android.app.Activity;
import java.util.List;

public class SSDesignVO {
    private List<SSButton> buttonDesigns;
    private SSTopBar topBarDesign;
    private SSUiOTP customOTPUi;
    private Activity parentActivity;

    public List<SSButton> getButtonDesigns() {
        return buttonDesigns;
    }

    public void setButtonDesigns(List<SSButton> buttonDesigns) {
        this.buttonDesigns = buttonDesigns;
    }

    public SSTopBar getTopBarDesign() {
        return topBarDesign;
    }

    public void setTopBarDesign(SSTopBar topBarDesign) {
        this.topBarDesign = topBarDesign;
    }

    public SSUiOTP getCustomOTPUi() {
        return customOTPUi;
    }

    public void setCustomOTPUi(SSUiOTP customOTPUi) {
        this.customOTPUi = customOTPUi;
    }

    public Activity getParentActivity() {
        return parentActivity;
    }

    public void setParentActivity(Activity parentActivity) {
        this.parentActivity = parentActivity;
    }
}
