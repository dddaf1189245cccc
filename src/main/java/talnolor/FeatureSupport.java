/*
 * Models app features that count as supported when a per-subclass SDK check passes or when the
 * feature's key is in an allowed-key set. Each instance adds itself to a shared static registry
 * when constructed. The allowed keys come from SupportedFeatures and are loaded on first use of
 * AllowedSetHolder through the holder-class idiom. The nested subclasses differ only in
 * checkVersion: a fixed minimum SDK level, always true, or always false.
 */
package talnolor;

import android.os.Build;

import java.util.Arrays;
import java.util.HashSet;

public abstract class FeatureSupport implements SupportableFeature {

    /**
     * A nested holder class, so the allowed-key set is built only when isRegistered first reads
     * it.
     */
    public static final class AllowedSetHolder {
        public static final HashSet<String> allowedKeys = new HashSet<>(Arrays.asList(SupportedFeatures.Holder.INSTANCE.getKeys()));
    }

    /**
     * Filled by every constructor call. FeatureSupport does not override equals, so each instance
     * is its own entry, even when two instances share a key.
     */
    public static final HashSet<FeatureSupport> registry = new HashSet<>();
    public final String key;
    public final String name;

    /**
     * Its version check always fails, so the feature is supported only when its key is allowed.
     */
    public static class NeverSupported extends FeatureSupport {
        @Override
        public final boolean checkVersion() {
            return false;
        }

        public NeverSupported(String name, String key) {
            super(name, key);
        }
    }

    public static final class Sdk27Feature extends FeatureSupport {
        @Override
        public final boolean checkVersion() {
            return Build.VERSION.SDK_INT >= 27;
        }

        public Sdk27Feature(String name, String key) {
            super(name, key);
        }
    }

    public static final class Sdk28Feature extends FeatureSupport {
        @Override
        public final boolean checkVersion() {
            return Build.VERSION.SDK_INT >= 28;
        }

        public Sdk28Feature(String name, String key) {
            super(name, key);
        }
    }

    public static final class Sdk29Feature extends FeatureSupport {
        @Override
        public final boolean checkVersion() {
            return Build.VERSION.SDK_INT >= 29;
        }

        public Sdk29Feature(String name, String key) {
            super(name, key);
        }
    }

    public static class Sdk33Feature extends FeatureSupport {
        @Override
        public final boolean checkVersion() {
            return Build.VERSION.SDK_INT >= 33;
        }

        public Sdk33Feature(String name, String key) {
            super(name, key);
        }
    }

    /**
     * This subclass and the next two always report true, so the allowed-key set is never consulted
     * for them.
     */
    public static final class AlwaysSupportedAlt extends FeatureSupport {
        @Override
        public final boolean checkVersion() {
            return true;
        }

        public AlwaysSupportedAlt(String name, String key) {
            super(name, key);
        }
    }

    public static final class AlwaysSupportedOther extends FeatureSupport {
        @Override
        public final boolean checkVersion() {
            return true;
        }

        public AlwaysSupportedOther(String name, String key) {
            super(name, key);
        }
    }

    public static final class BaseAlwaysSupported extends FeatureSupport {
        @Override
        public final boolean checkVersion() {
            return true;
        }

        public BaseAlwaysSupported(String name, String key) {
            super(name, key);
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    public abstract boolean checkVersion();

    public boolean isRegistered() {
        HashSet<String> allowed = AllowedSetHolder.allowedKeys;
        String key = this.key;
        // An exact key match is enough on any build. On eng or userdebug builds, the key with a
        // ":dev" suffix also counts, so key "x" passes there if "x:dev" is allowed.
        if (allowed.contains(key) || ("eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE)) && allowed.contains(key + ":dev")) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isSupported() {
        // The version check runs first, so the allowed-key set is loaded only when that check
        // fails.
        return checkVersion() || isRegistered();
    }

    public FeatureSupport(String name, String key) {
        this.name = name;
        this.key = key;
        // The instance is added to the registry from this constructor, before any subclass
        // constructor body runs.
        registry.add(this);
    }
}
