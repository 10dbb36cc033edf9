package helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Amounts and dates: amounts are decimal text such as "120" or "-5.5"; date-times, those the server
 * sends (the same fields are read through both getDateFormat and getServerDateFormat), those the
 * app writes (search drawer, query bodies) and the wallet's records, are text in DATE_TIME_PATTERN,
 * the one SearchDrawer parses.
 */
public abstract class AmountHelper {

    private static final String DATE_TIME_PATTERN = "yyyy/MM/dd HH:mm:ss";

    /**
     * The whole part of a decimal amount, e.g. "12.9" gives 12 and "-5.5" gives -5. Empty or
     * null text gives 0; other text that is not a number throws NumberFormatException.
     */
    public static int toInt(String amount) {
        return TextUtils.isEmpty(amount) ? 0 : new BigDecimal(amount.trim()).intValue();
    }

    public static int parseAmount(String amount) {
        return toInt(amount);
    }

    /**
     * A new format on each call, since SimpleDateFormat is not thread-safe.
     */
    public static SimpleDateFormat getDateFormat(Context context) {
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.getDefault());
    }

    public static SimpleDateFormat getDateTimeFormat(Context context) {
        return getDateFormat(context);
    }

    public static SimpleDateFormat getServerDateFormat(Context context) {
        return getDateFormat(context);
    }

    /**
     * Undoes JSON string escapes, e.g. the text {\"a\":1} becomes {"a":1} and \u0041 becomes A.
     */
    public static String unescape(String text) {
        return new Gson().fromJson("\"" + text + "\"", String.class);
    }
}
