package com.ixvovo.mmrmbase;

// String resource ids
public abstract class StringIds {

  /**
   * String resource ids as plain, non-final int fields. BaseMyApplication reads stringLowerE,
   * stringLowerT0 and stringLowerX0 through getString. Changing those values changes the update
   * message, the terms route, and the screen on which the config check is skipped.
   */
  public static int stringA = 2131886893;
  public static int stringB = 2131887015;
  public static int stringC = 2131887110;
  public static int stringD = 2131887143;
  public static int stringE = 2131887163;
  public static int stringF = 2131887164;
  public static int stringG = 2131887168;
  public static int stringH = 2131887216;
  public static int stringI = 2131887218;
  public static int stringJ = 2131887219;
  public static int stringK = 2131887220;
  public static int stringL = 2131887224;
  public static int stringM = 2131887225;
  public static int stringN = 2131887226;
  public static int stringO = 2131887227;
  public static int stringP = 2131887228;
  public static int stringQ = 2131887229;
  public static int stringR = 2131887232;
  public static int stringS = 2131887233;
  public static int stringT = 2131887237;
  public static int stringU = 2131887239;
  public static int stringV = 2131887241;
  public static int stringW = 2131887242;
  public static int stringX = 2131887243;
  public static int stringY = 2131887245;
  public static int stringZ = 2131887247;
  /**
   * The lowercase group holds lower ids than the uppercase group. Names are not in id order.
   */
  public static int stringLowerA = 2131886109;
  public static int stringLowerB = 2131886112;
  public static int stringLowerC = 2131886113;
  public static int stringLowerD = 2131886114;
  public static int stringLowerE = 2131886115;
  public static int stringLowerF = 2131886116;
  public static int stringLowerG = 2131886118;
  public static int stringLowerH = 2131886190;
  public static int stringLowerI = 2131886220;
  public static int stringLowerJ = 2131886221;
  public static int stringLowerK = 2131886222;
  public static int stringLowerL = 2131886280;
  public static int stringLowerM = 2131886283;
  public static int stringLowerN = 2131886373;
  public static int stringLowerO = 2131886374;
  public static int stringLowerP = 2131886487;
  public static int stringLowerQ = 2131886488;
  public static int stringLowerR = 2131886489;
  public static int stringLowerS = 2131886591;
  public static int stringLowerT = 2131886605;
  public static int stringLowerU = 2131886606;
  public static int stringLowerV = 2131886640;
  public static int stringLowerW = 2131886643;
  public static int stringLowerX = 2131886869;
  public static int stringLowerY = 2131886880;
  public static int stringLowerZ = 2131886886;
  public static int stringA0 = 2131887499;
  public static int stringB0 = 2131887507;
  public static int stringC0 = 2131887512;
  public static int stringD0 = 2131887513;
  public static int stringE0 = 2131887516;
  public static int stringF0 = 2131887536;
  public static int stringG0 = 2131887542;
  public static int stringLowerA0 = 2131887248;
  public static int stringLowerB0 = 2131887250;
  public static int stringLowerC0 = 2131887251;
  public static int stringLowerD0 = 2131887254;
  public static int stringLowerE0 = 2131887255;
  public static int stringLowerF0 = 2131887260;
  public static int stringLowerG0 = 2131887263;
  public static int stringLowerH0 = 2131887264;
  public static int stringLowerI0 = 2131887270;
  public static int stringLowerJ0 = 2131887271;
  public static int stringLowerK0 = 2131887273;
  public static int stringLowerL0 = 2131887274;
  public static int stringLowerM0 = 2131887275;
  public static int stringLowerN0 = 2131887276;
  public static int stringLowerO0 = 2131887277;
  public static int stringLowerP0 = 2131887280;
  public static int stringLowerQ0 = 2131887284;
  public static int stringLowerR0 = 2131887295;
  public static int stringLowerS0 = 2131887298;
  public static int stringLowerT0 = 2131887299;
  public static int stringLowerU0 = 2131887300;
  public static int stringLowerV0 = 2131887301;
  public static int stringLowerW0 = 2131887306;
  /**
   * Compared with the top activity's simple name before the config check runs.
   */
  public static int stringLowerX0 = 2131887410;
  public static int stringLowerY0 = 2131887466;
  public static int stringLowerZ0 = 2131887489;

}
