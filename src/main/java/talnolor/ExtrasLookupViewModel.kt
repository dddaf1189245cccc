/*
 * Parameter lookup that builds a SavedStateHandle from the held extras when that type is
 * requested, and otherwise defers to the parent.
 */
package talnolor

class ExtrasLookupViewModel(val extras: MutableExtras) : ParametersHolder(2, ArrayList()) {
  @Suppress("UNCHECKED_CAST")
  override fun <T> get(clazz: ReflectType<*>): T {
    return if (clazz == SavedStateHandle::class) {
      SavedStateHandles.createFrom(extras)
    } else {
      super.get(clazz)
    } as T
  }
}
