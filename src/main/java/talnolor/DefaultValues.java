/*
 * Exposes a static int constant that the static initializer sets to zero.
 */
package talnolor;

public final class DefaultValues {
  public static final int $stable;

  static {
    $stable = 0;
    new ThreadLocal();
  }
}
