/*
 * Describes when a trigger fires as sets of allowed minute, hour, day, month and weekday values,
 * where 99 in a set matches any value.
 */
package tw.com.renritia.sdk.player.model.arObject.arEvents

/**
 * By default every set is empty except mon, which holds 99, so a default instance matches any
 * month and nothing else.
 */
class TriggerCondition(
    val min: Set<Int>? = mutableSetOf(),
    val hou: Set<Int>? = mutableSetOf(),
    val day: Set<Int>? = mutableSetOf(),
    val mon: Set<Int>? = mutableSetOf(99),
    val wek: Set<Int>? = mutableSetOf(),

) {

    override fun equals(other: Any?): Boolean {
        if (other !is TriggerCondition) {
            return false
        }

        // Sets compare by content, so element order and set type don't matter; hashCode hashes the
        // same five fields.
        return (this.min == other.min &&
                this.hou == other.hou &&
                this.day == other.day &&
                this.mon == other.mon &&
                this.wek == other.wek)
    }

    override fun hashCode(): Int = java.util.Objects.hash(min, hou, day, mon, wek)

    /**
     * True only when no set is null; an empty set still passes.
     */
    fun isMatchFormat() = min != null && hou != null && day != null && mon != null && wek != null

    //是否為每天
    fun matchDay() = day?.contains(99) ?: false

    /**
     * For example, day={5} gives matchDay(5)=true and matchDay(6)=false, and a null set never
     * matches.
     */
    fun matchDay(day: Int) = matchDay() || (this.day?.contains(day) ?: false)

    //是否為每小時
    fun matchHou() = hou?.contains(99) ?: false

    fun matchHou(hour: Int) = matchHou() || (this.hou?.contains(hour) ?: false)

    //是否為每分鐘
    fun matchMin() = min?.contains(99) ?: false

    fun matchMin(min: Int) = matchMin() || (this.min?.contains(min) ?: false)

    //是否為每月
    fun matchMon() = mon?.contains(99) ?: false

    fun matchMon(month: Int) = matchMon() || (this.mon?.contains(month) ?: false)

    //是否為每週
    fun matchWek() = wek?.contains(99) ?: false

    fun matchWek(week: Int) = matchWek() || (this.wek?.contains(week) ?: false)

    override fun toString() =
            "RESULT=>>>>>>>>>>>>\n" +
                    "MIN=>$min\n" +
                    "HOU=>$hou\n" +
                    "DAY=>$day\n" +
                    "MON=>$mon\n" +
                    "WEK=>$wek"
}
