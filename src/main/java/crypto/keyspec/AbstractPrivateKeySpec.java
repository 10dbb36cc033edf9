/*
 * Empty abstract subtype of AbstractKeySpec that adds no members.
 */
package crypto.keyspec;

public abstract class AbstractPrivateKeySpec extends AbstractKeySpec {
}
