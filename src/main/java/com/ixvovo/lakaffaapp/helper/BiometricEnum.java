/*
 * Biometric setting states, each carrying a fixed int code (0, 1 or 2) that getValue returns.
 */
package com.ixvovo.lakaffaapp.helper;

public enum BiometricEnum {

    BIO_NOT_SET_YET(0),
    BIO_DISABLE(1),
    BIO_ENABLE(2);

    private final int value;

    BiometricEnum(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
