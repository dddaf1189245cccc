/*
 * A callback tied to one DateTimePickerFragment: invoke passes the fragment to ula.a, calls a() on
 * the result, and returns ghi.a.
 */
package talnolor;

public final class ClearActionRunner implements r36 {
    public final DateTimePickerFragment fragment;

    public ClearActionRunner(DateTimePickerFragment dateTimePickerFragment) {
        this.fragment = dateTimePickerFragment;
    }

    @Override
    public final Object invoke() {
        ula.a(this.fragment).a();
        return ghi.a;
    }
}
