package servicebuttons;

/**
 * Button ids shown in the service home's bottom bar: main and bottom buttons share one numbering,
 * so these are MainButtonIds' (FAQ 1, terms 2 and the common ids 97, 98 and 99).
 */
public abstract class BottomButtonIds extends MainButtonIds {
}
