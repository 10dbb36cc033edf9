package com.ixvovo.mmrmreward;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvovo.mmrmbase.helper.MemberHelper;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.backend.StubSecurity;

/**
 * Test support of the reward, transaction, level, menu, mission and push tests: logs the
 * stand-in backend's member in, and waits for Rx io-thread requests while idling the main looper.
 */
public final class ModuleTestSupport {
    private ModuleTestSupport() {
    }

    /** Logs member 0912345678 in at the backend on baseUrl and stores the token as the app does. */
    public static void login(Context context, String baseUrl) throws Exception {
        String json = "{\"request_parameter\":{\"account\":\"0912345678\",\"password\":\"Passw0rd\"}}";
        String b64 = Base64.encodeToString(json.getBytes("UTF-8"), Base64.NO_WRAP);
        String sign = b64 + "." + StubSecurity.sign(StubSecurity.BODY_KEY, b64);
        Request request = new Request.Builder().url(baseUrl + "member/login")
                .post(RequestBody.create("{\"sign\":\"" + sign + "\"}", MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            MemberHelper.setMemberAccessToken(context,
                    body.getAsJsonObject("results").get("member_access_token").getAsString());
        }
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
