/*
 * Contract with one method, getDelegate, that returns a DelegateTarget.
 */
package talnolor;

public interface DelegateProvider {
    DelegateTarget getDelegate();
}
