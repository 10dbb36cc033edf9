/*
 * Defines the callback that reports scanner state through a single Status value. The values cover
 * normal operation, setup and permission problems, network and server faults, token expiry,
 * configuration errors, device and SDK support checks, and authentication outcomes.
 */
package tw.com.renritia.sdk.scanner;

public interface ScannerStatusListener {
    void onScannerStatus(Status status);
    /**
     * Declared inside an interface, the enum is implicitly public and static, so callers refer to
     * it as ScannerStatusListener.Status.
     */
    enum Status {
        CORRECT,                            // 正常
        INIT_ERROR_NOT_SUPPORT,             // 不支援
        PERMISSION_LACK,                    // 尚未取得許可權
        INIT_LACK,                          // 尚未初始化
        IMAGE_LOW_QUALITY,                  // 畫質不佳
        NO_CAMERA,                          // 無鏡頭
        NO_SUPPORT_DEVICE,                  // 設備不支援
        CAMERA_ACCESS_EXCEPTION,            // 鏡頭存取異常
        INTERNET_ANOMALY,                   // 網路異常
        LACK_INTERNET_PERMISSION,           // 缺乏網路權限
        LACK_ACCESS_WIFI_STATE_PERMISSION,  // 缺乏取得WIFI狀態之權限
        LACK_CAMERA_PERMISSION,             // 缺乏鏡頭權限
        LACK_EXTERNAL_STORAGE_PERMISSION,   // 缺乏外部儲存權限
        LACK_ACCESS_NETWORK_STATE_PERMISSION,// 缺乏取得網路狀態之權限
        SERVER_ANOMALY,                     // 伺服器異常
        TOKEN_EXPIRED,                      // token 過期
        CONFIG_FILE_ERROR,                  // 設定檔錯誤

        /**
         * Unlike most entries above, these report the results of support checks and
         * authentication, some of them successful.
         */
        DEVICE_IS_SUPPORTED,                //設備有支援
        DEVICE_STATUS_UNKNOWN,              //不知道設備有否支援
        SDK_SUPPORTED,                      //SDK有支援
        SDK_NOT_SUPPORTED,                  //SDK不支援
        SDK_UNKNOWN_SUPPORTED,              //不知道SDK有否支援
        AUTHENTICATION_OK,                  // 認證OK
        AUTHENTICATION_FAILED,              // 認證失敗
        AUTHENTICATION_TIMEOUT,             // 認證超時
        AUTHENTICATION_INTERRUPTED,         // 認證中斷
        INTERNAL_ERROR                      // 內部錯誤
    }
}
