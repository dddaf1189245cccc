/*
 * Reads the timestamp from a holder's state config; a null link anywhere in that chain throws
 * NullPointerException.
 */
package talnolor;

public final class TimestampReader {
   public static long readTimestamp(TextStyleHolder holder) {
      return holder.state.config.timestamp;
   }
}
