/*
 * Holds a fixed set of requirements: a network request and network type, charging, idle, battery
 * and storage flags, and content URIs to watch together with two delays. It can be built with the
 * no-argument default constructor, the full constructor or the copy constructor. Instances compare
 * by value: equals and hashCode cover every field, and the URI triggers compare as a set through
 * ContentUriTrigger's own equality.
 */
package talnolor

import android.annotation.SuppressLint
import android.net.Uri

/**
 * Every field is a val, so a Constraints is never reassigned after construction; a different set
 * of requirements means a new instance.
 */
class Constraints(
    val requiredNetworkRequestCompat: NetworkRequestCompat,
    val requiredNetworkType: NetworkType,
    val requiresCharging: Boolean,
    val requiresDeviceIdle: Boolean,
    val requiresBatteryNotLow: Boolean,
    val requiresStorageNotLow: Boolean,
    val contentTriggerUpdateDelayMillis: Long,
    val contentTriggerMaxDelayMillis: Long,
    val contentUriTriggers: Set<ContentUriTrigger>
) {
    /**
     * Defaults are no network need, no device conditions, no URI triggers and -1 for both
     * content-trigger delays; NONE is built from exactly these values.
     */
    public constructor() : this(
        requiredNetworkRequestCompat = NetworkRequestCompat(null),
        requiredNetworkType = NetworkType.NOT_REQUIRED,
        requiresCharging = false,
        requiresDeviceIdle = false,
        requiresBatteryNotLow = false,
        requiresStorageNotLow = false,
        contentTriggerMaxDelayMillis = -1,
        contentTriggerUpdateDelayMillis = -1,
        contentUriTriggers = emptySet()
    )

    /**
     * Copies field by field, but the trigger set and the NetworkRequestCompat object are the same
     * instances as in other, not duplicates.
     */
    public constructor(other: Constraints) : this(
        requiresCharging = other.requiresCharging,
        requiresDeviceIdle = other.requiresDeviceIdle,
        requiresBatteryNotLow = other.requiresBatteryNotLow,
        requiresStorageNotLow = other.requiresStorageNotLow,
        contentTriggerUpdateDelayMillis = other.contentTriggerUpdateDelayMillis,
        contentTriggerMaxDelayMillis = other.contentTriggerMaxDelayMillis,
        requiredNetworkRequestCompat = other.requiredNetworkRequestCompat,
        requiredNetworkType = other.requiredNetworkType,
        contentUriTriggers = other.contentUriTriggers,
    )

    fun hasContentUriTriggers(): Boolean {
        return this.contentUriTriggers.isNotEmpty()
    }

    companion object {
        /**
         * The default constraints - no network requirement, not charging etc.
         */
        @JvmField
        val NONE = Constraints()
    }

    /**
     * This class represents a URI that should be monitored for changes, as well as a flag about whether
     * changes to descendants of the given URI should also be monitored.
     */
    class ContentUriTrigger(val isTriggeredForDescendants: Boolean, val uri: Uri) {
        /**
         * Two triggers are equal when both the URI and the descendants flag match, which lets the
         * trigger sets of two Constraints compare by content.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (javaClass != other?.javaClass) {
                return false
            }
            val that = other as ContentUriTrigger
            if (uri != that.uri) {
                return false
            }
            return isTriggeredForDescendants == that.isTriggeredForDescendants
        }

        /**
         * Hashes the same two fields that equals compares, so equal triggers fall into the same
         * hash bucket of a set.
         */
        override fun hashCode(): Int {
            var result = uri.hashCode()
            result = 31 * result + isTriggeredForDescendants.hashCode()
            return result
        }
    }

    @SuppressLint("NewApi")
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }

        if (o == null || javaClass != o.javaClass) {
            return false
        }

        val that = o as Constraints

        if (requiresCharging != that.requiresCharging) {
            return false
        }

        if (requiresDeviceIdle != that.requiresDeviceIdle) {
            return false
        }

        if (requiresBatteryNotLow != that.requiresBatteryNotLow) {
            return false
        }

        if (requiresStorageNotLow != that.requiresStorageNotLow) {
            return false
        }

        if (contentTriggerUpdateDelayMillis != that.contentTriggerUpdateDelayMillis) {
            return false
        }

        if (contentTriggerMaxDelayMillis != that.contentTriggerMaxDelayMillis) {
            return false
        }
        // Compares the wrapped networkRequest values rather than the wrappers, so two different
        // wrappers around equal requests still match.
        if (requiredNetworkRequestCompat.networkRequest != that.requiredNetworkRequestCompat.networkRequest) {
            return false
        }

        if (requiredNetworkType != that.requiredNetworkType) {
            return false
        }
        return  contentUriTriggers == that.contentUriTriggers
    }

    @SuppressLint("NewApi")
    override fun hashCode(): Int {
        // Mixes every field that equals checks, using the usual 31 multiplier, so equal instances
        // hash equally; each boolean adds 1 or 0.
        var result = requiredNetworkType.hashCode()
        result = 31 * result + (if (requiresCharging) 1 else 0)
        result = 31 * result + (if (requiresDeviceIdle) 1 else 0)
        result = 31 * result + (if (requiresBatteryNotLow) 1 else 0)
        result = 31 * result + (if (requiresStorageNotLow) 1 else 0)
        // Folds the 64-bit delay into 32 bits by xoring its high and low halves. For the default
        // -1, 0xFFFFFFFFFFFFFFFF xor 0x00000000FFFFFFFF gives 0xFFFFFFFF00000000, whose low 32
        // bits are 0.
        result =
            31 * result + (contentTriggerUpdateDelayMillis xor (contentTriggerUpdateDelayMillis ushr 32)).toInt()
        result =
            31 * result + (contentTriggerMaxDelayMillis xor (contentTriggerMaxDelayMillis ushr 32)).toInt()
        result = 31 * result + contentUriTriggers.hashCode()
        // A null networkRequest adds 0, in line with equals, which treats two null requests as
        // equal.
        result = 31 * result + (requiredNetworkRequestCompat.networkRequest?.hashCode() ?: 0)
        return result
    }

    @SuppressLint("NewApi")
    override fun toString(): String {
        // Lists the network type, the device flags, the delays and the triggers; the network
        // request is not part of the text.
        return "Constraints{" +
                "requiredNetworkType=" + requiredNetworkType +
                ", requiresCharging=" + requiresCharging +
                ", requiresDeviceIdle=" + requiresDeviceIdle +
                ", requiresBatteryNotLow=" + requiresBatteryNotLow +
                ", requiresStorageNotLow=" + requiresStorageNotLow +
                ", contentTriggerUpdateDelayMillis=" + contentTriggerUpdateDelayMillis +
                ", contentTriggerMaxDelayMillis=" + contentTriggerMaxDelayMillis +
                ", contentUriTriggers=" + contentUriTriggers +
                ", }"
    }

}
