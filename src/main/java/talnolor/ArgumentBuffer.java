/*
 * Holds a context and two parallel arrays of the constructor's length, one for values and one for
 * waiting callbacks, with an index that starts at 0.
 */
package talnolor;

public final class ArgumentBuffer {
    public final CoroutineContext2 continuation;
    public final Object[] values;
    public final ResultCallback6<Object>[] waiters;
    public int index;

    public ArgumentBuffer(int i, CoroutineContext2 coroutineContext) {
        this.continuation = coroutineContext;
        this.values = new Object[i];
        this.waiters = (ResultCallback6<Object>[]) new ResultCallback6[i];
    }
}
