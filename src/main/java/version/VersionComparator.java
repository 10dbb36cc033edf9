package version;

/**
 * Compares dotted version names segment by segment as numbers, e.g. "3.12.0" against "3.9.1".
 * A missing segment counts as 0, so "3.1" equals "3.1.0"; in a segment only the leading digits
 * count, and a segment without any counts as 0. A null name is read as an empty one.
 */
public class VersionComparator {

    /**
     * 0 when both names are equal. Otherwise the sign tells which is newer (negative when
     * version is older than other) and the size tells where they first differ: 2 in the first
     * (major) segment, 1 in a later one. For example, compare("2.5", "3.0") is -2 and
     * compare("3.0.1", "3.0") is 1.
     */
    public int compare(String version, String other) {
        String[] segments = version == null ? new String[0] : version.split("\\.");
        String[] otherSegments = other == null ? new String[0] : other.split("\\.");
        int count = Math.max(segments.length, otherSegments.length);
        for (int i = 0; i < count; i++) {
            long value = segmentValue(segments, i);
            long otherValue = segmentValue(otherSegments, i);
            if (value != otherValue) {
                int level = i == 0 ? 2 : 1;
                return value < otherValue ? -level : level;
            }
        }
        return 0;
    }

    /**
     * True for a result of compare whose first version is older in the major segment.
     */
    public boolean isMajorUpdate(int compareResult) {
        return compareResult <= -2;
    }

    private static long segmentValue(String[] segments, int index) {
        if (index >= segments.length) {
            return 0;
        }
        String segment = segments[index].trim();
        int end = 0;
        while (end < segment.length() && end < 18 && Character.isDigit(segment.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(segment.substring(0, end));
    }
}
