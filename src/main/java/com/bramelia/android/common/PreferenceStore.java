package com.bramelia.android.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The app's persistent store. Every value lives under a key within a scope: a user, a user and a
 * book, or none (null). Each scope is its own preferences file, so the same key in two scopes holds
 * two values. Objects and lists are stored as Gson JSON.
 *
 * Unset values read as true (booleans), 0 (numbers) or null (strings, objects, lists). Several
 * names do the same job; each such name hands over to the one that does it.
 */
public class PreferenceStore
{
    private static SharedPreferences getPreferences(Context context, String scope) {
        return context.getSharedPreferences(scope == null ? "PreferenceStore" : "PreferenceStore." + scope, Context.MODE_PRIVATE);
    }

    /**
     * An unset flag reads true, so a show-once guide appears until its flag is written false.
     */
    public static boolean getBoolean(Context context, String key, String scope) {
        return getPreferences(context, scope).getBoolean(key, true);
    }

    public static boolean getFlag(Context context, String key, String scope) {
        return getBoolean(context, key, scope);
    }

    public static boolean isFlagSet(Context context, String key, String scope) {
        return getBoolean(context, key, scope);
    }

    public static void putBoolean(Context context, boolean value, String key, String scope) {
        getPreferences(context, scope).edit().putBoolean(key, value).apply();
    }

    public static void setFlag(Context context, boolean value, String key, String scope) {
        putBoolean(context, value, key, scope);
    }

    public static int getInt(Context context, String key, String scope) {
        return getPreferences(context, scope).getInt(key, 0);
    }

    public static int readInt(Context context, String key, String scope) {
        return getInt(context, key, scope);
    }

    public static void putInt(Context context, int value, String key, String scope) {
        getPreferences(context, scope).edit().putInt(key, value).apply();
    }

    public static void writeInt(Context context, int value, String key, String scope) {
        putInt(context, value, key, scope);
    }

    public static float readFloat(Context context, String key, String scope) {
        return getPreferences(context, scope).getFloat(key, 0);
    }

    public static void writeFloat(Context context, float value, String key, String scope) {
        getPreferences(context, scope).edit().putFloat(key, value).apply();
    }

    public static String getString(Context context, String key, String scope) {
        return getPreferences(context, scope).getString(key, null);
    }

    public static String readString(Context context, String key, String scope) {
        return getString(context, key, scope);
    }

    /**
     * A null value removes the key.
     */
    public static void putString(Context context, String value, String key, String scope) {
        getPreferences(context, scope).edit().putString(key, value).apply();
    }

    /**
     * The token's type drives the Gson decoding; an unset key gives null.
     */
    public static <T> T getObject(Context context, TypeToken<T> type, String key, String scope) {
        return new Gson().fromJson(getString(context, key, scope), type.getType());
    }

    public static <T> T getObject(Context context, Class<T> type, String key) {
        return getObject(context, TypeToken.get(type), key, null);
    }

    public static void putObject(Context context, Object value, String key, String scope) {
        putString(context, new Gson().toJson(value), key, scope);
    }

    public static void putObject(Context context, Object value, String key) {
        putObject(context, value, key, null);
    }

    public static <T> T loadList(Context context, TypeToken<T> type, String key, String scope) {
        return getObject(context, type, key, scope);
    }

    public static <T> T readList(Context context, TypeToken<T> type, String key, String scope) {
        return getObject(context, type, key, scope);
    }

    public static void saveList(Context context, List<?> list, String key, String scope) {
        putObject(context, list, key, scope);
    }

    public static void writeList(Context context, List<?> list, String key, String scope) {
        putObject(context, list, key, scope);
    }

    public static void remove(Context context, String key, String scope) {
        getPreferences(context, scope).edit().remove(key).apply();
    }

    public static void removeValue(Context context, String key, String scope) {
        remove(context, key, scope);
    }

    /**
     * Removes every value of the given scope. A book's key is stored under the scope username +
     * book id, so passing that scope removes it.
     */
    public static void clearScope(Context context, String scope) {
        getPreferences(context, scope).edit().clear().apply();
    }
}
