package res;

/**
 * String resource ids of the transaction module. TransactionResourceChecker reads every public
 * field of this class through reflection.
 */
public abstract class StringRes {
    /**
     * The network reflect class name handed to the transaction API's AppConfig.
     */
    public static int a = R.string.network_reflect_class;
}
