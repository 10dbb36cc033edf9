/*
 * Names the piece shapes formatType can return, with NONE for unrecognised input. getEntries
 * exposes the constants as Kotlin EnumEntries.
 */
package tw.com.renritia.sdk.player.model.arObject.arEvents;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StringType {
    OW, ON, WDN, NMN, NDN, NMNDN, NONE;

    private static final EnumEntries<StringType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<StringType> getEntries() {
        return $ENTRIES;
    }
}
