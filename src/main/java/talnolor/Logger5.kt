/*
 * Filters messages by a minimum level, passing only those at or above it to the subclass's emit.
 */
package talnolor

import kotlin.Unit

public abstract class Logger(public val level: LogLevel) {
  public fun debug(msg: String): Unit = log(LogLevel.DEBUG, msg)

  public fun log(lvl: LogLevel, msg: String) {
    if (level <= lvl) {
      emit(lvl, msg)
    }
  }

  public abstract fun emit(level: LogLevel, message: String)
}
