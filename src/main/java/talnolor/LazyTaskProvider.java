/*
 * Deferred provider that pairs the stored task source factory with the scheduler on each call and
 * returns the result of passing that pair to ItemLists.wrap.
 */
package talnolor;

import kotlin.Pair;

public final class LazyTaskProvider implements NoArgFunction {
    public final TaskSource.Factory factory;
    public final Scheduler scheduler;

    public LazyTaskProvider(TaskSource.Factory factory, Scheduler scheduler) {
        this.factory = factory;
        this.scheduler = scheduler;
    }

    @Override
    public final Object invoke() {
        return ItemLists.wrap(new Pair<>(this.factory, this.scheduler));
    }
}
