/*
 * Parses a schedule string into a TriggerCondition that holds one sorted set of allowed values per
 * time field. getTriggerCondition splits the string on single spaces, chooses the field layout
 * from the count, and passes each field with its TimeUnit to unitDivide. unitDivide splits a field
 * on commas, lets formatType classify each piece, expands the piece into concrete values, then
 * checks them against the unit's range. An invalid field becomes a null set in the condition
 * rather than failing the whole string, and unitDivide keeps no state between calls.
 */
package tw.com.renritia.sdk.player.model.arObject.arEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class PeriodParser {
    /**
     * 將時間單位分段
     *  eg. "1 * * * *",  "01-40 03-08 03/08 *".  "66/09 88/05/09"
     *
     * @param timeRequirement 時間需求 ( "1 * * * *" )
     * @param timeUnit 欲分解之單位 ( TimeUnit(0..59) )
     *
     * @return Set<[Int]>
     */
    private Set<Integer> unitDivide(String timeRequirement, TimeUnit timeUnit) {
        // Set when no value is produced or any value is null or out of range, which makes the
        // method return null.
        boolean typeChecker = false;
        // An empty field, such as the one two adjacent spaces produce, yields null.
        if (timeRequirement.length() != 0) {
            Set<Integer> result = new LinkedHashSet<>();
            // 將時間照逗號分開, 每段獨立判斷並拆開附加至 result
            for (String commaDivide : StringsKt.split(timeRequirement, new String[]{","}, false, 0)) {
                // 判斷字串型態
                StringType type = PeriodParserKt.formatType(commaDivide);
                List<Integer> tmpList;
                if (type == StringType.NONE) {
                    // 無法辨識的型態, 以 null 標記錯誤
                    tmpList = Collections.singletonList(null);
                } else if(type == StringType.OW) {
                    // * 每單位 (以 99 表示)
                    tmpList = Collections.singletonList(99);
                } else if (type == StringType.ON) {
                    // 直接指
                    tmpList = Collections.singletonList(
                        Integer.parseInt(commaDivide.trim())
                    );
                } else {
                    List<String> splits = StringsKt.split(commaDivide, new String[]{"-", "*", "/"}, false, 0);
                    // 無法轉為數字的片段以 -1 表示
                    List<Integer> mathResult = new ArrayList<>();
                    mathResult.addAll(
                            splits.stream()
                                    .map(n -> {
                                        Integer value = StringsKt.toIntOrNull(n);
                                        return value != null ? value : -1;
                                    })
                                    .collect(Collectors.toList())
                    );
                    List<Integer> doRule = new ArrayList<>();
                    Iterable<Integer> rangeUnit = null;
                    switch (type) {
                        case WDN: {
                            mathResult.add(CollectionsKt.last(mathResult)); // 將最後一數作為間格單位
                            rangeUnit = timeUnit.getRange();
                        } break;
                        case NMN: case NMNDN: {
                            // NMN has no index 2, so its step defaults to 1: "3-8" gives 3 through
                            // 8.
                            if(mathResult.get(0) <= mathResult.get(1)) {
                                rangeUnit = new IntRange(mathResult.get(0), mathResult.get(1));
                            } else {
                                // 起始值大於結束值, 以 null 標記錯誤
                                rangeUnit = Collections.singletonList(null);
                            }
                        } break;
                        case NDN: {
                            mathResult.add(CollectionsKt.last(mathResult)); // 將最後一數作為間格單位
                            // "5/20" on MIN becomes [5, 20, 20] and keeps 5, 25, 45; a start past
                            // the unit's end gives an empty range and no values.
                            rangeUnit = new IntRange(mathResult.get(0), timeUnit.getRange().getLast());
                        } break;
                    }
                    // 0 1 2 3 4 5 6 7 8 | 每兩格
                    int idx = 0;
                    // Keeps every interval-th element from the first, so "1-10/3" keeps 1, 4, 7,
                    // 10. A zero step keeps nothing. The null marker from a reversed range lands
                    // at index 0 and is rejected later.
                    for (Object v : rangeUnit) {
                        Integer doValue = (Integer)v;
                        int interval = CollectionsKt.getLastIndex(mathResult) >= 2?
                            mathResult.get(2) : 1;
                        if ((interval != 0) && (idx % interval == 0)) {
                            doRule.add(doValue);
                        }

                        idx += 1;
                    }

                    tmpList = doRule;
                }

                // The LinkedHashSet drops duplicates across pieces, as in "5,5,1-6".
                result.addAll(tmpList);
            }

            if(result.isEmpty()) {
                // 錯誤 無結果
                typeChecker = true;
            } else {
                // 每個值須在單位範圍內, 或為每單位 (99)
                Iterator<Integer> it = result.iterator();

                while(true) {
                   if(!it.hasNext()) {
                     break;
                   }

                   Integer n = it.next();
                   // A null marker or an out-of-range value fails. 99 passes for every unit
                   // because no unit range reaches it.
                   if( ((n != null) && timeUnit.getRange().contains(n)) || (n != null) && (n == 99) ) {
                     continue;
                   }
                   typeChecker = true;
                   break;
                }
            }

            // Sorting returns ascending values, e.g. "30,5" on MIN gives {5, 30}.
            return (typeChecker || result.isEmpty()) ?
                    null :
                    CollectionsKt.toSortedSet(CollectionsKt.toList(result));
        } else {
            return null;
        }
    }

    /**
     *  拆解開始時間 1 * * * * > Set<Int> ... Set<Int> 開始時間條件
     */
    public final TriggerCondition getTriggerCondition(String mix) {
        if(mix == null) {
            return null;
        }
        // Splits on one space only, so repeated spaces add empty fields and change the count.
        List<String> timeSet = StringsKt.split(mix, new String[]{" "}, false, 0);
        // Four fields mean minute, hour, day and week with no month. Five add the month in fourth
        // place. Any other count returns null.
        if(timeSet.size() != 4) {
            if(timeSet.size() != 5) {
                // 不吻合條件
                return null;
            }

            PeriodParser parser = new PeriodParser();
            // 分鐘, 小時, 日, 月, 星期
            return new TriggerCondition(
                parser.unitDivide(timeSet.get(0), TimeUnit.MIN),
                parser.unitDivide(timeSet.get(1), TimeUnit.HOU),
                parser.unitDivide(timeSet.get(2), TimeUnit.DAY),
                parser.unitDivide(timeSet.get(3), TimeUnit.MON),
                parser.unitDivide(timeSet.get(4), TimeUnit.WEK)
            );
        } else {
            PeriodParser parser = new PeriodParser();
            // 分鐘, 小時, 日, 星期
            return new TriggerCondition(
                parser.unitDivide(timeSet.get(0), TimeUnit.MIN),
                parser.unitDivide(timeSet.get(1), TimeUnit.HOU),
                parser.unitDivide(timeSet.get(2), TimeUnit.DAY),
                null,
                parser.unitDivide(timeSet.get(3), TimeUnit.WEK)
            );
        }
    }
}
