/*
 * Classifies one comma-separated schedule piece by testing whole-string regular expressions in a
 * fixed order and returning the first matching StringType, or NONE.
 */
package tw.com.renritia.sdk.player.model.arObject.arEvents;

import kotlin.text.Regex;

public final class PeriodParserKt {
    // 代表數字最多10位數
    private static final String digitType = "[0-9]{1,10}";

    // 判斷字串型態
    static final StringType formatType(String str) {
        // Regex.matches needs the entire input to match, so " 5" is NONE. The tests run bare
        // number, star, star-slash, range, number-slash, then range-slash, and each call compiles
        // new patterns. A number longer than ten digits, such as "12345678901", is NONE.
        return (new Regex(digitType)).matches(str) ?
            StringType.ON :
            (
                (new Regex("[*]")).matches(str) ?
                    StringType.OW :
                    (
                        (new Regex("[*][/]" + digitType)).matches(str) ?
                            StringType.WDN :
                            (
                                (new Regex(digitType + "[-]" + digitType)).matches(str) ?
                                    StringType.NMN :
                                    (
                                        (new Regex(digitType + "[/]" +digitType)).matches(str) ?
                                                StringType.NDN :
                                                (
                                                    (new Regex(digitType + "[-]" + digitType + "[/]" + digitType)).matches(str) ?
                                                            StringType.NMNDN :
                                                            StringType.NONE
                                                    )
                                    )
                            )
                    )
            );
    }
}
