package com.ixvovo.mmrmbase;

// View resource ids
public abstract class ViewIds {

  /**
   * Each value is used as an Android view id, so it must match the resources built into the app.
   * The fields are not final, so they cannot be switch case labels, and any code may reassign
   * them.
   */
  public static int viewA = 2131296560;
  public static int viewB = 2131296567;
  public static int viewC = 2131296571;
  public static int viewD = 2131296626;
  public static int viewE = 2131296635;
  public static int viewF = 2131296645;
  public static int viewG = 2131296646;
  public static int viewH = 2131296648;
  public static int viewI = 2131296650;
  public static int viewJ = 2131296652;
  public static int viewK = 2131296653;
  public static int viewL = 2131296654;
  public static int viewM = 2131296655;
  public static int viewN = 2131296656;
  public static int viewO = 2131296667;
  public static int viewP = 2131296669;
  public static int viewQ = 2131296700;
  public static int viewR = 2131296701;
  public static int viewS = 2131296702;
  public static int viewT = 2131296703;
  public static int viewU = 2131296743;
  public static int viewV = 2131296751;
  public static int viewW = 2131296752;
  public static int viewX = 2131296759;
  public static int viewY = 2131296760;
  public static int viewZ = 2131296761;
  /**
   * Within this group the ids are lower than the group above. Names do not follow numeric order,
   * so renaming or sorting must keep each name paired with its value.
   */
  public static int viewLowerA = 2131296391;
  public static int viewLowerB = 2131296412;
  public static int viewLowerC = 2131296413;
  public static int viewLowerD = 2131296416;
  public static int viewLowerE = 2131296417;
  public static int viewLowerF = 2131296419;
  public static int viewLowerG = 2131296428;
  public static int viewLowerH = 2131296430;
  public static int viewLowerI = 2131296435;
  public static int viewLowerJ = 2131296436;
  public static int viewLowerK = 2131296437;
  public static int viewLowerL = 2131296439;
  public static int viewLowerM = 2131296440;
  public static int viewLowerN = 2131296441;
  public static int viewLowerO = 2131296443;
  public static int viewLowerP = 2131296467;
  public static int viewLowerQ = 2131296468;
  public static int viewLowerR = 2131296469;
  public static int viewLowerS = 2131296471;
  public static int viewLowerT = 2131296472;
  public static int viewLowerU = 2131296474;
  public static int viewLowerV = 2131296483;
  public static int viewLowerW = 2131296484;
  public static int viewLowerX = 2131296485;
  public static int viewLowerY = 2131296486;
  public static int viewLowerZ = 2131296559;
  /**
   * This group continues the same pattern. The letter and digit suffix orders the names only, not
   * the ids.
   */
  public static int viewA0 = 2131296922;
  public static int viewB0 = 2131296923;
  public static int viewC0 = 2131296924;
  public static int viewD0 = 2131297070;
  public static int viewE0 = 2131297079;
  public static int viewF0 = 2131297080;
  public static int viewG0 = 2131297081;
  public static int viewH0 = 2131297097;
  public static int viewI0 = 2131297126;
  public static int viewJ0 = 2131297127;
  public static int viewK0 = 2131297144;
  public static int viewL0 = 2131297146;
  public static int viewM0 = 2131297156;
  public static int viewN0 = 2131297161;
  public static int viewO0 = 2131297163;
  public static int viewP0 = 2131297171;
  public static int viewQ0 = 2131297176;
  public static int viewR0 = 2131297188;
  public static int viewS0 = 2131297197;
  public static int viewT0 = 2131297198;
  public static int viewU0 = 2131297199;
  public static int viewV0 = 2131297200;
  public static int viewW0 = 2131297201;
  public static int viewX0 = 2131297211;
  public static int viewY0 = 2131297257;
  public static int viewZ0 = 2131297261;
  public static int viewLowerA0 = 2131296769;
  public static int viewLowerB0 = 2131296835;
  public static int viewLowerC0 = 2131296843;
  public static int viewLowerD0 = 2131296848;
  public static int viewLowerE0 = 2131296858;
  public static int viewLowerF0 = 2131296864;
  public static int viewLowerG0 = 2131296865;
  public static int viewLowerH0 = 2131296866;
  public static int viewLowerI0 = 2131296867;
  public static int viewLowerJ0 = 2131296868;
  public static int viewLowerK0 = 2131296869;
  public static int viewLowerL0 = 2131296870;
  public static int viewLowerM0 = 2131296871;
  public static int viewLowerN0 = 2131296872;
  public static int viewLowerO0 = 2131296873;
  public static int viewLowerP0 = 2131296874;
  public static int viewLowerQ0 = 2131296878;
  public static int viewLowerR0 = 2131296881;
  public static int viewLowerS0 = 2131296882;
  public static int viewLowerT0 = 2131296883;
  public static int viewLowerU0 = 2131296885;
  public static int viewLowerV0 = 2131296891;
  public static int viewLowerW0 = 2131296908;
  public static int viewLowerX0 = 2131296909;
  public static int viewLowerY0 = 2131296910;
  public static int viewLowerZ0 = 2131296911;
  public static int viewA1 = 2131297521;
  public static int viewB1 = 2131297522;
  public static int viewC1 = 2131297523;
  public static int viewD1 = 2131297524;
  public static int viewE1 = 2131297536;
  public static int viewF1 = 2131297552;
  public static int viewG1 = 2131297559;
  public static int viewH1 = 2131297561;
  public static int viewI1 = 2131297571;
  public static int viewJ1 = 2131297572;
  public static int viewK1 = 2131297573;
  public static int viewL1 = 2131297574;
  public static int viewM1 = 2131297575;
  public static int viewN1 = 2131297576;
  public static int viewO1 = 2131297578;
  public static int viewP1 = 2131297579;
  public static int viewQ1 = 2131297582;
  /**
   * Values here interleave with the A1 group above. Each field still holds one fixed id that is
   * referenced by name.
   */
  public static int viewLowerA1 = 2131297262;
  public static int viewLowerB1 = 2131297286;
  public static int viewLowerC1 = 2131297289;
  public static int viewLowerD1 = 2131297290;
  public static int viewLowerE1 = 2131297291;
  public static int viewLowerF1 = 2131297292;
  public static int viewLowerG1 = 2131297293;
  public static int viewLowerH1 = 2131297346;
  public static int viewLowerI1 = 2131297350;
  public static int viewLowerJ1 = 2131297359;
  public static int viewLowerK1 = 2131297360;
  public static int viewLowerL1 = 2131297385;
  public static int viewLowerM1 = 2131297435;
  public static int viewLowerN1 = 2131297471;
  public static int viewLowerO1 = 2131297472;
  public static int viewLowerP1 = 2131297473;
  public static int viewLowerQ1 = 2131297475;
  public static int viewLowerR1 = 2131297497;
  public static int viewLowerS1 = 2131297502;
  public static int viewLowerT1 = 2131297503;
  public static int viewLowerU1 = 2131297504;
  public static int viewLowerV1 = 2131297507;
  public static int viewLowerW1 = 2131297517;
  public static int viewLowerX1 = 2131297518;
  public static int viewLowerY1 = 2131297519;
  public static int viewLowerZ1 = 2131297520;


}
