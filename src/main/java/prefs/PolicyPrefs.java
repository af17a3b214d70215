/*
 * Reads pass straight to the wrapped SharedPreferences, while edit() hands out a PolicyPrefsEditor
 * that owns one underlying editor, and its puts take effect only after apply, save or commit.
 * getBytes adds Base64 decoding on top of getString, so byte values live in the same file as
 * ordinary strings.
 */
package prefs;

import android.content.SharedPreferences;
import android.util.Base64;

import java.util.Map;
import java.util.Set;

/**
 * One named store of the key-value store: a SharedPreferences that the remote policy may also fill,
 * with byte arrays kept as Base64 strings.
 */
public final class PolicyPrefs implements SharedPreferences {
    private final SharedPreferences prefs;

    public PolicyPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Returns null when the key is absent; otherwise decodes with NO_WRAP, so "AQI=" gives the
     * bytes 1 and 2, and a string that is not valid Base64 makes Base64.decode throw
     * IllegalArgumentException.
     */
    public byte[] getBytes(String key) {
        String value = prefs.getString(key, null);
        return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
    }

    /**
     * The returned map belongs to SharedPreferences and must not be modified.
     */
    @Override public Map<String, ?> getAll() { return prefs.getAll(); }
    @Override public String getString(String key, String defValue) { return prefs.getString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return prefs.getStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return prefs.getInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return prefs.getLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return prefs.getFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }
    @Override public boolean contains(String key) { return prefs.contains(key); }
    /**
     * A fresh editor on every call, so puts on two editors stay apart until each is applied or
     * committed.
     */
    @Override public Editor edit() { return new PolicyPrefsEditor(); }
    /**
     * Listeners register on the wrapped preferences, so they also see writes made through these
     * editors.
     */
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { prefs.registerOnSharedPreferenceChangeListener(l); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { prefs.unregisterOnSharedPreferenceChangeListener(l); }

    /** Editor of this store; put and save are the short forms that GetDirectoriesAction uses. */
    public final class PolicyPrefsEditor implements SharedPreferences.Editor {
        /**
         * Opened once per editor, from the enclosing store's preferences, when the editor is
         * created.
         */
        private final SharedPreferences.Editor editor = prefs.edit();

        public PolicyPrefsEditor put(String key, long value) { editor.putLong(key, value); return this; }
        /**
         * save is apply: the in-memory values change at once and the disk write happens in the
         * background.
         */
        public void save() { editor.apply(); }

        @Override public PolicyPrefsEditor putString(String key, String value) { editor.putString(key, value); return this; }
        @Override public PolicyPrefsEditor putStringSet(String key, Set<String> values) { editor.putStringSet(key, values); return this; }
        @Override public PolicyPrefsEditor putInt(String key, int value) { editor.putInt(key, value); return this; }
        @Override public PolicyPrefsEditor putLong(String key, long value) { editor.putLong(key, value); return this; }
        @Override public PolicyPrefsEditor putFloat(String key, float value) { editor.putFloat(key, value); return this; }
        @Override public PolicyPrefsEditor putBoolean(String key, boolean value) { editor.putBoolean(key, value); return this; }
        @Override public PolicyPrefsEditor remove(String key) { editor.remove(key); return this; }
        @Override public PolicyPrefsEditor clear() { editor.clear(); return this; }
        /**
         * Unlike apply and save, commit writes synchronously and reports success.
         */
        @Override public boolean commit() { return editor.commit(); }
        @Override public void apply() { editor.apply(); }
    }
}
