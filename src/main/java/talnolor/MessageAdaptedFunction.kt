/*
 * Function reference bound to the map screen fragment; invoking it passes the clicked content on
 * to that fragment's handleExternalContentClick.
 */
package talnolor

import de.talnolor.model.ExternalContent
import de.talnolor.utils.handleExternalContentClick
import kotlin.jvm.internal.AdaptedFunctionReference
import haf.MapFragment as MapScreenFragment

/**
 * Handles a click on an [ExternalContent].
 */
@Suppress("FunctionName")
class MessageAdaptedFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : AdaptedFunctionReference(arity, boundReceiver, owner, name, signature, flags), Function1<ExternalContent, Unit> {
  /**
   * A bound receiver of any other type fails the cast with a ClassCastException.
   */
  override fun invoke(p0: ExternalContent) {
    (receiver as MapScreenFragment).handleExternalContentClick(p0)
  }
}
