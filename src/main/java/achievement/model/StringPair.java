/*
 * Holds an immutable pair of strings whose getters return an empty string in place of null.
 */
package achievement.model;

public class StringPair {

    private String primary;
    private String secondary;

    public StringPair(String primary, String secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public String getPrimary() {
        return (primary == null) ? "" : primary;
    }

    public String getSecondary() {
        return (secondary == null) ? "" : secondary;
    }
}
