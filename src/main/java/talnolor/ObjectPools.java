/*
 * Object pooling helpers. A FactoryPool reuses instances from a BoundedStack and creates new ones
 * through its Factory when the stack is empty. Instances that implement Poolable have their inPool
 * flag cleared on acquire and set on release. Each released instance passes through the Resetter
 * before it is pushed back.
 */
package talnolor;

import android.util.Log;

public final class ObjectPools {
    /**
     * No-op resetter used by createPool, so released objects keep whatever state they had.
     */
    public static final Resetter EMPTY_RESETTER = new Resetter<Object>() {
        @Override
        public final void reset(Object obj) {
        }
    };

    public interface Poolable {
        StateTracker.PoolState getPoolState();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    public static final class FactoryPool<T> implements Pool<T> {

        public final Factory<T> factory;

        public final Resetter<T> resetter;

        public final BoundedStack<T> pool;

        public FactoryPool(BoundedStack<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T pop = this.pool.pop();
            if (pop == null) {
                pop = this.factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    pop.getClass().toString();
                }
            }
            if (pop instanceof Poolable) {
                ((Poolable) pop).getPoolState().inPool = false;
            }
            return pop;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolState().inPool = true;
            }
            this.resetter.reset(instance);
            // The inPool flag and the reset are applied before the push, whatever push then
            // returns.
            return this.pool.push(instance);
        }
    }

    /**
     * size becomes the capacity of the new BoundedStack.
     */
    public static <T> FactoryPool<T> createPool(int size, Factory<T> factory) {
        return new FactoryPool<>(new BoundedStack<>(size), factory, EMPTY_RESETTER);
    }

    public interface Factory<T> {
        T create();
    }
}
