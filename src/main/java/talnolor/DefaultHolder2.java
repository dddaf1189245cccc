/*
 * Stateless class with a shared singleton INSTANCE; it declares no other members.
 */
package talnolor;

public final class DefaultHolder2 {
   public static final DefaultHolder2 INSTANCE = new DefaultHolder2();
}
