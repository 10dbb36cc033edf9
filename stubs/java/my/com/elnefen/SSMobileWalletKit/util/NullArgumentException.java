// Stand-in for the wallet SDK's my.com.elnefen.SSMobileWalletKit.util.NullArgumentException (SDK not served).
package my.com.elnefen.SSMobileWalletKit.util;

public class NullArgumentException extends Exception {
    public NullArgumentException(String argumentName) {
        super(argumentName + " must not be null or empty");
    }
}
