/*
 * Builds a new StorageHttpClient on every get, from the holder's current httpClient.
 */
package talnolor

class ComponentProvider5(
	val componentProvider: InstanceProvider<ComponentHolder>,
) : InstanceFactory<StorageHttpClient> {
	override fun get() = StorageHttpClient(componentProvider.get().httpClient)
}
