/*
 * Keeps coroutine context elements that are ExecutorHolder2 and maps every other element to null.
 */
package talnolor;

public final class ResultFilterFunction implements UnaryFunction {
    @Override
    public final Object invoke(Object obj) {
        CoroutineContext2.Element2 element2 = (CoroutineContext2.Element2) obj;
        // A null element also yields null.
        if (element2 instanceof ExecutorHolder2) {
            return (ExecutorHolder2) element2;
        }
        return null;
    }
}
