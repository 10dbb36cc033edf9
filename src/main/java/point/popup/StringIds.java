package point.popup;

public abstract class StringIds {
    
    /**
     * Raw string resource ids, usable with Context.getString like the ids from getStringResId.
     */
    public static int stringA = 2131887110;
    public static int stringC = 2131887170;
    public static int stringE = 2131887247;
    public static int stringF = 2131887275;
    public static int stringG = 2131887276;
    public static int stringH = 2131887277;
    public static int stringI = 2131887319;
    public static int stringB = 2131887169;
    public static int stringJ = 2131887320;
    public static int stringD = 2131887225;
}
