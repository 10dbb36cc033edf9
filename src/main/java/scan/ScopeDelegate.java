package scan;

/**
 * Computes the scan area for a container of the given size.
 */
public interface ScopeDelegate {
    ScanScope getScope(int containerWidth, int containerHeight);
}
