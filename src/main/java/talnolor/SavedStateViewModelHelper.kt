/*
 * Links view models' saved-state controllers (kwe) to a registry and a lifecycle. create builds a
 * controller from the registry's saved state for a key, while attach uses one already stored on a
 * view model under a tag. Both then call controller.a and deliverWhenStarted. SavedStateRecreator
 * runs attach for each view model in its owner's store.
 */
package talnolor

import android.os.Bundle

object SavedStateViewModelHelper {

    class SavedStateRecreator : uwe.a {
        override fun a(owner: ywe) {
            // An owner that is not wvi fails here with IllegalStateException carrying the message
            // below.
            check(owner is wvi) {
                "Internal error: OnRecreation should be registered only on components" +
                        " that implement ViewModelStoreOwner. Received owner: $owner"
            }
            val viewModelStore: vvi = (owner as wvi).viewModelStore
            val savedStateRegistry: uwe = owner.savedStateRegistry
            val viewModels: Map<String, hvi> = viewModelStore.a
            // The loop walks a copy of the keys; a key whose entry is null is skipped by continue.
            val keys: Set<String> = HashSet(viewModels.keys)
            for (key: String in keys) {
                val vm: hvi =
                    viewModels[key] ?: continue
                attach(vm, savedStateRegistry, owner.lifecycle)
            }
            // registry.d() runs here only when the store map is non-empty.
            if (HashSet(viewModels.keys).isNotEmpty()) {
                savedStateRegistry.d()
            }
        }
    }

    fun attach(
        viewModel: hvi,
        registry: uwe,
        lifecycle: ch9
    ) {
        val controller: kwe? =
            viewModel.getCloseable("androidx.lifecycle.savedstate.vm.tag") as kwe?
        if (controller == null || controller.c) {
            return
        }
        controller.a(lifecycle, registry)
        deliverWhenStarted(lifecycle, registry)
    }

    fun create(
        registry: uwe,
        lifecycle: ch9,
        key: String?,
        defaultArgs: Bundle?
    ): kwe {
        // key!! throws NullPointerException when key is null, although the parameter is nullable.
        val savedState = registry.a(key!!)
        val handle = iwe.a.a(savedState, defaultArgs)
        val controller = kwe(key, handle)
        controller.a(lifecycle, registry)
        deliverWhenStarted(lifecycle, registry)
        return controller
    }

    fun deliverWhenStarted(lifecycle: ch9, registry: uwe) {
        val currentState: ch9.b = lifecycle.b()
        // registry.d() runs at once for INITIALIZED or when currentState.a(STARTED) is true;
        // otherwise an observer waits.
        if (currentState == ch9.b.INITIALIZED ||
            currentState.a(ch9.b.STARTED)
        ) {
            registry.d()
        } else {
            lifecycle.a(object :
                jh9 {
                override fun onStateChanged(
                    source: oh9,
                    event: ch9.a
                ) {
                    if (event == ch9.a.ON_START) {
                        // The observer removes itself before registry.d(), so d runs once, on the
                        // first ON_START; other events are ignored.
                        lifecycle.d(this)
                        registry.d()
                    }
                }
            })
        }
    }
}
