/*
 * Holds keyed state, backed by a SavedStateHandleImpl that keeps plain values and flows. Reads
 * prefer a flow's current value over the stored value. Writes reject types outside
 * SavedStateTypes.acceptableClasses and also update any live data registered under the key.
 * Restorer rebuilds a handle from a Bundle by copying every entry into the initial map.
 */
package talnolor

import android.os.Bundle

public class SavedStateHandle {
    @JvmField
    val regular: MutableMap<String?, Any?>
    @JvmField
    val stateRegistry: SavedStateHandleImpl

    public constructor(
        initialState: MapBuilder<String, Any?>,
    ) {
        this.stateRegistry = SavedStateHandleImpl(initialState)

        regular = mutableMapOf()
    }

    public constructor() {
        regular = mutableMapOf()

        MapDefaults.prepare()
        this.stateRegistry = SavedStateHandleImpl(EmptyMap.INSTANCE)
    }

    public operator fun contains(key: String): Boolean {
        // Only the impl's plain values are checked, so a key held only in flows reports false.
        return stateRegistry.regular.containsKey(key);
    }

    public operator fun <T> get(key: String): T? {
        val impl = stateRegistry
        return try {
            @Suppress("UNCHECKED_CAST")
            (impl.flows[key]?.value ?: impl.regular[key]) as T?
        } catch (e: ClassCastException) {
            // A value of the wrong type is dropped everywhere
            impl.regular.remove(key)
            impl.savedStateProviders.remove(key)
            impl.flows.remove(key)
            null
        }
    }

    public fun set(value: Any?, key: String) {
        require((value == null) || SavedStateTypes.acceptableClasses.any { (it as Class<*>).isInstance(value) }) {
            "Can't put value with type ${value?.javaClass} into saved state"
        }

        // Only a SavingStateLiveData already registered under the key is updated; the impl store
        // is written in every case.
        if (regular.containsKey(key)) {
            @Suppress("UNCHECKED_CAST")
            (regular[key] as? SavingStateLiveData<Any?>)?.value = value
        }
        stateRegistry.setState(value, key)
    }

    public class Restorer {
        public companion object {
            @JvmStatic
            public fun restore(savedState: Bundle?, defaultState: Bundle?): SavedStateHandle {
                // The saved bundle takes precedence over the defaults; if both are null, an empty
                // handle is returned.
                val state = savedState ?: defaultState ?: return SavedStateHandle()
                val classLoader = SavedStateHandle::class.java.classLoader!!
                // The class loader is set before any value is read, so that Parcelable entries of
                // this app's classes can be unpacked.
                state.classLoader = classLoader
                val map = MapBuilder<String, Any?>(state.size())
                for (key in state.keySet()) {
                    map.put(key!!, state[key])
                }
                return SavedStateHandle(map.build())
            }
        }
    }
}
