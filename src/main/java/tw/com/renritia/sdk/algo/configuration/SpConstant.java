/*
 * Holds the key under which the device id is stored; the private constructor leaves INSTANCE as
 * the only object.
 */
package tw.com.renritia.sdk.algo.configuration;

public final class SpConstant {

    /**
     * 存储设备号的 key
     */
    public static final String SP_DEVICES_ID = "SP_DEVICES_ID";
    public static final SpConstant INSTANCE = new SpConstant();

    private SpConstant() {
    }
}
