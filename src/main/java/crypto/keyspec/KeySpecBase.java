/*
 * Empty abstract KeySpec root extended by DhKeySpecBase and EcKeySpecBase.
 */
package crypto.keyspec;

import java.security.spec.KeySpec;

public abstract class KeySpecBase implements KeySpec {
}
