/*
 * Builds an f_2 from the component container, resolving its single i_2 dependency through the
 * container's a lookup.
 */
package V3;

import com.google.mlkit.common.sdkinternal.i_2;
import com.google.mlkit.vision.barcode.internal.f_2;

import f3.d_2;
import f3.g_2;

public final class BarcodeScannerFactory implements g_2 {
    @Override
    public final Object a(d_2 componentContainer) {
        return new f_2((i_2) componentContainer.a(i_2.class));
    }
}
