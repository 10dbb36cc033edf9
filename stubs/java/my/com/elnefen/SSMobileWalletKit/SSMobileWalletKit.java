// Stand-in for the wallet SDK's entry point my.com.elnefen.SSMobileWalletKit.SSMobileWalletKit (a bank
// payment SDK, not served). It has no bank connection: it builds the request payloads the app relays
// to its server and hands back what the server's replies carry. It has no card-entry screen, so a
// bind is submitted as it is, with no card details; when the bank's reply asks for the SMS code, its
// own OTP screen (SSOTPActivity) takes the code (or a resend) and submits it, and once the bank has
// bound the card it asks the app to sync. It issues no payment barcode: requestBarcodeData is refused.
package my.com.elnefen.SSMobileWalletKit;

import android.app.Activity;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import my.com.elnefen.SSMobileUtilEngine.exception.SSError;
import my.com.elnefen.SSMobileWalletKit.integration.SSMobileWalletKitPayloadType;
import my.com.elnefen.SSMobileWalletKit.util.NullArgumentException;
import my.com.elnefen.SSMobileWalletKit.vo.SSCardInfoVO;
import my.com.elnefen.SSMobileWalletKit.vo.SSConfigVO;
import my.com.elnefen.SSMobileWalletKit.vo.SSDesignVO;
import my.com.elnefen.SSMobileWalletKit.vo.SSResponseVO;

public final class SSMobileWalletKit {

    public static final String ERROR_NOT_INITIALISED = "SS-1001";
    public static final String ERROR_PAYMENT_UNAVAILABLE = "SS-2001";

    private static String initialisedMemberId;
    /** The bind in progress: its OTP screen submits through it, and it is told to sync once bound. */
    static SSMobileWalletBindCardListener pendingBind;
    static SSDesignVO pendingDesign;
    static String pendingMemberId;

    private SSMobileWalletKit() {
    }

    public static void init(Activity activity, String applicationKey, String memberId, SSConfigVO configVO,
                            SSMobileWalletKitListener listener) throws NullArgumentException {
        requireNonNull(activity, "activity");
        requireNonNull(applicationKey, "applicationKey");
        requireNonEmpty(memberId, "memberId");
        requireNonNull(configVO, "configVO");
        requireNonNull(listener, "listener");
        initialisedMemberId = memberId;
        listener.onRequestCompletion(request(SSMobileWalletKitPayloadType.INIT, memberId, null));
    }

    public static void syncData(Activity activity, String memberId, SSMobileWalletKitListener listener)
            throws NullArgumentException {
        requireNonNull(activity, "activity");
        requireNonEmpty(memberId, "memberId");
        requireNonNull(listener, "listener");
        if (notInitialised(memberId, listener)) {
            return;
        }
        listener.onRequestCompletion(request(SSMobileWalletKitPayloadType.SYNC_DATA, memberId, null));
    }

    public static void bindCard(Activity activity, String memberId, SSDesignVO designVO,
                                SSMobileWalletBindCardListener listener) throws NullArgumentException {
        requireNonNull(activity, "activity");
        requireNonEmpty(memberId, "memberId");
        requireNonNull(designVO, "designVO");
        requireNonNull(listener, "listener");
        if (notInitialised(memberId, listener)) {
            return;
        }
        pendingBind = listener;
        pendingDesign = designVO;
        pendingMemberId = memberId;
        listener.SSMobileWalletKitDidSubmitBindCard(request(SSMobileWalletKitPayloadType.BIND_CARD, memberId, null));
    }

    public static void removeCard(Activity activity, SSCardInfoVO cardInfoVO, SSMobileWalletKitListener listener)
            throws NullArgumentException {
        requireNonNull(activity, "activity");
        requireNonNull(cardInfoVO, "cardInfoVO");
        requireNonNull(cardInfoVO.getCard(), "card");
        requireNonEmpty(cardInfoVO.getCard().getCardId(), "cardId");
        requireNonEmpty(cardInfoVO.getMemberId(), "memberId");
        requireNonNull(listener, "listener");
        listener.onRequestCompletion(request(SSMobileWalletKitPayloadType.REMOVE_CARD, cardInfoVO.getMemberId(),
                cardInfoVO.getCard().getCardId()));
    }

    /**
     * A payment barcode comes from the bank; this stand-in has none to give, so the request is refused.
     */
    public static void requestBarcodeData(Activity activity, SSCardInfoVO cardInfoVO, SSMobileWalletKitListener listener) {
        listener.onError(new SSError(ERROR_PAYMENT_UNAVAILABLE, "payment service not available"));
    }

    /**
     * Takes the payload of a server reply. For a bind in progress, a bank payload with a status
     * ({"status", "message"}) opens or updates the OTP screen with its message, or (BOUND) closes it
     * and tells the bind to sync.
     */
    public static void processPayload(Activity activity, String payload, String memberId, SSMobileWalletKitListener listener)
            throws NullArgumentException {
        requireNonNull(activity, "activity");
        requireNonNull(payload, "payload");
        requireNonEmpty(memberId, "memberId");
        requireNonNull(listener, "listener");
        listener.onResponseCompletion(new SSResponseVO(SSMobileWalletKitPayloadType.RESPONSE, payload));
        SSMobileWalletBindCardListener bind = pendingBind;
        JSONObject bank = parse(payload);
        if (bind == null || !bank.has("status")) {
            return;
        }
        if ("BOUND".equals(bank.optString("status"))) {
            pendingBind = null;
            SSOTPActivity.close();
            bind.SSMobileWalletKitShouldSyncData();
        } else {
            SSOTPActivity.show(activity, bank.optString("message"));
        }
    }

    /** The OTP screen's code, or (null) its resend, for the bind in progress. */
    static void submitOTP(String otp) {
        SSMobileWalletBindCardListener bind = pendingBind;
        if (bind == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(request(SSMobileWalletKitPayloadType.BIND_CARD, pendingMemberId, null));
            if (otp == null) {
                bind.SSMobileWalletKitDidResendOTP(json.toString());
            } else {
                bind.SSMobileWalletKitDidSubmitOTP(json.put("otp", otp).toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The OTP screen was left: the bind is cancelled. */
    static void cancelBind() {
        SSMobileWalletBindCardListener bind = pendingBind;
        pendingBind = null;
        if (bind != null) {
            bind.SSMobileWalletKitDidCancelBindCard();
        }
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** Tells the listener when init has not run for this member. */
    private static boolean notInitialised(String memberId, SSMobileWalletKitListener listener) {
        if (TextUtils.equals(memberId, initialisedMemberId)) {
            return false;
        }
        listener.onError(new SSError(ERROR_NOT_INITIALISED, "wallet not initialised for this member"));
        return true;
    }

    private static String request(SSMobileWalletKitPayloadType type, String memberId, String cardId) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", type.name());
            json.put("member_id", memberId);
            if (cardId != null) {
                json.put("card_id", cardId);
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void requireNonNull(Object value, String name) throws NullArgumentException {
        if (value == null) {
            throw new NullArgumentException(name);
        }
    }

    private static void requireNonEmpty(String value, String name) throws NullArgumentException {
        if (TextUtils.isEmpty(value)) {
            throw new NullArgumentException(name);
        }
    }
}
