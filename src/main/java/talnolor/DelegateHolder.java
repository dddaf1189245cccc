/*
 * Holds one DelegateSource, fixed at construction.
 */
package talnolor;

public final class DelegateHolder {
   public final DelegateSource delegate;

   public DelegateHolder(DelegateSource delegate) {
      this.delegate = delegate;
   }
}
