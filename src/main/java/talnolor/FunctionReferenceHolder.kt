package talnolor

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Keeps a two-argument function as its [FunctionReferenceImpl].
 */
abstract class FunctionReferenceHolder(function: Function2<*, *, *>) {
  /**
   * The cast throws ClassCastException unless function is a reference such as ::foo.
   */
  @JvmField
  val reference: FunctionReferenceImpl = function as FunctionReferenceImpl
}
