/*
 * switchCase 0 calls param1 as a no-argument function and ignores p; any other value passes param1
 * and p to TypeReference.a.
 */
package talnolor

import kotlin.jvm.internal.TypeReference

class SwitchFunction1(
    @JvmField val switchCase: Int,
    @JvmField val param1: Any?
) : Function1<Any?, Any?> {
  override fun invoke(p: Any?): Any? = when(switchCase) {
    0 -> {
      val param1 = param1 as Function0<*>
      param1.invoke()
    }
    else -> {
      val param1 = param1 as TypeReference
      TypeReference.a(param1, p as SerializerFactory)
    }
  }
}
