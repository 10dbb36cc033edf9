/*
 * Inflates landscape_barcode with no parent and hands the root to bind, which looks up six views:
 * two card texts, two barcode images, the member number and the countdown. Because inflate
 * delegates to bind, a root inflated elsewhere binds the same way. The fields are final, so
 * rebinding a different root needs a new instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovo.mmrmbase.R;

/**
 * View binding for layout landscape_barcode: the landscape payment barcode: card, barcodes, member number and countdown.
 */
public final class LandscapeBarcodeBinding {

    private final View rootView;
    public final TextView tvCreditCardName;
    public final TextView tvCreditCardNumber;
    public final ImageView ivPayBarcode;
    public final ImageView ivMemberBarcode;
    public final TextView tvMemberNumber;
    public final TextView tvCountdown;

    private LandscapeBarcodeBinding(View rootView, TextView tvCreditCardName, TextView tvCreditCardNumber, ImageView ivPayBarcode, ImageView ivMemberBarcode, TextView tvMemberNumber, TextView tvCountdown) {
        this.rootView = rootView;
        this.tvCreditCardName = tvCreditCardName;
        this.tvCreditCardNumber = tvCreditCardNumber;
        this.ivPayBarcode = ivPayBarcode;
        this.ivMemberBarcode = ivMemberBarcode;
        this.tvMemberNumber = tvMemberNumber;
        this.tvCountdown = tvCountdown;
    }

    public View getRoot() {
        return rootView;
    }

    public static LandscapeBarcodeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.landscape_barcode, null, false));
    }

    public static LandscapeBarcodeBinding bind(View rootView) {
        // The lookups are passed in constructor order. Swapping two arguments of the same type
        // would still compile but bind the wrong views. Missing ids give null fields.
        return new LandscapeBarcodeBinding(rootView,
                rootView.findViewById(R.id.landscape_card_name),
                rootView.findViewById(R.id.landscape_card_number),
                rootView.findViewById(R.id.landscape_pay_barcode),
                rootView.findViewById(R.id.landscape_member_barcode),
                rootView.findViewById(R.id.landscape_member_number),
                rootView.findViewById(R.id.landscape_countdown));
    }
}
