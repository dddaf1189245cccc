/*
 * Stores strings in SharedPreferences and reserves one key for a data version number, which is
 * written on first use, kept by clearAll and hidden from getAllKeys.
 */
package talnolor;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class SharedPreferencesStore implements StringStore {

    private static final String VERSION_KEY = ":data_version";

    public final SharedPreferences prefs;
    public final int dataVersion;

    public SharedPreferencesStore(SharedPreferences prefs) {
        this.prefs = prefs;
        boolean containsVersion = prefs.contains(VERSION_KEY);
        // A store without the key gets version 1, which is then saved; otherwise the saved value
        // is kept.
        dataVersion = prefs.getInt(VERSION_KEY, 1);
        if (!containsVersion) {
            prefs.edit().putInt(VERSION_KEY, dataVersion).apply();
        }
    }

    @Override
    public String get(String key) {
        return prefs.getString(key, null);
    }

    @Override
    public final void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public final void clearAll() {
        // The clear and the version re-put share one editor, and an editor's clear runs before its
        // puts, so the version survives the wipe.
        prefs.edit().clear().putInt(VERSION_KEY, dataVersion).apply();
    }

    public final HashSet getAllKeys() {
        Set<String> keySet = prefs.getAll().keySet();
        HashSet hashSet = new HashSet(keySet);
        // The version key is removed from the copy only, so the stored preferences are untouched.
        hashSet.remove(VERSION_KEY);
        return hashSet;
    }

    public final void removeKey(String str) {
        prefs.edit().remove(str).apply();
    }
}
