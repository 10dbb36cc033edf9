package rows;

import android.content.Context;

/**
 * A row of the expiring points popup: the due date label, the amount due and the unit.
 */
public class ExpiringItemView extends PointAmountRow<ExpiringItemView> {

    public ExpiringItemView(Context context) {
        super(context);
    }
}
