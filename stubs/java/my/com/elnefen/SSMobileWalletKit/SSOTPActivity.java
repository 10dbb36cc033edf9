// Stand-in for the wallet SDK's OTP screen (the payment service's own screen, not the app's; SDK not
// served): a plain screen styled by the bind's SSDesignVO (top bar with back image and title, the
// first two buttons as submit and resend, the OTP label colour). It shows the bank's message, takes
// the SMS code and submits it, or asks for a resend, through SSMobileWalletKit; leaving it cancels
// the bind.
package my.com.elnefen.SSMobileWalletKit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import my.com.elnefen.SSMobileWalletKit.vo.SSButton;
import my.com.elnefen.SSMobileWalletKit.vo.SSDesignVO;
import my.com.elnefen.SSMobileWalletKit.vo.SSTopBar;

public class SSOTPActivity extends Activity {
    /** The screen on show, if any: a later bank message updates it. */
    private static SSOTPActivity shown;
    private TextView message;

    /** Opens the screen with the message, or shows the message on the open one. */
    static void show(Activity from, String text) {
        if (shown != null && !shown.isFinishing()) {
            shown.message.setText(text);
        } else {
            from.startActivity(new Intent(from, SSOTPActivity.class).putExtra("message", text));
        }
    }

    static void close() {
        if (shown != null) {
            shown.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shown = this;
        SSDesignVO design = SSMobileWalletKit.pendingDesign;
        SSTopBar bar = design.getTopBarDesign();
        LinearLayout topBar = new LinearLayout(this);
        topBar.setBackgroundColor(bar.getColor());
        ImageView back = new ImageView(this);
        back.setImageDrawable(bar.getBackButtonImageView());
        back.setOnClickListener(view -> onBackPressed());
        topBar.addView(back);
        TextView title = new TextView(this);
        title.setId(android.R.id.title);
        title.setText(bar.getTitle().getText());
        title.setTextColor(bar.getTitle().getFont().getColor());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, bar.getTitle().getFont().getSize());
        topBar.addView(title);

        message = new TextView(this);
        message.setId(android.R.id.message);
        message.setText(getIntent().getStringExtra("message"));
        message.setTextColor(design.getCustomOTPUi().getLabelPacFontColor());
        EditText code = new EditText(this);
        code.setId(android.R.id.edit);
        code.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button submit = button(android.R.id.button1, design.getButtonDesigns().get(0));
        submit.setOnClickListener(view -> SSMobileWalletKit.submitOTP(code.getText().toString()));
        Button resend = button(android.R.id.button2, design.getButtonDesigns().get(1));
        resend.setOnClickListener(view -> SSMobileWalletKit.submitOTP(null));

        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(topBar);
        screen.addView(message);
        screen.addView(code);
        screen.addView(submit);
        screen.addView(resend);
        setContentView(screen);
    }

    private Button button(int id, SSButton design) {
        Button button = new Button(this);
        button.setId(id);
        button.setText(design.getButtonText());
        button.setTextColor(design.getFont().getColor());
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, design.getFont().getSize());
        button.setBackgroundColor(design.getBackgroundColor());
        return button;
    }

    @Override
    public void onBackPressed() {
        SSMobileWalletKit.cancelBind();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (shown == this) {
            shown = null;
        }
        super.onDestroy();
    }
}
