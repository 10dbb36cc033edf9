package com.ixvovo.lakaffaapp.view;

import static com.ixvovo.mmrmreward.ModuleTestSupport.all;
import static com.ixvovo.mmrmreward.ModuleTestSupport.follow;
import static com.ixvovo.mmrmreward.ModuleTestSupport.idleUntil;
import static com.ixvovo.mmrmreward.ModuleTestSupport.layOut;
import static com.ixvovo.mmrmreward.ModuleTestSupport.login;
import static com.ixvovo.mmrmreward.ModuleTestSupport.next;
import static com.ixvovo.mmrmreward.ModuleTestSupport.open;
import static com.ixvovo.mmrmreward.ModuleTestSupport.startServer;
import static com.ixvovo.mmrmreward.ModuleTestSupport.tap;
import static com.ixvovo.mmrmreward.ModuleTestSupport.texts;
import static com.ixvovo.mmrmreward.ModuleTestSupport.useApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvovo.lakaffaapp.helper.WalletHelper;
import com.ixvovo.lakaffaapp.model.local.WalletHelperListener;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmsetting.SettingHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import config.AppConfigManager;
import my.com.elnefen.SSMobileUtilEngine.exception.SSError;
import my.com.elnefen.SSMobileWalletKit.SSOTPActivity;
import my.com.elnefen.SSMobileWalletKit.vo.SSResponseVO;
import stubs.backend.BackendServer;

