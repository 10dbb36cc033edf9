/*
 * Tests the member home screen for a logged-in member. setUp logs in with a fixed phone and
 * password, opens the screen by route, and waits for "1200pt", so each test starts from a loaded
 * card. The tests check the shown texts, the activity each button starts, that a reload leaves the
 * texts unchanged, the photo pick, crop and upload chain, the deep link and information button
 * routes, and the portal reached from "More".
 */
package com.ixvovo.mmrmmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.canhub.cropper.CropImageView;
import com.ixvovo.mmrmbase.buttonid.InformationButtonIdManager;
import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.lakaffaapp.view.CustomMemberVoidActivity;
import com.ixvovo.lakaffaapp.view.WalletInitActivity;
import com.ixvovo.mmrmlevel.MemberLevelInformationActivity;
import com.ixvovo.mmrmreward.ModuleTestSupport;
import com.ixvovo.mmrmtransaction.TransactionHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubs.robolectric.DevicePhotos;

@RunWith(RobolectricTestRunner.class)
public class MemberHomeActivityTest extends ModuleTestSupport {
    /**
     * setUp assigns this anew before each test.
     */
    private MemberHomeActivity home;

    @Before
    public void setUp() throws Exception {
        MemberTestSupport.login(app, "0912345678", "Passw0rd");
        home = open(app, "/member/MemberHomeActivity", MemberHomeActivity.class);
        // The points text appears only after the summary request has filled the card, and every
        // test reads texts that depend on it.
        assertTrue(idleUntil(() -> texts(home.getWindow().getDecorView()).contains("1200pt")));
    }

    /** The card shows the member's level and points from the summary, and the configured buttons. */
    @Test
    public void showsLevelPointsAndButtons() {
        List<String> shown = texts(home.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Level", "一般會員", "Points", "1200pt",
                "Member profile", "Change password", "Change mobile number", "E-invoice carrier", "Referral code",
                "Transactions", "Member level", "Wallet", "Member void")));
    }

    /** Each button opens its screen; the wallet button goes through the wallet handler (tswallet_reflect_class). */
    @Test
    public void eachButtonOpensItsScreen() {
        // LinkedHashMap keeps insertion order, so the buttons are tapped in this order, and each
        // tap's intent is checked before the next tap.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("Member profile", MemberProfileActivity.class);
        screens.put("Change password", MemberProfileUpdatingPasswordActivity.class);
        screens.put("Change mobile number", MemberProfileUpdatingMobileActivity.class);
        screens.put("E-invoice carrier", EinvoiceCarrierActivity.class);
        screens.put("Referral code", MemberReferralCodeActivity.class);
        screens.put("Transactions", TransactionHistoryActivity.class);
        screens.put("Member level", MemberLevelInformationActivity.class);
        screens.put("Wallet", WalletInitActivity.class);
        screens.put("Member void", CustomMemberVoidActivity.class);
        for (Map.Entry<String, Class<?>> screen : screens.entrySet()) {
            tap(home.getWindow().getDecorView(), screen.getKey());
            // getNextStartedActivity removes the intent from the queue, so each loop reads the
            // intent of its own tap. If a tap started nothing, it returns null and the next line
            // throws.
            Intent started = shadowOf(app).getNextStartedActivity();
            // The button label is the assertion message, so a failure names the button that opened
            // the wrong class.
            assertEquals(screen.getKey(), screen.getValue().getName(), started.getComponent().getClassName());
        }
    }

    /** Loading the card again (as the error view's retry does) shows it as before: the member's one point is not doubled. */
    @Test
    public void reloadShowsTheSameCard() {
        List<String> before = texts(home.getWindow().getDecorView());
        home.reloadMemberHome();
        // The dialog is captured right after the reload call, so the wait ends when this reload's
        // progress dialog closes.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(idleUntil(() -> !progress.isShowing()));
        // Comparing the whole text list catches any value the reload appends or changes.
        assertEquals(before, texts(home.getWindow().getDecorView()));
    }

    /** The avatar: a photo from the device's picker is cropped and uploaded as the member's photo. */
    @Test
    public void pickedPhotoIsCroppedAndUploaded() throws Exception {
        home.findViewById(R.id.member_card_header_photo).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        all(picker, NumberPicker.class).get(0).setValue(1);
        // the picker's submit button, last in its title bar (its text is the blank string the code names)
        List<TextView> buttons = all(picker, TextView.class).stream().filter(View::hasOnClickListeners).collect(Collectors.toList());
        buttons.get(buttons.size() - 1).performClick();
        // The assertion requires DevicePhotos to answer the picker intent. The crop intent is then
        // the next started activity.
        assertTrue(DevicePhotos.answer(home, shadowOf(app).getNextStartedActivity()));

        Intent cropIntent = shadowOf(app).getNextStartedActivity();
        // The crop activity is built by hand from the captured intent and set up like a started
        // activity.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        CropImageView cropView = crop.findViewById(R.id.crop_image_view);
        // The confirm click waits until the crop view has an image, which is shown by a non-null
        // whole-image rect.
        assertTrue(idleUntil(() -> cropView.getWholeImageRect() != null));
        crop.findViewById(R.id.crop_image_confirm_button).performClick();
        assertTrue(idleUntil(crop::isFinishing));
        // receiveResult passes the crop's result code and data to home as the result of
        // cropIntent, and this continues the upload.
        shadowOf(home).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // String.valueOf turns a null URL into "null", so the wait keeps polling instead of
        // throwing until the stored photo becomes a base64 JPEG data URI.
        assertTrue(idleUntil(() -> String.valueOf(MemberTestSupport.profile(app).getPhoto().getUrl()).startsWith("data:image/jpeg;base64,")));
    }

    /** Member home is where the app's link host member_home and information button 3 lead. */
    @Test
    public void linkAndInformationButtonOpenMemberHome() {
        // Each navigation's intent is removed from the queue before the next one, so the two
        // assertions each check their own start.
        SchemeHelper.openScheme(home, "mmrm://member_home", null);
        assertEquals(MemberHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        InformationModel information = new InformationModel();
        ButtonBean button = new ButtonBean();
        button.setButton_id(InformationButtonIdManager.INFORMATION_BUTTON_ID_MEMBER_HOME);
        information.setButton(button);
        InformationButtonIdManager.informationItemClick(home, information, null);
        assertEquals(MemberHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** "More" opens the member portal, whose configured buttons (text unlike the card) lead to the login screen. */
    @Test
    public void moreOpensThePortalAndItsLogin() {
        home.findViewById(R.id.member_card_header_more).performClick();
        MemberPortalActivity portal = follow(app, MemberPortalActivity.class);
        TextView label = (TextView) find(portal.getWindow().getDecorView(), "Log in");
        // The cast assumes the label's parent has a GradientDrawable background, whose color is
        // then compared with the label's text color.
        GradientDrawable card = (GradientDrawable) ((View) label.getParent()).getBackground();
        assertNotEquals(card.getColor().getDefaultColor(), label.getCurrentTextColor());
        tap(portal.getWindow().getDecorView(), "Log in");
        // next(app) reads the activity the "Log in" tap started.
        assertEquals(MemberLoginActivity.class.getName(), next(app).getComponent().getClassName());
    }
}
