/*
 * Declares read access to three strings: a label, a key and a value.
 */
package crypto.api;

public interface NamedStringTriple {
    String getLabel();

    String getKey();

    String getValue();
}
