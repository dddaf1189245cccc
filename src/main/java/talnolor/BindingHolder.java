/*
 * Mutable holder for a security resolver and coroutine dispatchers.
 */
package talnolor;

public final class BindingHolder {
   public ProductSecurityResolver resolver;
   public CoDispatchers dispatchers;
}
