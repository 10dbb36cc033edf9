/*
 * Empty abstract KeySpec base, extended by the private and public spec bases.
 */
package crypto.keyspec;

import java.security.spec.KeySpec;

public abstract class AbstractKeySpec implements KeySpec {

}
