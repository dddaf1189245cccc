/*
 * Gates callers on a static flag: checkInitialized throws MobileShopNotInitializedException until
 * initialized, which AtomicBoolean starts as false, is set to true.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InitGuard {
    public static final AtomicBoolean initialized;

    public static final void checkInitialized() {
       if (!initialized.get()) {
          throw new MobileShopNotInitializedException();
       }
    }

    static {
       AtomicBoolean atomicBoolean = new AtomicBoolean();
       atomicBoolean.get();
       initialized = atomicBoolean;
    }
}
