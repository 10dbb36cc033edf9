/*
 * Request body that pairs public device and identity strings with a list of log entries and an
 * integer log level. The public strings are written directly, while logs and logsLevel go through
 * accessors. setLogs stores the caller's list itself, so later edits to that list change what this
 * body carries. Each LogsEntity records an error description, an integer error type, coordinates,
 * a record date string and an integer lidLogModel. Within this file, only the nested class
 * overrides toString.
 */
package tw.com.renritia.sdk.algo.network.retrofit.model;

import java.util.List;

/**
 * Description:SDK運行日誌上傳
 */
@SuppressWarnings("WeakerAccess")
public final class SDKRunLogRequestBody {


    /**
     * deviceUuid : <device-uuid>
     * lidVersion : 1
     * appVersion : 1
     * deviceIdfa : 111111
     * deviceIdfv : 1111
     * platform : 1
     * deviceImei : aaaaa
     * osVersion : 9.0
     * appId : 2222222222222
     * lidKey : 35454
     * lidNonceo : aaaaa
     * deviceImsi : 3333
     * deviceModel : 777777777
     * lidSingnature : 88888888
     * logs : [{"errorDesc":"detect area avg similarity:0.231076, less thres 0.550000, timestamp 00:00:00.970158000","errorType":1,"latitude":10.1111,"recordDate":"+",
     * "lidLogModel":"+","longitude":12.33333},{"errorDesc":"detect area avg similarity:0.204914, less thres 0.550000, timestamp 00:00:00.970158000","errorType":2,"recordDate":"+",
     * "lidLogModel":"+","latitude":32.1111,"longitude":34.3333}]
     * logsLevel : 1
     */

    public String deviceUuid;
    /**
     * All these strings default to null and are assigned directly, because the class has no
     * setters for them.
     */
    public String lidVersion;
    public String appVersion;
    public String deviceIdfa;
    public String deviceIdfv;
    public String platform;
    public String deviceImei;
    public String osVersion;
    public String appUserId;
    public String lidKey;
    public String lidNonce;
    public String deviceImsi;
    public String deviceModel;
    public String lidSingnature;
    /**
     * Stays null until setLogs is called.
     */
    private List<LogsEntity> logs;
    /**
     * Stays 0 until setLogsLevel is called.
     */
    private int logsLevel;

    public List<LogsEntity> getLogs() {
        return logs;
    }

    public void setLogs(List<LogsEntity> logs) {
        this.logs = logs;
    }

    public int getLogsLevel() {
        return logsLevel;
    }

    public void setLogsLevel(int logsLevel) {
        this.logsLevel = logsLevel;
    }

    /**
     * Declared static so entries can be created without an outer instance.
     */
    public static final class LogsEntity {
        /**
         * errorDesc : detect area avg similarity:0.231076, less thres 0.550000, timestamp 00:00:00.970158000
         * errorType : 1
         * recordDate : +
         * latitude : 10.1111
         * lidLogModel : +
         * longitude : 12.33333
         */

        private String errorDesc;
        private int errorType;
        /**
         * Latitude and longitude are doubles that default to 0.0, so an entry never given
         * coordinates reports 0.0, 0.0.
         */
        private double latitude;
        /**
         * The record date stays a free-form string, and nothing here parses or checks it.
         */
        private String recordDate;
        private int lidLogModel;
        private double longitude;


        public String getErrorDesc() {
            return errorDesc;
        }

        public void setErrorDesc(String errorDesc) {
            this.errorDesc = errorDesc;
        }

        public int getErrorType() {
            return errorType;
        }

        public void setErrorType(int errorType) {
            this.errorType = errorType;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public int getLidLogModel() {
            return lidLogModel;
        }

        public void setLidLogModel(int lidLogModel) {
            this.lidLogModel = lidLogModel;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        @Override
        public String toString() {
            // Prints the six fields in declaration order, quoting only errorDesc and recordDate.
            return "LogsEntity{" +
                    "errorDesc='" + errorDesc + '\'' +
                    ", errorType=" + errorType +
                    ", latitude=" + latitude +
                    ", recordDate='" + recordDate + '\'' +
                    ", lidLogModel=" + lidLogModel +
                    ", longitude=" + longitude +
                    '}';
        }
    }
}
