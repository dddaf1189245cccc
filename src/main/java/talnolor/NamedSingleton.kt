package talnolor

/**
 * Base class whose [toString] is the simple class name and whose [hashCode] is derived from it.
 */
sealed class NamedSingleton {
  /**
   * Never null here: sealed subclasses cannot be anonymous, so each has a name.
   */
  final override fun toString() = this::class.simpleName!!
  final override fun hashCode() = toString().hashCode()

  object FirstSingleton : NamedSingleton()
  object SecondSingleton : NamedSingleton()
}
