package com.ixvovo.mmrmmember;

/**
 * Holds the string resource ids, read at run time because the fields are not final. Most entries
 * are not referenced in the two activities below.
 */
public abstract class StringIds {
    public static int stringIdA = 2131887270;
    public static int stringIdB = 2131887276;
    public static int stringIdC = 2131887277;
    public static int stringIdD = 2131887280;
    public static int stringIdE = 2131887281;
    public static int stringIdF = 2131887283;
    public static int stringIdG = 2131887284;
    public static int stringIdH = 2131887288;
    public static int stringIdI = 2131887298;
    public static int stringIdJ = 2131887304;
    public static int stringIdK = 2131887314;
    public static int stringIdL = 2131887315;
    public static int stringIdM = 2131887325;
    public static int stringIdN = 2131887326;
    public static int stringIdO = 2131887327;
    public static int stringIda = 2131886587;
    public static int stringIdb = 2131886645;
    public static int stringIdc = 2131886646;
    /**
     * ForgetPasswordActivity resolves this string with getString and passes the text to ARouter as
     * a route path. The resource text must be a registered route, or navigation after a successful
     * request finds no target.
     */
    public static int stringIdd = 2131886647;
    public static int stringIde = 2131886648;
    public static int stringIdf = 2131886649;
    public static int stringIdg = 2131886650;
    public static int stringIdh = 2131886651;
    public static int stringIdi = 2131886652;
    public static int stringIdj = 2131886653;
    public static int stringIdk = 2131886654;
    public static int stringIdl = 2131886655;
    public static int stringIdm = 2131886656;
    public static int stringIdn = 2131886657;
    public static int stringIdo = 2131886658;
    public static int stringIdp = 2131887110;
    public static int stringIdq = 2131887222;
    public static int stringIdr = 2131887247;
    public static int stringIds = 2131887249;
    public static int stringIdt = 2131887251;
    public static int stringIdu = 2131887254;
    public static int stringIdv = 2131887255;
    public static int stringIdw = 2131887256;
    public static int stringIdx = 2131887260;
    public static int stringIdy = 2131887262;
    public static int stringIdz = 2131887263;
}
