/*
 * Aliases copy intOne and intTwo at class initialisation; later reassignments don't propagate.
 */
package app.cms;

public abstract class IntegerIds {
  public static int intOne = 0x7F03000A;
  public static int intTwo = 0x7F03000B;
  public static int imageResourceArray = intOne;
  public static int stringResourceArray = intTwo;
}
