/*
 * Stores and reads values in one private preferences file named from the package name plus
 * _algo_preferences. init must run first: before it, post, clear and remove do nothing and get
 * yields null or the default, while contains opens the file from its own context. Strings and
 * primitive types use their native entries; any other value is stored as a Gson JSON string and
 * parsed back into a class.
 */
package tw.com.renritia.sdk.algo.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

object SharedPreferencesUtil {
    private var preference: SharedPreferences? = null
    private fun getSpName(context: Context): String {
        return context.packageName + "_algo_preferences"
    }

    @JvmStatic
    fun init(context: Context) {
        preference = context.getSharedPreferences(getSpName(context), Context.MODE_PRIVATE)
    }

    /**
     * 寫入值
     *
     * @param key
     * @param obj
     */
    @JvmStatic
    fun post(key: String, obj: Any?) {
        val editor = preference?.edit() ?: return
        try {
            if (obj is String) {
                editor.putString(key, obj)
            } else if (obj is Int) {
                editor.putInt(key, obj)
            } else if (obj is Float) {
                editor.putFloat(key, obj)
            } else if (obj is Long) {
                editor.putLong(key, obj)
            } else if (obj is Boolean) {
                editor.putBoolean(key, obj)
            } else {
                // A Double, for example, falls to this branch, so 1.5 is stored as the string 1.5.
                val data = Gson().toJson(obj)
                editor.putString(key, data)
            }
        } catch (e: Exception) {
            throw e
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply()
    }

    fun clear() {
        val editor = preference?.edit() ?: return
        editor.clear()
        editor.apply()
    }

    fun contains(context: Context, sp_key: String?): Boolean {
        return context.getSharedPreferences(getSpName(context), Context.MODE_PRIVATE).contains(sp_key)
    }

    /**
     * 讀取值
     *
     * @param key
     * @param defaultObj
     */
    fun get(key: String, defaultObj: Any): Any? {
        var result: Any? = null
        // The default's type picks the getter. Reading a key with a default of another type than
        // it was written with throws ClassCastException from SharedPreferences.
        if (defaultObj is String) {
            result = preference?.getString(key, defaultObj)
        } else if (defaultObj is Int) {
            result = preference?.getInt(key, defaultObj)
        } else if (defaultObj is Boolean) {
            result = preference?.getBoolean(key, defaultObj)
        } else if (defaultObj is Float) {
            result = preference?.getFloat(key, defaultObj)
        } else if (defaultObj is Long) {
            result = preference?.getLong(key, defaultObj)
        } else {
            val result_json = preference?.getString(key, "")
            if (result_json != null && !result_json.isEmpty()) {
                val gson = Gson()
                // Parsed into the default's runtime class; a missing or empty entry returns the
                // default itself.
                result = gson.fromJson(result_json, defaultObj.javaClass)
            } else {
                result = defaultObj
            }
        }
        return result
    }

    fun get(key: String, cls: Class<*>): Any? {
        var result: Any? = null
        val result_json = preference?.getString(key, "")
        // Returns null when the key is missing or holds an empty string.
        if (result_json != null && result_json.isNotEmpty()) {
            result = Gson().fromJson(result_json, cls)
        }
        return result
    }

    fun remove(key: String) {
        val editor = preference?.edit() ?: return
        editor.remove(key)
        editor.apply()
    }
}
