/*
 * Returns a value held by a navigation back-stack entry's holder, and refuses access with
 * IllegalStateException before the holder's i flag is set or once its lifecycle state is
 * DESTROYED.
 */
package talnolor;

import kotlin.jvm.internal.Reflection;

public final class SavedStateProvider implements NoArgFunction {
	public final NavBackStackEntry entry;

	public SavedStateProvider(NavBackStackEntry navBackStackEntry) {
		this.entry = navBackStackEntry;
	}

	@Override
	public final Object invoke() {
		NavBackStackEntry navBackStackEntry = this.entry;
		SavedStateHandleHolder handle = navBackStackEntry.h;
		// The checks run in this order, so an entry that was never added gets the first message
		// even if it is also destroyed.
		if (!handle.i) {
			throw new IllegalStateException(
					"You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).");
		} else if (handle.j.d == Lifecycle.LifecycleState.DESTROYED) {
			throw new IllegalStateException(
					"You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.");
		} else {
			// Reaching this point means the entry is added and not destroyed; the state value read
			// from m feeds the lookup that follows.
			ViewModelLookup.StateValue stateValue = (ViewModelLookup.StateValue) handle.m.getValue();
			return ((SavedStateHandleHolder.Value) ((ViewModelLookup.Factory) null).a(handle.a, stateValue,
					4).a(Reflection.getOrCreateKotlinClass(SavedStateHandleHolder.Value.class))).a;
		}
	}
}
