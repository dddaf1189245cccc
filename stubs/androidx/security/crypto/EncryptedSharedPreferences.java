// Stand-in for androidx.security.crypto.EncryptedSharedPreferences (androidx.security:security-crypto,
// which no registry here serves). Like the library it is built on Tink: keys are encrypted
// deterministically (AES256-SIV), values with AES256-GCM bound to their key, both keysets kept in
// the same preferences file and wrapped by the Android Keystore master key.
package androidx.security.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.KeyTemplates;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.daead.DeterministicAeadConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EncryptedSharedPreferences implements SharedPreferences {
    private static final String KEY_KEYSET_ALIAS = "__androidx_security_crypto_encrypted_prefs_key_keyset__";
    private static final String VALUE_KEYSET_ALIAS = "__androidx_security_crypto_encrypted_prefs_value_keyset__";

    public enum PrefKeyEncryptionScheme { AES256_SIV }

    public enum PrefValueEncryptionScheme { AES256_GCM }

    private final String fileName;
    private final SharedPreferences prefs;
    private final DeterministicAead keyCipher;
    private final Aead valueCipher;
    private final List<OnSharedPreferenceChangeListener> listeners = new ArrayList<>();

    private EncryptedSharedPreferences(String fileName, SharedPreferences prefs, DeterministicAead keyCipher, Aead valueCipher) {
        this.fileName = fileName;
        this.prefs = prefs;
        this.keyCipher = keyCipher;
        this.valueCipher = valueCipher;
    }

    public static SharedPreferences create(String fileName, String masterKeyAlias, Context context,
            PrefKeyEncryptionScheme keyScheme, PrefValueEncryptionScheme valueScheme)
            throws GeneralSecurityException, IOException {
        DeterministicAeadConfig.register();
        AeadConfig.register();
        String masterKeyUri = "android-keystore://" + masterKeyAlias;
        DeterministicAead keyCipher = new AndroidKeysetManager.Builder()
                .withKeyTemplate(KeyTemplates.get(keyScheme.name()))
                .withSharedPref(context, KEY_KEYSET_ALIAS, fileName)
                .withMasterKeyUri(masterKeyUri)
                .build().getKeysetHandle().getPrimitive(DeterministicAead.class);
        Aead valueCipher = new AndroidKeysetManager.Builder()
                .withKeyTemplate(KeyTemplates.get(valueScheme.name()))
                .withSharedPref(context, VALUE_KEYSET_ALIAS, fileName)
                .withMasterKeyUri(masterKeyUri)
                .build().getKeysetHandle().getPrimitive(Aead.class);
        return new EncryptedSharedPreferences(fileName,
                context.getSharedPreferences(fileName, Context.MODE_PRIVATE), keyCipher, valueCipher);
    }

    private static boolean isKeysetEntry(String storedKey) {
        return KEY_KEYSET_ALIAS.equals(storedKey) || VALUE_KEYSET_ALIAS.equals(storedKey);
    }

    private String encryptKey(String key) {
        try {
            byte[] cipher = keyCipher.encryptDeterministically(
                    String.valueOf(key).getBytes(StandardCharsets.UTF_8), fileName.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(cipher, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new SecurityException("Could not encrypt key. " + e.getMessage(), e);
        }
    }

    private String decryptKey(String storedKey) {
        try {
            byte[] plain = keyCipher.decryptDeterministically(
                    Base64.decode(storedKey, Base64.NO_WRAP), fileName.getBytes(StandardCharsets.UTF_8));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new SecurityException("Could not decrypt key. " + e.getMessage(), e);
        }
    }

    /** A value is stored as its type letter and its text, encrypted with the encrypted key as associated data. */
    private String encryptValue(String storedKey, char type, String text) {
        try {
            byte[] cipher = valueCipher.encrypt((type + text).getBytes(StandardCharsets.UTF_8),
                    storedKey.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(cipher, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new SecurityException("Could not encrypt value. " + e.getMessage(), e);
        }
    }

    private Object decryptValue(String storedKey, String storedValue) {
        try {
            String plain = new String(valueCipher.decrypt(Base64.decode(storedValue, Base64.NO_WRAP),
                    storedKey.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            String text = plain.substring(1);
            switch (plain.charAt(0)) {
                case 'i': return Integer.parseInt(text);
                case 'l': return Long.parseLong(text);
                case 'f': return Float.parseFloat(text);
                case 'b': return Boolean.parseBoolean(text);
                case 'S': return text.isEmpty() ? new HashSet<String>() : new HashSet<>(Arrays.asList(text.split("\u0000", -1)));
                default: return text;
            }
        } catch (GeneralSecurityException e) {
            throw new SecurityException("Could not decrypt value. " + e.getMessage(), e);
        }
    }

    private Object read(String key) {
        String storedKey = encryptKey(key);
        String storedValue = prefs.getString(storedKey, null);
        return storedValue == null ? null : decryptValue(storedKey, storedValue);
    }

    @Override
    public Map<String, ?> getAll() {
        Map<String, Object> all = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (!isKeysetEntry(entry.getKey()) && entry.getValue() instanceof String) {
                all.put(decryptKey(entry.getKey()), decryptValue(entry.getKey(), (String) entry.getValue()));
            }
        }
        return all;
    }

    @Override
    public String getString(String key, String defValue) {
        Object value = read(key);
        return value instanceof String ? (String) value : defValue;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) {
        Object value = read(key);
        return value instanceof Set ? (Set<String>) value : defValues;
    }

    @Override
    public int getInt(String key, int defValue) {
        Object value = read(key);
        return value instanceof Integer ? (Integer) value : defValue;
    }

    @Override
    public long getLong(String key, long defValue) {
        Object value = read(key);
        return value instanceof Long ? (Long) value : defValue;
    }

    @Override
    public float getFloat(String key, float defValue) {
        Object value = read(key);
        return value instanceof Float ? (Float) value : defValue;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        Object value = read(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    @Override
    public boolean contains(String key) {
        return prefs.contains(encryptKey(key));
    }

    @Override
    public Editor edit() {
        return new EncryptedEditor();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        listeners.remove(listener);
    }

    private final class EncryptedEditor implements Editor {
        private final Editor editor = prefs.edit();
        private final List<String> changedKeys = new ArrayList<>();
        private boolean clear;

        private Editor put(String key, char type, String text) {
            String storedKey = encryptKey(key);
            editor.putString(storedKey, encryptValue(storedKey, type, text));
            changedKeys.add(key);
            return this;
        }

        @Override
        public Editor putString(String key, String value) {
            return value == null ? remove(key) : put(key, 's', value);
        }

        @Override
        public Editor putStringSet(String key, Set<String> values) {
            return values == null ? remove(key) : put(key, 'S', String.join("\u0000", values));
        }

        @Override
        public Editor putInt(String key, int value) {
            return put(key, 'i', String.valueOf(value));
        }

        @Override
        public Editor putLong(String key, long value) {
            return put(key, 'l', String.valueOf(value));
        }

        @Override
        public Editor putFloat(String key, float value) {
            return put(key, 'f', String.valueOf(value));
        }

        @Override
        public Editor putBoolean(String key, boolean value) {
            return put(key, 'b', String.valueOf(value));
        }

        @Override
        public Editor remove(String key) {
            editor.remove(encryptKey(key));
            changedKeys.add(key);
            return this;
        }

        /** Clears the values only: the keysets stay, so the stored keys remain readable. */
        @Override
        public Editor clear() {
            clear = true;
            return this;
        }

        private void clearValues() {
            if (clear) {
                for (String storedKey : prefs.getAll().keySet()) {
                    if (!isKeysetEntry(storedKey) && !changedKeys.contains(decryptKey(storedKey))) {
                        editor.remove(storedKey);
                    }
                }
            }
        }

        private void notifyListeners() {
            for (OnSharedPreferenceChangeListener listener : new ArrayList<>(listeners)) {
                for (String key : changedKeys) {
                    listener.onSharedPreferenceChanged(EncryptedSharedPreferences.this, key);
                }
            }
        }

        @Override
        public boolean commit() {
            clearValues();
            boolean done = editor.commit();
            notifyListeners();
            return done;
        }

        @Override
        public void apply() {
            clearValues();
            editor.apply();
            notifyListeners();
        }
    }
}
