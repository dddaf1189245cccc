/*
 * Contract for a counter with an enabled flag, a settable count, a limit and a reset query.
 */
package talnolor;

public interface Counter {

    boolean isEnabled();

    void setEnabled(boolean enabled);

    void setCount(int count);

    int getCount();

    int getLimit();

    boolean isReset();
}
