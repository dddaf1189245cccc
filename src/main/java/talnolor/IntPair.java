/*
 * Mutable pair of int fields, both starting at zero.
 */
package talnolor;

public final class IntPair {
  public int first;
  public int second;

  public IntPair() {
  }
}
