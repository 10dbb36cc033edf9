/*
 * Gives each schedule field its inclusive range, which unitDivide uses both to validate values and
 * as the full span walked for a star-slash step.
 */
package tw.com.renritia.sdk.player.model.arObject.arEvents;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.ranges.IntRange;

public enum TimeUnit {
    MIN(new IntRange(0, 59)),
    HOU(new IntRange(0, 23)),
    DAY(new IntRange(1, 31)),
    MON(new IntRange(1, 12)),
    /**
     * Week accepts 0 through 7, eight values, and both ends pass validation.
     */
    WEK(new IntRange(0, 7));

    private static final EnumEntries<TimeUnit> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final IntRange range;

    private TimeUnit(IntRange range) {
        this.range = range;
    }

    public static EnumEntries<TimeUnit> getEntries() {
        return $ENTRIES;
    }

    public final IntRange getRange() {
        return this.range;
    }
}