/**
 * The payment wallet from its start screen (the route the home button interceptor opens), against
 * the backend stand-in and the wallet SDK stand-in: payment password setting, the card list with
 * the terms and a card bind, the card history, password update/reset/check, and the barcode
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the wallet helper is an object: a fresh wallet for each test
        // ARouter inits once per JVM and keeps the first test's application for navigation without
        // a context; the tests of this class share the JVM, so it is pointed at this test's
        useApplication(app);
        WalletHelper.INSTANCE.setWalletInit(false);
        WalletHelper.INSTANCE.setMemberId("");
        Field cards = WalletHelper.class.getDeclaredField("mCardDataList");
        cards.setAccessible(true);
        ((List<?>) cards.get(null)).clear();
        // a device without biometrics: the wallet stores biometrics as disabled and goes on
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("stubs.backend.data");
    }

    /**
     * A member without a payment password is sent to set one; a password of the wrong format is
     * refused, a valid one is stored at the server and the card list opens.
     */
    @Test
    public void walletStartSetsAPaymentPasswordFirst() throws Exception {
        start(false);
        open(app, "/app/WalletInitActivity", WalletInitActivity.class);
        WalletSettingPasswordActivity setting = follow(app, WalletSettingPasswordActivity.class);

        fill(setting, "12ab", "12ab");
        tap(setting.getWindow().getDecorView(), "Confirm");
        assertEquals("The payment password must be 6 digits.\n", dialogText());

        fill(setting, "135790", "135790");
        tap(setting.getWindow().getDecorView(), "Confirm");
        follow(app, WalletCardListActivity.class);
    }

    /** With the screen lock chosen for payments, the member preferences keep no plain payment password. */
    @Test
    public void paymentPasswordIsNotKeptInPlainText() throws Exception {
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        start(false);
        open(app, "/app/WalletInitActivity", WalletInitActivity.class);
        WalletSettingPasswordActivity setting = follow(app, WalletSettingPasswordActivity.class);
        fill(setting, "135790", "135790");
        tap(setting.getWindow().getDecorView(), "Confirm");
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Enable"));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Enable");
        Map<String, ?> stored = app.getSharedPreferences(AppConfigManager.getInstance().getPrefKey("member_pref"),
                Context.MODE_PRIVATE).getAll();
        assertFalse(stored.toString(), stored.containsValue("135790"));
    }

    /**
     * The empty card list shows the wallet terms; once they are agreed the SDK's bind goes through
     * the relay and the SDK's OTP screen asks for the SMS code: a wrong one is refused and binds
     * nothing, 123456 binds the card, which is listed, and its transactions open from the card's menu.
     */
    @Test
    public void cardListBindsACardAfterTheTermsAndShowsItsHistory() throws Exception {
        RecyclerView cards = cardListWithTheBoundCard().findViewById(R.id.wallet_card_list_recycler);
        CardListAdapter cardRows = (CardListAdapter) cards.getAdapter();
        assertEquals("4311-95**-****-1000", cardRows.getData(0).getMaskedPan());
        // a long press on the card asks for the payment password before its barcode
        cards.getChildAt(0).performLongClick();
        assertEquals(WalletAuthPassword.class.getName(), next(app).getComponent().getClassName());

        cards.getChildAt(0).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Transactions");
        Intent historyIntent = shadowOf(app).getNextStartedActivity();
        assertEquals("C1", historyIntent.getStringExtra("pay_card_id"));
        WalletHistoryActivity history = Robolectric.buildActivity(WalletHistoryActivity.class, historyIntent).setup().get();
        SwipeRefreshLayout refresh = history.findViewById(R.id.wallet_history_refresh);
        refreshListener(refresh).onRefresh();
        RecyclerView rows = history.findViewById(R.id.wallet_history_recycler);
        WalletHistoryAdapter historyRows = (WalletHistoryAdapter) rows.getAdapter();
        idleUntil(() -> historyRows.getDataList().size() == 2);
        assertEquals("2026/12", historyRows.getData(0).getTitle());
        assertEquals("Paid", historyRows.getData(1).getMeta().get(2).getValue());
        // the nav bar shows the screen's title, and its back button leaves
        assertEquals(app.getString(R.string.wallethistory_title), ((TextView) history.findViewById(R.id.navTitle)).getText().toString());
        history.findViewById(R.id.navBackButton).performClick();
        assertTrue(history.isFinishing());
    }

    /** Unbinding the last card leaves the card list showing its empty state. */
    @Test
    public void unbindingTheLastCardShowsTheEmptyState() throws Exception {
        WalletCardListActivity list = cardListWithTheBoundCard();
        ((RecyclerView) list.findViewById(R.id.wallet_card_list_recycler)).getChildAt(0).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Unbind");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositiveButton).performClick();
        assertTrue(idleUntil(() -> texts(list.getWindow().getDecorView()).contains("No cards in the wallet")));
    }

    /**
     * A link in the terms whose scheme no installed app handles is swallowed by the terms page
     * instead of crashing it.
     */
    @Test
    public void termsLinkNoAppHandlesDoesNotCrash() {
        start(true);
        open(app, "/app/WalletInitActivity", WalletInitActivity.class);
        follow(app, WalletCardListActivity.class);
        WalletTermsActivity terms = follow(app, WalletTermsActivity.class);
        idleUntil(() -> terms.findViewById(R.id.wallet_term_button).getVisibility() == View.VISIBLE);
        WebView webView = terms.findViewById(R.id.wallet_term_web_view);
        shadowOf(app).checkActivities(true);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "unknownscheme://x"));
    }

    /** The card list after its terms are agreed, with the card the SDK stand-in binds. */
    private WalletCardListActivity cardListWithTheBoundCard() {
        start(true);
        open(app, "/app/WalletInitActivity", WalletInitActivity.class);
        Intent listIntent = next(app);
        assertEquals(WalletCardListActivity.class.getName(), listIntent.getComponent().getClassName());
        ActivityController<WalletCardListActivity> list = Robolectric.buildActivity(WalletCardListActivity.class, listIntent).setup();

        WalletTermsActivity terms = follow(app, WalletTermsActivity.class);
        idleUntil(() -> terms.findViewById(R.id.wallet_term_button).getVisibility() == View.VISIBLE);
        // the loaded page has a height (the web engine stand-in): the terms fit, so they can be agreed
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(terms.findViewById(R.id.wallet_term_button).isEnabled());
        tap(terms.getWindow().getDecorView(), "I agree");
        Intent agreed = shadowOf(app).getNextStartedActivity();
        assertTrue(agreed.getBooleanExtra("wallet_terms_agree", false));
        list.newIntent(agreed);

        SSOTPActivity otp = follow(app, SSOTPActivity.class);
        enterCode(otp, "000000");
        assertTrue(idleUntil(() -> texts(otp.getWindow().getDecorView()).contains("驗證碼錯誤")));
        assertTrue(WalletHelper.INSTANCE.getCardList().isEmpty());
        enterCode(otp, "123456");
        assertTrue(idleUntil(otp::isFinishing));

        RecyclerView cards = list.get().findViewById(R.id.wallet_card_list_recycler);
        CardListAdapter cardRows = (CardListAdapter) cards.getAdapter();
        idleUntil(() -> cardRows.getDataList().size() == 1);
        assertEquals(1, cardRows.getDataList().size());
        layOut(cards);
        return list.get();
    }

    /**
     * Two card syncs in flight at once (after the terms, the bind's and the resumed list's) list
     * the bound card once.
     */
    @Test
    public void overlappingSyncsListTheCardOnce() throws Exception {
        start(true);
        open(app, "/app/WalletInitActivity", WalletInitActivity.class);
        WalletCardListActivity list = follow(app, WalletCardListActivity.class);
        follow(app, WalletTermsActivity.class);
        AtomicInteger synced = new AtomicInteger();
        WalletHelperListener counted = new WalletHelperListener() {
            @Override
            public void onSuccess(SSResponseVO response) {
                synced.incrementAndGet();
            }

            @Override
            public void onAPIFailure(boolean isApiFailure, String code, String message) {
                throw new AssertionError(message);
            }

            @Override
            public void onSDKFailure(SSError error) {
                throw new AssertionError(error);
            }
        };
        String member = WalletHelper.INSTANCE.getMemberId();
        WalletHelper.INSTANCE.bindCard(list, member, counted);
        enterCode(follow(app, SSOTPActivity.class), "123456");
        idleUntil(() -> synced.get() == 1);

        WalletHelper.INSTANCE.syncData(list, member, counted);
        WalletHelper.INSTANCE.syncData(list, member, counted);
        idleUntil(() -> synced.get() >= 3);
        assertEquals(1, WalletHelper.INSTANCE.getCardList().size());
    }

    /**
     * The payment password is changed from the setting home, reset with the login password, and
     * then checked: the card list asks the SDK for a payment barcode, which the stand-in refuses.
     */
    @Test
    public void paymentPasswordUpdateResetAndCheck() throws Exception {
        start(true);
        WalletUpdatePasswordActivity update = open(app, "/app/WalletUpdatePasswordActivity", WalletUpdatePasswordActivity.class);
        fill(update, "123456", "246810", "246810");
        tap(update.getWindow().getDecorView(), "Confirm");
        follow(app, SettingHomeActivity.class);

        WalletResetPasswordActivity reset = open(app, "/app/WalletResetPasswordActivity", WalletResetPasswordActivity.class);
        fill(reset, "Passw0rd", "135791", "135791");
        tap(reset.getWindow().getDecorView(), "Reset");
        Intent afterReset = next(app);
        assertEquals(WalletCardListActivity.class.getName(), afterReset.getComponent().getClassName());

        WalletAuthPassword auth = open(app, "/app/WalletAuthPassword", WalletAuthPassword.class);
        fill(auth, "246810");
        tap(auth.getWindow().getDecorView(), "Confirm");
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(shadowOf(app).peekNextStartedActivity() == null);

        fill(auth, "135791");
        tap(auth.getWindow().getDecorView(), "Confirm");
        Intent verified = next(app);
        assertTrue(verified.getBooleanExtra("verify_payment_password", false));
        ActivityController<WalletCardListActivity> list = Robolectric.buildActivity(WalletCardListActivity.class, verified).setup();
        ShadowDialog.reset();
        list.newIntent(verified);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Barcode unavailable"));
    }

    /** The landscape barcode screen shows the card and a two-minute countdown, and closes at its end. */
    @Test
    public void landscapeBarcodeCountsDownAndCloses() {
        start(true);
        com.ixvovo.lakaffaapp.model.local.PayBarcodeData data = new com.ixvovo.lakaffaapp.model.local.PayBarcodeData();
        data.setPayBarcode("PAY0001");
        data.setMemberBarcode("M00000001");
        data.setMemberNumber("M00000001");
        data.setCreditCardName("Stub Bank");
        data.setCreditCardNumber("4311-95**-****-1000");
        LandscapeBarcodeActivity.Companion.start(Robolectric.buildActivity(Activity.class).setup().get(), data);
        LandscapeBarcodeActivity barcode = Robolectric.buildActivity(LandscapeBarcodeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        List<String> shown = texts(barcode.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Stub Bank", "4311-95**-****-1000", "M00000001", "2:00")));
        for (int second = 0; second <= 120; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        assertTrue(barcode.isFinishing());
    }

    /** Starts the stand-in, the seed member with or without a payment password and with one card transaction, logged in. */
    private void start(boolean withPaymentPassword) {
        try {
            server = startServer(data -> {
                JsonObject member = data.getAsJsonArray("members").get(0).getAsJsonObject();
                if (!withPaymentPassword) {
                    member.remove("payment_password");
                }
                JsonObject record = new JsonObject();
                record.addProperty("action", "charge");
                record.addProperty("merchantTradeDateTime", "2026/12/01 10:00:00");
                record.addProperty("amount", 120);
                record.addProperty("merchantTradeNo", "T0001");
                record.addProperty("isSuccess", true);
                JsonArray records = new JsonArray();
                records.add(record);
                member.add("wallet_records", records);
            });
            login(app, server.baseUrl());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Types the code into the SDK's OTP screen and submits it. */
    private static void enterCode(SSOTPActivity otp, String code) {
        fill(otp, code);
        tap(otp.getWindow().getDecorView(), "下一步");
    }

    private static void fill(Activity activity, String... values) {
        List<EditText> fields = all(activity.getWindow().getDecorView(), EditText.class);
        for (int i = 0; i < values.length; i++) {
            fields.get(i).setText(values[i]);
        }
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        for (String text : texts(dialog.getWindow().getDecorView())) {
            if (text.contains("payment password")) {
                return text;
            }
        }
        return texts(dialog.getWindow().getDecorView()).toString();
    }

    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout layout) throws Exception {
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) field.get(layout);
    }}
