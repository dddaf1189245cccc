/*
 * Makes a list of module holders iterable through a NativeModuleIterator.
 */
package talnolor

import com.facebook.react.bridge.ModuleHolder

internal class ModuleHolderIterable(val modules: List<ModuleHolder>) : Iterable<ModuleHolder> {
	override fun iterator(): Iterator<ModuleHolder> = NativeModuleIterator(modules)
}
