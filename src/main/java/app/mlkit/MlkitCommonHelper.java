/*
 * Holds an i_2 passed to the constructor and an x_2 from F_2.b with the tag "common"; both fields
 * are final and set once.
 */
package app.mlkit;

import com.google.android.gms.internal.mlkit_common.F_2;
import com.google.android.gms.internal.mlkit_common.x_2;
import com.google.mlkit.common.sdkinternal.i_2;

public final class MlkitCommonHelper {
  private final i_2 sdk;
  private final x_2 logger;

  public MlkitCommonHelper(i_2 sdk) {
    this.logger = F_2.b("common");
    this.sdk = sdk;
  }
}
