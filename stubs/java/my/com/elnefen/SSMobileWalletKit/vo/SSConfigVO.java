// Stand-in for the wallet SDK's my.com.elnefen.SSMobileWalletKit.vo.SSConfigVO (SDK not served).
package my.com.elnefen.SSMobileWalletKit.vo;

import android.content.Context;

public class SSConfigVO {
    private Context applicationContext;
    private boolean enableLogging;
    private String applicationLocale;

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public boolean getEnableLogging() {
        return enableLogging;
    }

    public void setEnableLogging(boolean enableLogging) {
        this.enableLogging = enableLogging;
    }

    public String getApplicationLocale() {
        return applicationLocale;
    }

    public void setApplicationLocale(String applicationLocale) {
        this.applicationLocale = applicationLocale;
    }
}
