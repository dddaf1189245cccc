/*
 * Holds the two required arguments for the sponsor screen, a LoyaltySponsor and an Android
 * Location, and converts them to and from a Bundle or a SavedStateHandle under the keys "sponsor"
 * and "location". toBundle and toSavedStateHandle write both values, choosing a Parcelable or
 * Serializable store by checking at run time which interface each declared class implements.
 * fromBundle and fromSavedStateHandle read the same keys back, so writers and readers must keep
 * identical key strings or the readers throw for a missing argument. Both readers reject a missing
 * key or a stored null with IllegalArgumentException.
 */
package com.siemens.sdk.flow.loyalty.presentation.standard.sponsor

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsor
import androidx.lifecycle.SavedStateHandle
import java.io.Serializable

data class LoyaltySponsorFragmentArgs(
    val sponsor: LoyaltySponsor,
    val location: Location
) {
    /**
     * Builds a fresh Bundle each call; the Parcelable test runs before the Serializable one, so a
     * type implementing both interfaces is stored as Parcelable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // isAssignableFrom tests the declared class LoyaltySponsor, not the runtime instance, so
        // which branch runs is fixed by the type and never changes between calls.
        if (Parcelable::class.java.isAssignableFrom(LoyaltySponsor::class.java)) {
            result.putParcelable("sponsor", this.sponsor as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoyaltySponsor::class.java)) {
            result.putSerializable("sponsor", this.sponsor as Serializable)
        } else {
            // Reached only when LoyaltySponsor implements neither interface; enums implement
            // Serializable through java.lang.Enum and would take the branch above, so the
            // message's enum wording needs no case of its own.
            throw UnsupportedOperationException(
                LoyaltySponsor::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // android.location.Location implements Parcelable, so this first branch is the one taken
        // for the location value.
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
            result.putParcelable("location", this.location as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
            result.putSerializable("location", this.location as Serializable)
        } else {
            throw UnsupportedOperationException(
                Location::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    /**
     * Mirrors toBundle with the same keys and branch order but stores through set on a new
     * SavedStateHandle, so fromSavedStateHandle can read the result back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LoyaltySponsor::class.java)) {
            result.set("sponsor", this.sponsor as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoyaltySponsor::class.java)) {
            result.set("sponsor", this.sponsor as Serializable)
        } else {
            throw UnsupportedOperationException(
                LoyaltySponsor::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
            result.set("location", this.location as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
            result.set("location", this.location as Serializable)
        } else {
            throw UnsupportedOperationException(
                Location::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoyaltySponsorFragmentArgs {
            val result = LoyaltySponsorFragmentArgs(
                bundle.run {
                    // Points the Bundle at this class's loader before any read, so app classes
                    // such as LoyaltySponsor can be unparcelled; it is set once here and also
                    // covers the later location read because both blocks use the same bundle.
                    setClassLoader(LoyaltySponsorFragmentArgs::class.java.classLoader)
                    val containsKey = containsKey("sponsor")
                    val argumentsSponsor: LoyaltySponsor?
                    if (containsKey) {
                        val isAssignableFrom =
                            Parcelable::class.java.isAssignableFrom(LoyaltySponsor::class.java)
                        // Both interfaces lead to the same untyped get, since the Bundle already
                        // records how the value was stored; a value of some other type fails the
                        // cast with ClassCastException rather than IllegalArgumentException.
                        argumentsSponsor = if (isAssignableFrom || Serializable::class.java.isAssignableFrom(
                                LoyaltySponsor::class.java
                            )
                        ) {
                            get("sponsor") as LoyaltySponsor?
                        } else {
                            throw UnsupportedOperationException(
                                LoyaltySponsor::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        // A key that is present but holds null is reported separately from a
                        // missing key, with its own message.
                        if (argumentsSponsor == null) {
                            throw IllegalArgumentException("Argument \"sponsor\" is marked as non-null but was passed a null value.")
                        }
                    } else {
                        // There is no default, so an absent key always fails instead of producing
                        // a placeholder argument.
                        throw IllegalArgumentException("Required argument \"sponsor\" is missing and does not have an android:defaultValue")
                    }
                    argumentsSponsor
                } as LoyaltySponsor,
                bundle.run {
                    val containsKey = containsKey("location")
                    val argumentsLocation: Location?
                    if (containsKey) {
                        val isAssignableFrom = Parcelable::class.java.isAssignableFrom(
                            Location::class.java
                        )
                        argumentsLocation = if (isAssignableFrom || Serializable::class.java.isAssignableFrom(
                                Location::class.java
                            )
                        ) {
                            get("location") as Location?
                        } else {
                            throw UnsupportedOperationException(
                                Location::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        // Same null rule as for sponsor: a present "location" key holding null is
                        // rejected.
                        if (argumentsLocation == null) {
                            throw IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"location\" is missing and does not have an android:defaultValue")
                    }
                    argumentsLocation
                } as Location
            )
            return result
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoyaltySponsorFragmentArgs {
            val result = LoyaltySponsorFragmentArgs(
                savedStateHandle.run {
                    val containsKey = contains("sponsor")
                    val argumentsSponsor: LoyaltySponsor?
                    if (containsKey) {
                        val isAssignableFrom =
                            Parcelable::class.java.isAssignableFrom(LoyaltySponsor::class.java)
                        argumentsSponsor = if (isAssignableFrom || Serializable::class.java.isAssignableFrom(
                                LoyaltySponsor::class.java
                            )
                        ) {
                            // get<Any?> returns the stored object untyped and the cast narrows it;
                            // a wrong type throws ClassCastException here before the null check
                            // below.
                            get<Any?>("sponsor") as LoyaltySponsor?
                        } else {
                            throw UnsupportedOperationException(
                                LoyaltySponsor::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        if (argumentsSponsor == null) {
                            throw IllegalArgumentException("Argument \"sponsor\" is marked as non-null but was passed a null value")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"sponsor\" is missing and does not have an android:defaultValue")
                    }
                    argumentsSponsor
                } as LoyaltySponsor,
                savedStateHandle.run {
                    val containsKey = contains("location")
                    val argumentsLocation: Location?
                    if (containsKey) {
                        val isAssignableFrom = Parcelable::class.java.isAssignableFrom(
                            Location::class.java
                        )
                        argumentsLocation = if (isAssignableFrom || Serializable::class.java.isAssignableFrom(
                                Location::class.java
                            )
                        ) {
                            get<Any?>("location") as Location?
                        } else {
                            throw UnsupportedOperationException(
                                Location::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        // A present key mapped to null is refused, so callers always receive a
                        // non-null Location.
                        if (argumentsLocation == null) {
                            throw IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"location\" is missing and does not have an android:defaultValue")
                    }
                    argumentsLocation
                } as Location
            )
            return result
        }
    }
}
