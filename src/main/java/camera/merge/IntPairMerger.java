/*
 * Combines a set of configurations into one y_2 by taking each one's y_2 from k() and merging
 * their b() and a() values pairwise. An empty set, or any pair that cannot be reconciled, gives
 * null. Otherwise the result is a new y_2 built from the merged b() value, then the merged a()
 * value.
 */
package camera.merge;

import androidx.camera.core.impl.J0_2;
import androidx.camera.core.y_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class IntPairMerger {
    public static y_2 mergeSet(Set<J0_2> configs) {
        List<y_2> specs = new ArrayList<>();
        for (J0_2 config : configs) {
            specs.add(config.k());
        }
        return mergeAll(specs);
    }

    private static y_2 mergeAll(List<y_2> specs) {
        if (specs.isEmpty()) {
            return null;
        }

        y_2 first = specs.get(0);
        Integer mergedAspectRatio = first.b();
        Integer mergedQuality = first.a();

        for (int i = 1; i < specs.size(); i++) {
            y_2 currentSpec = specs.get(i);

            mergedAspectRatio = mergeLevel(mergedAspectRatio, currentSpec.b());
            mergedQuality = mergeFlag(mergedQuality, currentSpec.a());

            // Stops at the first conflict, so later entries are not examined.
            if (mergedAspectRatio == null || mergedQuality == null) {
                return null;
            }
        }

        return new y_2(mergedAspectRatio, mergedQuality);
    }

    // 0 matches anything; 2 yields to any value except 1; otherwise values must be equal
    private static Integer mergeLevel(Integer a, Integer b) {
        if (a.equals(0)) {
            return b;
        }
        if (b.equals(0)) {
            return a;
        }

        // Example: merging b() values 2 and 3 gives 3, but 2 and 1 falls through to the equality
        // check and gives null.
        if (a.equals(2) && !b.equals(1)) {
            return b;
        }
        if (b.equals(2) && !a.equals(1)) {
            return a;
        }

        if (!a.equals(b)) {
            return null;
        }
        return a;
    }

    // 0 matches anything; otherwise values must be equal
    private static Integer mergeFlag(Integer a, Integer b) {
        if (a.equals(0)) {
            return b;
        }
        if (b.equals(0)) {
            return a;
        }

        if (!a.equals(b)) {
            return null;
        }
        return a;
    }
}
