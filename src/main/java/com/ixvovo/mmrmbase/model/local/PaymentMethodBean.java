package com.ixvovo.mmrmbase.model.local;

/**
 * One payment method a payment handler offers. The handlers list them; nothing in the app reads
 * their contents yet.
 */
public class PaymentMethodBean {
}
