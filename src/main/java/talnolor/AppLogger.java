/*
 * Declares the logging contract used across the app, with separate calls for level-tagged events,
 * key/value pairs, errors with a throwable and data map, and start/end markers per message key.
 * Level filtering takes a plain string, while event methods take a LogLevel.
 */
package talnolor;

import java.util.Map;

public interface AppLogger {
   boolean isEnabled(String level);
   void logEvent(LogLevel level, String messageKey, boolean isDown);
   void logPair(String messageKey, String messageVal);
   void logPairWithData(String messageKey, String messageVal, Map data);
   void logPairError(String messageKey, String messageVal, Throwable throwable, Map data);
   void logEventWithContext(LogLevel level, Object context, String messageKey, boolean isDown);
   void logPairUpdate(String messageKey, String messageVal);
   void logPairResult(String messageKey, String messageVal, boolean success);
   void logKey(String messageKey);
   void logEventError(LogLevel level, String messageKey, Throwable throwable, boolean isDown);
   void logKeyEnd(String messageKey);
}
