/*
 * Gathers string keys for SDK properties such as identity, version, UUID, a domain name and a
 * token, behind one INSTANCE.
 */
package tw.com.renritia.sdk.algo.engine;

public final class QuicmoProperty {
    public static final QuicmoProperty INSTANCE = new QuicmoProperty();
    /**
     * Private, so outside code reads this key only through getIDENTIFIES.
     */
    private static final String IDENTIFIES = "IDENTIFIES";
    public static final String IDENTITY = "IDENTITY";
    public static final String VERSION = "VERSION";
    public static final String UUID = "QUICMO_UUID";
    public static final String DECODE_DOMAIN_NAME = "SERVICE_SHELL_DOMAIN_NAME";
    public static final String TOKEN = "TOKEN";

    private QuicmoProperty() {
    }

    public static void getIDENTIFIES$annotations() {
    }

    public final String getIDENTIFIES() {
        return IDENTIFIES;
    }
}
