/*
 * Holds one shared Sentinel instance, a marker object with no state that is compared by identity.
 */
package talnolor;

public final class SentinelHolder {
      public static final SentinelHolder.Sentinel SENTINEL= new SentinelHolder.Sentinel();

    public static final class Sentinel {

    }
}
