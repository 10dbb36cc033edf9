package com.ixvovo.mmrmbase;

/**
 * Non-final statics that can be reassigned. Letters only tell the fields apart, and values are not
 * ordered by name (viewIdY is below viewIdA).
 */
public abstract class MmrmBaseDrawableIds {

    public static int viewIdA = 2131166039;
    public static int viewIdB = 2131166040;
    public static int viewIdC = 2131166044;
    public static int viewIdD = 2131166065;
    public static int viewIdE = 2131166068;
    public static int viewIdF = 2131166069;
    public static int viewIdG = 2131166071;
    public static int viewIdY = 2131166036;
    public static int viewIdZ = 2131166038;
    public static int resIdA = 2131165268;
    public static int resIdB = 2131165269;
    public static int resIdC = 2131165270;
    public static int resIdD = 2131165309;
    public static int resIdE = 2131165314;
    public static int resIdF = 2131165319;
    public static int resIdG = 2131165328;
    public static int resIdH = 2131165330;
    public static int resIdI = 2131165331;
    public static int resIdJ = 2131165332;
    public static int resIdK = 2131165333;
    public static int resIdL = 2131165334;
    public static int resIdM = 2131165337;
    public static int resIdN = 2131165338;
    public static int resIdO = 2131165340;

    public static int resIdP = 2131165343;
    public static int resIdQ = 2131165348;
    public static int resIdR = 2131165369;
    public static int resIdS = 2131165430;
    public static int resIdT = 2131165431;
    public static int resIdU = 2131165459;
    public static int resIdV = 2131165460;
    public static int resIdW = 2131165461;
    public static int resIdX = 2131165462;

}
