package talnolor;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class x12 {

    public static final Method a;

    static {
        Method m = null;
        try {
            m = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", boolean.class);
        } catch (Throwable ignored) {
        }
        a = m;
    }
}
