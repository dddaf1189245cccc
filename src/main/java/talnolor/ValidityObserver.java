/*
 * Forwards each Boolean value it observes to the fragment's onValidityChanged; a null value throws
 * when it is unboxed.
 */
package talnolor;

public final class ValidityObserver implements ValueObserver {
  public final PaymentMethodsFragment fragment;

  public ValidityObserver(PaymentMethodsFragment paymentMethodsFragment) {
    this.fragment = paymentMethodsFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    boolean booleanValue = (Boolean) obj;

    int i = PaymentMethodsFragment.STATE;
    this.fragment.onValidityChanged(booleanValue);
  }
}
