/*
 * Adapts a zzyb barcode result to the a_2 interface. The text, format and two int-valued accessors
 * are passed through unchanged, and a() derives an axis-aligned bounding box from the same corner
 * points that d() returns.
 */
package V3;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzyb;

import U3.a_2;

public final class BarcodeAdapter implements a_2 {

    private final zzyb barcode;

    public BarcodeAdapter(zzyb barcode) {
        this.barcode = barcode;
    }

    // Smallest rectangle that holds all corner points, or null without corner points
    @Override
    public final Rect a() {
        Point[] cornerPointArray = barcode.z1();
        if (cornerPointArray != null) {
            // Each edge starts at the opposite int extreme so the first point sets all four. For
            // points (2,5) and (8,1) the result is Rect(2,1,8,5), while an empty array leaves
            // Rect(MAX_VALUE, MAX_VALUE, MIN_VALUE, MIN_VALUE).
            int leftPosition = Integer.MAX_VALUE;
            int rightPosition = Integer.MIN_VALUE;
            int topPosition = Integer.MAX_VALUE;
            int bottomPosition = Integer.MIN_VALUE;
            for (int index = 0; index < cornerPointArray.length; index++) {
                Point point = cornerPointArray[index];
                leftPosition = Math.min(leftPosition, point.x);
                rightPosition = Math.max(rightPosition, point.x);
                topPosition = Math.min(topPosition, point.y);
                bottomPosition = Math.max(bottomPosition, point.y);
            }
            return new Rect(leftPosition, topPosition, rightPosition, bottomPosition);
        }
        return null;
    }

    @Override
    public final String b() {
        return barcode.b1();
    }

    @Override
    public final int c() {
        return barcode.N0();
    }

    @Override
    public final Point[] d() {
        return barcode.z1();
    }

    @Override
    public final int getFormat() {
        return barcode.zza();
    }
}
