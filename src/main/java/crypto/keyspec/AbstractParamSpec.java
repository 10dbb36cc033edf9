/*
 * Empty abstract KeySpec type with no members of its own.
 */
package crypto.keyspec;

import java.security.spec.KeySpec;

public abstract class AbstractParamSpec implements KeySpec {}
