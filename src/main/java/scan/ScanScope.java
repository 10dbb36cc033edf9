/*
 * Holds one rectangle given by its left, top, right and bottom edges, such as a ScopeDelegate
 * returns for a container size; the constructor sets each edge once and the getters only read it
 * back.
 */
package scan;

/**
 * The scan area inside the scanner's container, in pixels.
 */
public class ScanScope {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public ScanScope(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
