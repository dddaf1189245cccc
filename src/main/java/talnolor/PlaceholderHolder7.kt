/*
 * A singleton holding one lazy value built from NullSupplier.instance.
 */
package talnolor

object PlaceholderHolder7 {
	val placeholder = Lazies.create(NullSupplier.instance)
}
