/*
 * Callback contract with a single addListener taking a CreditListElement.
 */
package talnolor;

public interface CreditListCallbacks {
    void addListener(CreditListElement creditListElement);
}
