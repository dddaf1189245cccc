package de.talnolor.utils.livedata;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.Set;

/**
 * SharedPreferenceLiveData is an extension of ordinary MutableLiveData
 * that allows observation of SharedPreferences-changes.
 *
 * @param <T> type of the value stored in the SharedPreferences-entry
 */
public class SharedPreferenceLiveData<T> extends MutableLiveData<T>
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Read when a typed factory runs, so toggling it only affects instances created afterwards;
     * onActive and onInactive also read it to skip listener registration.
     */
    public static boolean mockingActive = false;
    public final SharedPreferences preferences;
    public final String key;
    public final T defaultValue;
    public boolean active;
    public Property<T> property;

    public SharedPreferenceLiveData(SharedPreferences sharedPreferences, String key, T defaultValue) {
        // The default is the value until setProperty reads the stored one.
        super(defaultValue);

        this.preferences = sharedPreferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * Returns a new instance of a boolean LiveData, which is already connected to the SharedPreferences.
     */
    public static SharedPreferenceLiveData<Boolean> getBooleanLiveData(SharedPreferences preferences, final String key, final boolean defaultValue) {
        SharedPreferenceLiveData<Boolean> result = new SharedPreferenceLiveData<>(preferences, key, defaultValue);

        // In mock mode the MockProperty starts with a null value, so the initial value posted is
        // null rather than the default.
        result.setProperty(mockingActive ? new MockProperty<Boolean>() : new Property<Boolean>() {
            @Override
            public Boolean get(SharedPreferenceLiveData<Boolean> liveData) {
                return liveData.preferences.getBoolean(liveData.key, liveData.defaultValue);
            }

            @Override
            public void put(SharedPreferenceLiveData<Boolean> liveData, Boolean value) {
                // Writing null stores the default instead, because a primitive boolean cannot hold
                // null.
                liveData.preferences.edit().putBoolean(liveData.key, value == null ? liveData.defaultValue : value).apply();
            }
        });

        return result;
    }

    /**
     * Returns a new instance of a float LiveData, which is already connected to the SharedPreferences.
     */
    public static SharedPreferenceLiveData<Float> getFloatLiveData(SharedPreferences preferences, final String key, final float defaultValue) {
        SharedPreferenceLiveData<Float> result = new SharedPreferenceLiveData<>(preferences, key, defaultValue);

        result.setProperty(mockingActive ? new MockProperty<Float>() : new Property<Float>() {
            @Override
            public Float get(SharedPreferenceLiveData<Float> liveData) {
                return liveData.preferences.getFloat(liveData.key, liveData.defaultValue);
            }

            @Override
            public void put(SharedPreferenceLiveData<Float> liveData, Float value) {
                liveData.preferences.edit().putFloat(liveData.key, value == null ? liveData.defaultValue : value).apply();
            }
        });

        return result;
    }

    /**
     * Returns a new instance of an integer LiveData, which is already connected to the SharedPreferences.
     */
    public static SharedPreferenceLiveData<Integer> getIntLiveData(SharedPreferences preferences, final String key, final int defaultValue) {
        SharedPreferenceLiveData<Integer> result = new SharedPreferenceLiveData<>(preferences, key, defaultValue);

        result.setProperty(mockingActive ? new MockProperty<Integer>() : new Property<Integer>() {
            @Override
            public Integer get(SharedPreferenceLiveData<Integer> liveData) {
                return liveData.preferences.getInt(liveData.key, liveData.defaultValue);
            }

            @Override
            public void put(SharedPreferenceLiveData<Integer> liveData, Integer value) {
                liveData.preferences.edit().putInt(liveData.key, value == null ? liveData.defaultValue : value).apply();
            }
        });

        return result;
    }

    /**
     * Returns a new instance of a long LiveData, which is already connected to the SharedPreferences.
     */
    public static SharedPreferenceLiveData<Long> getLongLiveData(SharedPreferences preferences, final String key, final long defaultValue) {
        SharedPreferenceLiveData<Long> result = new SharedPreferenceLiveData<>(preferences, key, defaultValue);

        result.setProperty(mockingActive ? new MockProperty<Long>() : new Property<Long>() {
            @Override
            public Long get(SharedPreferenceLiveData<Long> liveData) {
                return liveData.preferences.getLong(liveData.key, liveData.defaultValue);
            }

            @Override
            public void put(SharedPreferenceLiveData<Long> liveData, Long value) {
                liveData.preferences.edit().putLong(liveData.key, value == null ? liveData.defaultValue : value).apply();
            }
        });

        return result;
    }

    /**
     * Returns a new instance of a string LiveData, which is already connected to the SharedPreferences.
     */
    public static SharedPreferenceLiveData<String> getStringLiveData(SharedPreferences preferences, final String key, final String defaultValue) {
        SharedPreferenceLiveData<String> result = new SharedPreferenceLiveData<>(preferences, key, defaultValue);

        result.setProperty(mockingActive ? new MockProperty<String>() : new Property<String>() {
            @Override
            public String get(SharedPreferenceLiveData<String> liveData) {
                return liveData.preferences.getString(liveData.key, liveData.defaultValue);
            }

            @Override
            public void put(SharedPreferenceLiveData<String> liveData, String value) {
                // Unlike the primitive factories, null is passed straight to putString, so no
                // default is substituted on write.
                liveData.preferences.edit().putString(liveData.key, value).apply();
            }
        });

        return result;
    }

    /**
     * Returns a new instance of a string set LiveData, which is already connected to the SharedPreferences.
     */
    public static SharedPreferenceLiveData<Set<String>> getStringSetLiveData(SharedPreferences preferences, final String key, final Set<String> defaultValue) {
        SharedPreferenceLiveData<Set<String>> result = new SharedPreferenceLiveData<>(preferences, key, defaultValue);

        result.setProperty(mockingActive ? new MockProperty<Set<String>>() : new Property<Set<String>>() {
            @Override
            public Set<String> get(SharedPreferenceLiveData<Set<String>> liveData) {
                return liveData.preferences.getStringSet(liveData.key, liveData.defaultValue);
            }

            @Override
            public void put(SharedPreferenceLiveData<Set<String>> liveData, Set<String> value) {
                // Null is passed straight to putStringSet, as with strings.
                liveData.preferences.edit().putStringSet(liveData.key, value).apply();
            }
        });

        return result;
    }

    /**
     * Activates/deactivates mocking of SharedPreferences.
     */
    public static void setMockingActive(boolean mockingActive) {
        SharedPreferenceLiveData.mockingActive = mockingActive;
    }

    /**
     * Lets the {@link #property} read the initial value from SharedPreferences.
     */
    public final void setProperty(Property<T> property) {
        this.property = property;
        // On the main thread the initial read is set directly, so a later setValue is not
        // overwritten; postValue is used so it can be delivered even if this is not called on the
        // main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(property.get(this));
        } else {
            postValue(property.get(this));
        }
    }

    @Override
    public final synchronized void onActive() {
        this.active = true;
        // Re-reads on activation, because changes made while inactive produced no listener
        // callbacks.
        super.setValue(this.property.get(this));

        if (!mockingActive) {
            this.preferences.registerOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public final synchronized void onInactive() {
        this.active = false;

        if (!mockingActive) {
            this.preferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Every key change in the file reaches this listener, so all keys other than ours are
        // filtered out; a null key is ignored.
        if (key != null && key.equals(this.key)) {
            super.setValue(this.property.get(this));
        }
    }

    /**
     * Set the value of this LiveData. This method is synchronized with {@link #onActive()} and
     * {@link #onInactive()}, so it is ensured that LiveData and SharedPreferences will not differ
     * after this method is called.
     */
    @Override
    public synchronized void setValue(T value) {
        // Writes to storage first; while active and not mocking, the change listener then
        // delivers the new value, so it is not set here a second time.
        this.property.put(this, value);

        // While inactive or mocking no listener is registered, so the value must be set directly
        // or observers would see a stale one on the next read.
        if (!this.active || mockingActive) {
            super.setValue(value);
        }
    }

    /**
     * Reads and writes the value of a SharedPreferenceLiveData.
     */
    public interface Property<T> {
        T get(SharedPreferenceLiveData<T> liveData);

        void put(SharedPreferenceLiveData<T> liveData, T value);
    }

    /**
     * Provides a mocking-mechanism, so that a local variable is used to read and write values
     * instead of the SharedPreferences.
     */
    public static class MockProperty<T> implements Property<T> {
        /**
         * Starts as null; it holds only what was last put.
         */
        public T value;

        @Override
        public T get(SharedPreferenceLiveData<T> liveData) {
            return value;
        }

        @Override
        public void put(SharedPreferenceLiveData<T> liveData, T value) {
            this.value = value;
        }
    }
}
