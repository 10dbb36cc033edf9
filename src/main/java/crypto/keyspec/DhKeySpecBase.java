/*
 * Empty abstract subtype of KeySpecBase that adds no members.
 */
package crypto.keyspec;

public abstract class DhKeySpecBase extends KeySpecBase {
}
