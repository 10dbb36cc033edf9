/*
 * Empty abstract subtype of PrivateKeyParameters; it adds no members or behavior.
 */
package crypto.params;

public abstract class DhPrivateKeyParameters extends PrivateKeyParameters {}
