/*
 * Keeps a device id in memory. On the first call it loads the id from shared preferences, or
 * creates a random UUID and saves it if none is stored.
 */
package tw.com.renritia.sdk.algo.deviceInfo

import java.util.UUID

import tw.com.renritia.sdk.algo.utils.SharedPreferencesUtil

object GetDeviceId {
    private const val DEVICES_ID = "DISK_UU_ID"
    private var deviceId = ""

    fun getDeviceId(): String {
        if (deviceId.isEmpty()) {
            // A null stored value returns an empty id and caches nothing, so the next call reads
            // preferences again.
            deviceId = SharedPreferencesUtil.get(DEVICES_ID, "") as String? ?: return ""
            if (deviceId.isEmpty()) {
                deviceId = UUID.randomUUID().toString()
                SharedPreferencesUtil.post(DEVICES_ID, deviceId)
            }
        }
        return deviceId
    }

    fun setDeviceId(id: String) {
        deviceId = id
    }
}
