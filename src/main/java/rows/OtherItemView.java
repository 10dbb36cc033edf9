package rows;

import android.content.Context;

/**
 * The last row of the expiring points popup: the points not covered by the listed entries.
 */
public class OtherItemView extends PointAmountRow<OtherItemView> {

    public OtherItemView(Context context) {
        super(context);
    }
}
