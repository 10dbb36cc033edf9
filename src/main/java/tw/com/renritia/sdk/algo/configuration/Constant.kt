/*
 * Holds the SDK's fixed and adjustable settings as nested singleton objects, grouped by concern:
 * metadata keys, detection flags, HTTP status codes, log and preference keys, gRPC endpoints and
 * request field names, message and format strings, and device tables. No object here reads another
 * except DNS_DEFAULT, which copies GRPC.BASE_URL when it is first loaded. Entries marked const val
 * are fixed, while var entries can be reassigned at runtime and later reads return the new value.
 */
package tw.com.renritia.sdk.algo.configuration

object Constant {
    object MetaData {
        var QUICMO_KEY = "QUICMO_KEY"

        @JvmField
        var QUICMO_SECRET = "QUICMO_SECRET"
    }

    object Detect {
        /**
         * 0x10 equals 16, and the stop value is zero.
         */
        const val START_DETECT = 0x10
        const val STOP_DETECT = 0x00
        const val MAX_INNER_INTERVAL = 5
    }

    object HttpCode {
        const val OK = 200
        const val NO_CONTENT = 204
        const val NOT_FOUNT = 404
        const val NO_MODIFIED = 304
    }

    object LOG_KEY {
        const val LATITUDE = "LATITUDE"
        const val LONGITUDE = "LONGITUDE"
        const val ERROR_TYPE = "ERROR_TYPE"
        const val ERROR_DESC = "ERROR_DESC"
        const val RECORD_DATE = "RECORD_DATE"
        const val LOG_MODEL = "LOG_MODEL"
    }

    object GRPC {
        /**
         * These paths are instance properties of a private class, so they can only be read by
         * creating a Method inside GRPC.
         */
        private class Method {
            var DNS = "lid-dns-manager"
            var LOG_LEVEL = "lid-logs/logs-level"
            var LOG_UPLOAD = "lid-logs/user-logs-version"
            var LOG_SDK_UPLOAD = "lid-logs/lid-logs-version"
        }

        const val CA = "lig.pem"
        var DEFAULT_DNS1 = "8.8.8.8"
        var DEFAULT_DNS2 = "114.114.114.114"
        var BASE_URL = "d.sdk-vendor.example"

        @JvmField
        var PORT = 443
        var S_TOKEN_METHOD = "/jwt?username="

        class Key {
            /**
             * Unlike the companion names below, this value belongs to each instance and is
             * assigned in init, so reading it requires a Key object.
             */
            val activeServer: String

            companion object {
                val DEVICEUUID = "deviceUuid"
                val DEVICEIMEI = "deviceImei"
                val DEVICEIMSI = "deviceImsi"
                val DEVICEIDFA = "deviceIdfa"
                val DEVICEIDFV = "deviceIdfv"
                val DEVICEMODEL = "deviceModel"
                var OSVERSION = "osVersion"
                var APPID = "appId"
                var APPVERSION = "appVersion"
                var PLATFORM = "platform"
                var LIDKEY = "lidKey"
                var LIDSECRET = "lidSecret"
                var LIDSINGNATURE = "lidSingnature"
                var LIDVERSION = "lidVersion"
                var LIDNONCE = "lidNonce"
                var APPUSERID = "appUserId"
                var LID_LOGS_VERSION = "lid-logs-version"
                var USER_LOGS_VERSION = "user-logs-version"
                var LOGS_LEVEL = "logs-level"
                var DNSLIST = "dnsList"
                var LOGS = "logs"
            }

            init {
                activeServer = "activeServer"
            }
        }
    }

    object Address {
        const val CONFIG_FILE_PATH = "WH_CONFIG"
    }

    object Debug {
        const val CAPTURE_CACHE_PATH = "WH_CAPTURE"
    }

    object Message {
        const val WHNETWORK_IS_OK = "whnetwork is ok"
        const val WHNETWORK_IS_NOT_OK = "whnetwork is not ok"
        const val REQUEST_NO_RESPONSE = "detect success,but Continuous Request NoResponse size >=10"
        const val REQUEST_NO_RESPONSE_2 = "grpc detect success,ContinuousRequestNoResponse++"
        const val DECODERET_IS_NULL = "grpc onNext DecodeRet is null."
        const val SCANRESULT_CACHE_IS_FULL =
            "ScanResult cant upload & ScanResult cache is full..."
        const val REDIRECT_DNS_INVALID_PROPERTY = "redirect dns invalid property..."
        const val UPLOAD_SCAN_RESULT = "upload scan result by item >"
        const val UPLOAD_SCAN_RESULT_MEM = "upload scan result by mem >"
        const val CAMERA1CONFIG = "camera1config"
        const val CAMERA2CONFIG = "camera2config"

    }

    object Format {
        /**
         * Placeholders are positional: %1$d and %2$d take integers and %3$s takes a string. For
         * example, format(FUNC_START, 1, 1000, "init") gives "statistics:type=1 timestamp=1000
         * call sdk interface: -[init] IN".
         */
        const val FUNC_START = "statistics:type=%1\$d timestamp=%2\$d call sdk interface: -[%3\$s] IN"
        const val FUNC_STOP = "statistics:type=%1\$d timestamp=%2\$d call sdk interface: -[%3\$s] OUT"
        const val DECODE_REQUEST = "statistics: net decode request index=%1\$d inner index=%2\$d"
    }

    object Brand {
        const val OPPOR11 = "OPPO_OPPO R11"
    }

    const val PLATFORM = "android"

    object SPKey {
        var LID_LIST_UPDATE_TIME = "LID_LIST_UPDATE_TIME"

        @JvmField
        var LID_LIST = "LID_LIST"

        @JvmField
        var CAMERA_INTRINSICS = "CAMERA_INTRINSICS"
        const val SDK_INIT_DATE = "SDK_INIT_DATE"
        const val AUTO_CAPTURE_SIZE = "AUTO_CAPTURE_SIZE"
        const val MANUAL_CAPTURE_SIZE = "Manual_CAPTURE_SIZE"
    }

    object DNS_DEFAULT {
        /**
         * Copied once when DNS_DEFAULT is first accessed, so a later change to GRPC.BASE_URL does
         * not update this field, while a change made before that first access does carry over.
         */
        var DEFAULT_DNS1 = GRPC.BASE_URL
        var defaultDns2 = "https://a1.service-discovery.example/"
        var defaultDns3 = "https://a2.service-discovery.example/"
        var defaultDns4 = "https://a3.service-discovery.example/"
        var defaultDns5 = "https://a4.service-discovery.example/"
        var defaultDns6 = "https://a5.service-discovery.example/"
    }

    object FileName {
        const val PARAMETERS = "parameters"
    }

    object MTCNN {
        /**
         * The array reference cannot change, but its four elements can still be replaced.
         */
        @JvmField
        val CONFIG_FILES = arrayOf(
            "pnet.param.bin",
            "pnet.bin",
            "rnet.param.bin",
            "rnet.bin"
        )
    }

    object Devices {
        @JvmField
        val DEFAULT_MAP: HashMap<String, Int> = HashMap()

        init {
            DEFAULT_MAP["HONOR_OXF-AN10"] = 24
            DEFAULT_MAP["HUAWEI_SEA-AL10"] = 24
            DEFAULT_MAP["HONOR_YAL-AL00"] = 24
            DEFAULT_MAP["HUAWEI_BRQ-AN00"] = 24
            DEFAULT_MAP["HUAWEI_ANG-AN00"] = 24
        }
    }
}
