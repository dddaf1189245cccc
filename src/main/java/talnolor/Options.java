/*
 * Feeds each stored option's key bytes and value into a MessageDigest through the option's
 * updater, and returns an option's default when it is unset. Equality and hashing come from the
 * map alone.
 */
package talnolor;

import java.security.MessageDigest;

/**
 * Contains a map of Key/Value pairs to be used as named options argument.
 */
public final class Options implements CacheKey {
	public final HashCachingMap values = new HashCachingMap();

	@Override
	public final void updateDigest(MessageDigest messageDigest) {
		for (int i = 0; i < this.values.size; i++) {
			Option option = (Option) this.values.keyAt(i);
			Object value = this.values.valueAt(i);
			Option.Updater updater = option.updater;
			// The key bytes are encoded with CacheKey.CHARSET once and cached on the Option, so
			// later digests reuse them.
			if (option.keyBytes == null) {
				option.keyBytes = option.key.getBytes(CacheKey.CHARSET);
			}
			updater.update(option.keyBytes, value, messageDigest);
		}
	}

	public final <T> T getOption(Option<T> option) {
		// Presence is checked with containsKey, so an option stored with a null value returns null
		// rather than its default.
		return this.values.containsKey(option) ? (T) this.values.get(option) : option.defaultValue;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof Options) {
			Options options = (Options) obj;
			return this.values.equals(options.values);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return this.values.hashCode();
	}

	@Override
	public final String toString() {
		return "Options{values=" + this.values + "}";
	}
}
