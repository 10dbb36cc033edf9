/*
 * Opens a URL in an external app. For a logged-in member it first appends the member's mobile
 * number as a "mobile" query parameter, after AES encryption, Base64 encoding and URL encoding.
 * openUrl is the entry point: on login it loads the cached profile through getMobile,
 * getUrlWithMobile builds the URL, and openBrowser fires an ACTION_VIEW intent. On the logged-in
 * path the context must be a BaseActivity, because getMobile casts it to show and dismiss a
 * progress dialog. If the profile request fails, an error dialog is shown and no page opens.
 */
package com.ixvovo.lakaffaapp.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmsignatures.GetSignatures;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

public class OrderTableHelper {

    private static String appendUrl(String url, String appendQueryString) throws URISyntaxException {
        URI uri = new URI(url);
        if (uri.getQuery() == null) {
            return url + "?" + appendQueryString;
        }
        return url + "&" + appendQueryString;
    }

    /**
     * AES in CBC mode with PKCS7 padding, keyed by the UTF-8 bytes of the given strings. The IV
     * must come to 16 bytes and the key to 16, 24 or 32 bytes, or init throws.
     */
    private static String encrypt(String Data, String KEY, String IV) throws Exception {
        IvParameterSpec iv = new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8));
        SecretKeySpec skeySpec = new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(Data.getBytes(StandardCharsets.UTF_8));
        // Base64.DEFAULT inserts line breaks into the output, so they are removed to keep the
        // ciphertext as one token before URL encoding.
        return new String(Base64.encode(encrypted, Base64.DEFAULT)).replace("\n", "");
    }

    private static void getMobile(final Context context, final SimpleLoadListener listener) {
        // onStart and onRequestDone show and hide the progress dialog around the profile lookup,
        // which is why the context is cast to BaseActivity.
        MemberReflectHelper.getInstance().getMemberProfileCache(context, new BaseMemberReflectHelper.GetMemberProfileListener() {
            @Override
            public void onStart() {
                ((BaseActivity) context).showProgressDialog();
            }

            @Override
            public void onSuccess(MemberProfileDataBean memberProfileDataBean) {
                // Only a successful lookup reaches the listener. On failure only the error dialog
                // appears, so openUrl opens nothing.
                if (listener != null) {
                    listener.onFinish(memberProfileDataBean.getMobile());
                }
            }

            @Override
            public void onFailure(boolean isNetworkError, String responseCode, String responseMessage) {
                Utility.showRequestFailureDialog(context, isNetworkError, responseMessage);
            }

            @Override
            public void onRequestDone() {
                ((BaseActivity) context).dismissProgressDialog();
            }
        });
    }

    private static String getUrlWithMobile(Context context, String url, String mobile) {
        try {
            // A null or empty mobile still appends "mobile=" with no value, so the parameter is
            // present whenever appendUrl succeeds.
            if (!TextUtils.isEmpty(mobile)) {
                mobile = encrypt(
                        mobile,
                        GetSignatures.getTaberOrderKey(BaseMyApplication.getContext(), "release"),
                        GetSignatures.getTaberOrderIv(BaseMyApplication.getContext(), "release"));
                // URL encoding is needed because Base64 output can contain '+', '/' and '=', which
                // have meaning inside a query string.
                mobile = URLEncoder.encode(mobile, "UTF-8");
                return appendUrl(url, "mobile=" + mobile);
            } else {
                return appendUrl(url, "mobile=");
            }
        } catch (Exception e) {
            return url;
        }
    }

    private static void openBrowser(Context context, String url) {
        Timber.d(url);
        try {
            // Errors such as no app being able to open the link come from startActivity. They are
            // caught here, logged and reported with a short toast.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            Timber.e(e);
            Toast.makeText(context, "Unable to open link", Toast.LENGTH_SHORT).show();
        }
    }

    public static void openUrl(Context context, String url) {
        // Logged-out users get the URL exactly as given. Only a logged-in user triggers the
        // asynchronous profile lookup, so in that case the browser opens later, from the callback.
        if (MemberHelper.isLogin(context)) {
            getMobile(context, new SimpleLoadListener() {
                @Override
                public void onFinish(String mobile) {

                    openBrowser(context, getUrlWithMobile(context, url, mobile));
                }
            });

        } else {
            openBrowser(context, url);
        }
    }

    /**
     * Callback used by getMobile, invoked only after the profile has loaded successfully.
     */
    private interface SimpleLoadListener {
        void onFinish(String mobile);
    }
}
