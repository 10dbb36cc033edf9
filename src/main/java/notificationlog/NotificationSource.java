package notificationlog;

import achievement.model.ResultEntry;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the notifications shown in debug builds, newest first, as a JSON array in shared
 * preferences.
 */
public abstract class NotificationSource {
    private static final String PREFS_NAME = "debug_notification_log";
    private static final String KEY_ENTRIES = "entries";

    public static void record(Context context, ResultEntry entry) {
        List<ResultEntry> entries = load(context);
        entries.add(0, entry);
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_ENTRIES, new Gson().toJson(entries))
                .apply();
    }

    /**
     * Never null; nothing recorded yet gives an empty mutable list.
     */
    public static List<ResultEntry> load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        List<ResultEntry> entries = new Gson().fromJson(prefs.getString(KEY_ENTRIES, ""),
                new TypeToken<List<ResultEntry>>() {}.getType());
        if (entries == null) {
            entries = new ArrayList<>();
        }
        return entries;
    }
}
