/*
 * Empty abstract KeySpec implementation that declares no members at all.
 */
package crypto.keyspec;

import java.security.spec.KeySpec;

public abstract class AbstractSpec implements KeySpec {

}
