package crypto.api;

import java.util.Enumeration;

import org.bouncycastle.asn1.K_2;
import org.bouncycastle.asn1.Y_2;

/**
 * Attributes are set and read back by an oid key of the same type; getBagAttributeKeys enumerates
 * the keys.
 */
public interface BagAttributeHolder {
    K_2 getBagAttribute(Y_2 oid);

    Enumeration getBagAttributeKeys();

    void setBagAttribute(Y_2 oid, K_2 attribute);
}
