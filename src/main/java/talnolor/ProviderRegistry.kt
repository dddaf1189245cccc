/*
 * Keeps a process-wide table from a class to a factory that creates an instance from a Context.
 * register adds or replaces the entry for a class, and provide runs that factory on every call.
 */
package talnolor

import android.content.Context

public object ProviderRegistry
{
  val providers: MutableMap<Class<*>, (Context) -> Any> = LinkedHashMap()

  @Suppress("UNCHECKED_CAST")
  fun <T> provide(context: Context, clazz: Class<T>): T
  {
    // Lookup uses the exact Class key. A missing entry throws IllegalStateException with the class
    // in the message.
    val provider = checkNotNull(providers[clazz]) { "No provider for $clazz" }
    return provider.invoke(context) as T
  }

  @Suppress("UNCHECKED_CAST")
  fun <T> register(clazz: Class<T>, provider: (Context) -> T)
  {
    providers[clazz] = provider as (Context) -> Any
  }
}
