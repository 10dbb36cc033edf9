/*
 * Empty abstract subtype of PublicKeyParameters; it adds no members or behavior.
 */
package crypto.params;

public abstract class DhPublicKeyParameters extends PublicKeyParameters {}
