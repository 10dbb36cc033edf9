package com.ixvovo.mmrmbase.model.local;

/**
 * The data TSWalletReflectHelper.generateCardPayCode hands to the wallet module. No wallet module
 * in this tree reads it, so it carries nothing yet.
 */
public class CardPayCodeData {
}
