/*
 * Two-argument fold step that keeps the first ResultCallback6 it meets: it returns the accumulated
 * value when that is non-null, otherwise the element if it is a ResultCallback6, and otherwise
 * null.
 */
package talnolor;

public final class ActiveEntryPicker implements TwoArgFunction {

    @Override
    public final Object invoke(Object p0, Object p1) {
        ResultCallback6 current = (ResultCallback6) p0;
        CoroutineContext2.Element2 element = (CoroutineContext2.Element2) p1;

        final Object result;
        if (current != null) {
            result = current;
        } else {
            if (element instanceof ResultCallback6) {
                result = (ResultCallback6) element;
            } else {
                result = null;
            }
        }
        return result;
    }
}
