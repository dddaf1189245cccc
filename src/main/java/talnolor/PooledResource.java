/*
 * Lock-aware wrapper around a resource, taken from a shared ObjectPools pool built with a size
 * argument of 20. While the wrapper is locked, a recycle request is only recorded, and the real
 * recycle runs on unlock. Both methods synchronize on the wrapper and verify its pool state first.
 */
package talnolor;

public final class PooledResource<Z> implements ResourceValue<Z>, ObjectPools.Poolable {
    public static final ObjectPools.FactoryPool POOL = ObjectPools.createPool(20, new ObjectPools.Factory() {
        @Override
        public final Object create() {
            return new PooledResource<>();
        }
    });
    /**
     * Set to null on a real recycle, so get, getSize and getResourceClass must not be called after
     * that.
     */
    public ResourceValue<Z> resource;
    public boolean isLocked;
    public boolean isRecycled;
    public final PoolStats.PoolState stateVerifier = new PoolStats.PoolState();

    @Override
    public final int getSize() {
        return this.resource.getSize();
    }

    @Override
    public final PoolStats.PoolState getPoolState() {
        return this.stateVerifier;
    }

    @Override
    public final Class<Z> getResourceClass() {
        return this.resource.getResourceClass();
    }

    public final synchronized void unlock() {
        this.stateVerifier.verify();
        // Unlocking twice throws; a recycle recorded while locked runs now.
        if (this.isLocked) {
            this.isLocked = false;
            if (this.isRecycled) {
                recycle();
            }
        } else {
            throw new IllegalStateException("Already unlocked");
        }
    }

    @Override
    public final Z get() {
        return this.resource.get();
    }

    @Override
    public final synchronized void recycle() {
        this.stateVerifier.verify();
        this.isRecycled = true;
        // While locked only the flag is set. Otherwise the inner resource is recycled and dropped,
        // and this wrapper goes back to the pool for reuse.
        if (!this.isLocked) {
            this.resource.recycle();
            this.resource = null;
            POOL.release(this);
        }
    }
}
