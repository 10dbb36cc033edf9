/*
 * String keys for looking up the configured shop and order URLs and the void email address and
 * subject. The private constructor makes INSTANCE the only instance.
 */
package com.ixvovo.lakaffaapp.helper;

public final class ConfigKeyEnum {

    public static final ConfigKeyEnum INSTANCE = new ConfigKeyEnum();

    private ConfigKeyEnum() {
    }

    public static final String CONFIG_SHOP_URL = "home_shop_url";
    public static final String CONFIG_ORDER_URL = "home_order_url";
    public static final String CONFIG_VOID_EMAIL_ADDRESS = "void_email_address";

    public static final String CONFIG_VOID_EMAIL_SUBJECT = "void_email_subject";
}
