/*
 * Adapts a zzu barcode to the same a_2 interface by reading its fields directly: d as text, c as
 * format, f for c(), and g as the corner points that a() folds into a bounding box.
 */
package V3;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzu;

import U3.a_2;

public final class LegacyBarcodeAdapter implements a_2 {
    private final zzu barcode;

    public LegacyBarcodeAdapter(zzu barcode) {
        this.barcode = barcode;
    }

    // Smallest rectangle that holds all corner points, or null without corner points
    @Override
    public final Rect a() {
        zzu barcode = this.barcode;
        // A null g means there are no corner points, so null is returned instead of a rectangle
        // built from the sentinel extremes.
        if (barcode.g != null) {
            int leftPosition = Integer.MAX_VALUE;
            int rightPosition = Integer.MIN_VALUE;
            int topPosition = Integer.MAX_VALUE;
            int bottomPosition = Integer.MIN_VALUE;
            int index = 0;
            // This is the same min/max fold written as a counted loop, and the array is re-read
            // from the field on every pass. Corners (0,4), (6,0) and (3,9) give Rect(0,0,6,9).
            while (true) {
                Point[] pointArray = barcode.g;
                if (index >= pointArray.length) {
                    break;
                }
                Point point = pointArray[index];
                leftPosition = Math.min(leftPosition, point.x);
                rightPosition = Math.max(rightPosition, point.x);
                topPosition = Math.min(topPosition, point.y);
                bottomPosition = Math.max(bottomPosition, point.y);
                index += 1;
            }
            return new Rect(leftPosition, topPosition, rightPosition, bottomPosition);
        }
        return null;
    }

    @Override
    public final String b() {
        return barcode.d;
    }

    @Override
    public final int c() {
        return barcode.f;
    }

    @Override
    public final Point[] d() {
        return barcode.g;
    }

    @Override
    public final int getFormat() {
        return barcode.c;
    }
}
