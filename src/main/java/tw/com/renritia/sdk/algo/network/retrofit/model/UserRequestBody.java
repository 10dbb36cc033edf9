/*
 * Request body that carries public device and identity strings plus a list of location log
 * entries. Each entry has x, y and z coordinates, a long lid and a record date string. Only logs
 * goes through accessors, while the strings are assigned directly. toString prints every field,
 * naming appUserID as appId, and for standard list types the log list prints each entry through
 * LogsEntity.toString.
 */
package tw.com.renritia.sdk.algo.network.retrofit.model;

import java.util.List;

/**
 * Description:用戶上報日誌
 */
@SuppressWarnings("WeakerAccess")
public final class UserRequestBody {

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
     * logs : [{"locationX":12.11111,"locationZ":23.222222,"lid":111111111111,"recordDate":"2019-10-10 11:12:13","locationY":14.333333},{"locationX":12.11111,"locationZ":23.222222,"lid":111111111111,"recordDate":"2019-10-10 11:12:13","locationY":14.333333},{"locationX":0,"locationZ":0,"lid":0,"recordDate":"+","locationY":0},{"locationX":12.11111,"locationZ":23.222222,"lid":111111111111,"recordDate":"2019-10-10 11:12:13","locationY":14.333333}]
     */

    public String deviceUuid;
    /**
     * Each string is null until assigned, and toString then prints it as null in quotes, for
     * example lidKey='null'.
     */
    public String lidVersion;
    public String appVersion;
    public String deviceIdfa;
    public String deviceIdfv;
    public String platform;
    public String deviceImei;
    public String osVersion;
    public String appUserID;
    public String lidKey;
    public String lidNonce;
    public String deviceImsi;
    public String deviceModel;
    public String lidSingnature;
    /**
     * Null until setLogs runs, so logs=null is printed until then. setLogs stores the caller's
     * list without copying it.
     */
    private List<LogsEntity> logs;


    public List<LogsEntity> getLogs() {
        return logs;
    }

    public void setLogs(List<LogsEntity> logs) {
        this.logs = logs;
    }

    @Override
    public String toString() {
        return "UserRequestBody{" +
                "deviceUuid='" + deviceUuid + '\'' +
                ", lidVersion='" + lidVersion + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", deviceIdfa='" + deviceIdfa + '\'' +
                ", deviceIdfv='" + deviceIdfv + '\'' +
                ", platform='" + platform + '\'' +
                ", deviceImei='" + deviceImei + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", appId='" + appUserID + '\'' +
                ", lidKey='" + lidKey + '\'' +
                ", lidNonce='" + lidNonce + '\'' +
                ", deviceImsi='" + deviceImsi + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", lidSingnature='" + lidSingnature + '\'' +
                ", logs=" + logs +
                '}';
    }

    /**
     * Declared static so instances can be built on their own, one per log record.
     */
    public static final class LogsEntity {
        /**
         * locationX : 12.11111
         * locationZ : 23.222222
         * lid : 111111111111
         * recordDate : 2019-10-10 11:12:13
         * locationY : 14.333333
         */

        private double locationX;
        /**
         * Coordinates default to 0.0, which matches the sample entry where every location and the
         * lid are 0.
         */
        private double locationZ;
        /**
         * Stored as long because the sample lid 111111111111 is above the int maximum of
         * 2147483647.
         */
        private long lid;
        /**
         * Kept as text. The sample uses a year-month-day hour:minute:second layout, but nothing
         * here parses or enforces it.
         */
        private String recordDate;
        private double locationY;

        public double getLocationX() {
            return locationX;
        }

        public double getLocationZ() {
            return locationZ;
        }

        public long getLid() {
            return lid;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public double getLocationY() {
            return locationY;
        }

        public void setLocationX(double locationX) {
            this.locationX = locationX;
        }

        public void setLocationZ(double locationZ) {
            this.locationZ = locationZ;
        }

        public void setLid(long lid) {
            this.lid = lid;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public void setLocationY(double locationY) {
            this.locationY = locationY;
        }

        @Override
        public String toString() {
            // Prints locationY before locationZ, unlike the declaration order, and quotes only
            // recordDate.
            return "LogsEntity{" +
                    "locationX=" + locationX +
                    ", locationY=" + locationY +
                    ", locationZ=" + locationZ +
                    ", lid=" + lid +
                    ", recordDate='" + recordDate + '\'' +
                    '}';
        }
    }
}
