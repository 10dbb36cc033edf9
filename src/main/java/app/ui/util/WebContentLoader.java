package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * Static helpers shared by the screens: HTML content in WebViews, JSON files and text, context
 * and network checks, window and status bar settings, and intents for phone, mail and maps.
 */
public abstract class WebContentLoader {

    /**
     * Taps closer together than this count as one.
     */
    private static final long CLICK_INTERVAL_MS = 500;

    private static long lastClickTime;

    /*
     ==============================
     Web content
     ==============================
     */

    public static void loadHtml(Context context, WebView webView, String html) {
        loadContent(context, webView, html, null);
    }

    public static void loadContent(Context context, WebView webView, String content) {
        loadContent(context, webView, content, null);
    }

    /**
     * Shows the HTML text in the WebView. Links tapped in it open in another app through
     * ACTION_VIEW. The listener, when given, hears onStart when the page starts loading and
     * onFinish when it has loaded.
     */
    public static void loadContent(Context context, WebView webView, String content, TaskListener listener) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (listener != null) {
                    listener.onFinish();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    /*
     ==============================
     JSON and files
     ==============================
     */

    /**
     * The whole text of an asset file, or null when it cannot be read.
     */
    public static String readAsset(Context context, String fileName) {
        try (InputStream inputStream = context.getAssets().open(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
            return builder.toString();
        } catch (IOException e) {
            Timber.d(e);
            return null;
        }
    }

    /**
     * Parses the JSON asset fileName into clazz. Returns null when the file is missing or does
     * not parse.
     */
    public static <T> T loadObject(Context context, String fileName, Class<T> clazz) {
        return fromJson(context, readAsset(context, fileName), clazz);
    }

    public static Object readCache(Context context, String fileName, Class<?> clazz) {
        return loadObject(context, fileName, clazz);
    }

    /**
     * Parses one JSON object. Returns null for null text or text that does not parse.
     */
    public static <T> T fromJson(Context context, String json, Class<T> clazz) {
        try {
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            Timber.d(e);
            return null;
        }
    }

    /**
     * Parses a JSON array whose elements are of clazz, e.g. "[\"a\",\"b\"]" with String.class.
     * Gson gives null for null or empty text.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static <T> List<T> fromJson(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }

    public static <T> List<T> toList(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }

    /**
     * The items that are instances of clazz, in their order.
     */
    public static <T> List<T> filterInstances(List<?> items, Class<T> clazz) {
        List<T> result = new ArrayList<>();
        for (Object item : items) {
            if (clazz.isInstance(item)) {
                result.add(clazz.cast(item));
            }
        }
        return result;
    }

    /*
     ==============================
     Text
     ==============================
     */

    /**
     * The leading digits and dots of a version name, e.g. "3.12.0 (120)" gives "3.12.0". A name
     * that does not start with a digit is returned as it is.
     */
    public static String formatVersionName(String versionName) {
        Matcher matcher = Pattern.compile("^[0-9.]+").matcher(versionName);
        return matcher.find() ? matcher.group() : versionName;
    }

    /**
     * The text with the first occurrence of target drawn in color, and in bold when bold is
     * true. Without an occurrence the text is left plain.
     */
    public static Spanned createSpannedText(int color, String target, String text, boolean bold) {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(target);
        if (start >= 0) {
            int end = start + target.length();
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (bold) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public static Spanned highlight(int color, String target, String text, boolean bold) {
        return createSpannedText(color, target, text, bold);
    }

    public static Spanned highlightText(int color, String target, String text, boolean bold) {
        return createSpannedText(color, target, text, bold);
    }

    /*
     ==============================
     Sizes and images
     ==============================
     */

    public static int dpToPx(Context context, int dp) {
        return Math.round(dpToPx(context, (float) dp));
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPxInt(Context context, int dp) {
        return dpToPx(context, dp);
    }

    /**
     * A new bitmap of base's size with overlay drawn over it from the top-left corner. Neither
     * input is changed or recycled.
     */
    public static Bitmap overlay(Bitmap base, Bitmap overlay) {
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), base.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(base, 0, 0, null);
        canvas.drawBitmap(overlay, 0, 0, null);
        return result;
    }

    /*
     ==============================
     Context and click checks
     ==============================
     */

    /**
     * True when the context is null or is, or wraps, an activity that is finishing or destroyed.
     */
    public static boolean isContextInvalid(Context context) {
        if (context == null) {
            return true;
        }
        Activity activity = findActivity(context);
        return activity != null && isActivityInvalid(activity);
    }

    public static boolean isInvalidContext(Context context) {
        return isContextInvalid(context);
    }

    public static boolean isContextUnavailable(Context context) {
        return isContextInvalid(context);
    }

    public static boolean isActivityDestroyed(Context context) {
        return isContextInvalid(context);
    }

    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * True for a tap that comes within 500 ms of the previous accepted one; the taps are counted
     * across the whole app.
     */
    public static boolean shouldSkipClick(Context context) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isLoading(Context context) {
        return shouldSkipClick(context);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /*
     ==============================
     Network
     ==============================
     */

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * True when no network is connected, as isNetworkUnavailable: callers go on under
     * !isNetworkReady.
     */
    public static boolean isNetworkReady(Context context) {
        return !isNetworkConnected(context);
    }

    public static boolean isNetworkUnavailable(Context context) {
        return !isNetworkConnected(context);
    }

    /*
     ==============================
     Window
     ==============================
     */

    /**
     * Lets the activity's content be drawn under its status bar, which is made transparent.
     */
    public static void init(Context context) {
        Window window = ((Activity) context).getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Lets the view be drawn under the status bar, which is made transparent.
     */
    public static void setTranslucentBackground(Activity activity, View view) {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        view.setFitsSystemWindows(false);
    }

    public static void setWindowFlags(Context context) {
        Window window = ((Activity) context).getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Dark status bar icons, for a light status bar.
     */
    public static void applyLightStatusBar(Context context) {
        Window window = ((Activity) context).getWindow();
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(true);
    }

    /**
     * Light status bar icons, for a dark status bar.
     */
    public static void applyDarkStatusBar(Context context) {
        Window window = ((Activity) context).getWindow();
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(false);
    }

    /**
     * level runs from 0 (darkest) to 255 (brightest) and applies to this activity's window only.
     */
    public static void setScreenBrightness(Activity activity, int level) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = level / 255f;
        window.setAttributes(params);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /*
     ==============================
     Intents
     ==============================
     */

    /**
     * Opens the dialer with the number filled in; the user still places the call.
     */
    public static void callPhone(Context context, String tel) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }

    public static void dial(Context context, String tel) {
        callPhone(context, tel);
    }

    public static void sendEmail(Context context, String email) {
        sendEmail(context, email, "");
    }

    public static void sendEmail(Context context, String email, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        context.startActivity(intent);
    }

    /**
     * Opens a map app at the location through a geo: URI with a marker query.
     */
    public static void openMap(Context context, double latitude, double longitude) {
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude);
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
