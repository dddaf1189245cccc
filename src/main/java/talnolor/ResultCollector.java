/*
 * Sorts each incoming result into one of two shared lists. The elements of a successful value are
 * appended to successes, and a failure's throwable is added to failures.
 */
package talnolor;

import java.util.ArrayList;
import java.util.List;

public final class ResultCollector implements UnaryFunction {
    public final ArrayList successes;
    public final ArrayList<Throwable> failures;

    public ResultCollector(ArrayList arrayList, ArrayList<Throwable> arrayList2) {
        this.successes = arrayList;
        this.failures = arrayList2;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2 = ((Result2) obj).value;
        // A null exception marks success. The List cast then throws ClassCastException if the
        // success value is not a list.
        Throwable error = Result2.exceptionOrNull(obj2);
        if (error == null) {
            this.successes.addAll((List) obj2);
        } else {
            this.failures.add(error);
        }
        return Unit.INSTANCE;
    }
}
