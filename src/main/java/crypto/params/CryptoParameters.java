/*
 * Empty abstract root of the parameter types, adding only the CryptoObject type.
 */
package crypto.params;

import crypto.CryptoObject;

public abstract class CryptoParameters implements CryptoObject {}
