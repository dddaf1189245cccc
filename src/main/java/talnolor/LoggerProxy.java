/*
 * Named logger that forwards each level check and message to whatever getDelegate returns at that
 * moment: the real delegate once one is set, otherwise SilentLogger when fallbackEnabled,
 * otherwise a single lazily built RecordingLogger that puts events on the shared queue. Because
 * the choice is made per call, assigning delegate later redirects all further logging. Equality
 * and hash use only the name.
 */
package talnolor;

import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;

public final class LoggerProxy implements LogTarget {
    /**
     * Volatile so an assignment from another thread becomes visible to later getDelegate calls.
     */
    public volatile LogTarget delegate;
    public RecordingLogger fallbackLogger;
    public final boolean fallbackEnabled;
    /**
     * Null until isLogMethodAvailable first runs, then caches its answer.
     */
    public Boolean logMethodAvailable;
    public Method logMethod;
    public final String name;
    public final LinkedBlockingQueue<LogEvent> queue;

    public LoggerProxy(String name, LinkedBlockingQueue<LogEvent> linkedBlockingQueue, boolean z) {
        this.name = name;
        this.queue = linkedBlockingQueue;
        this.fallbackEnabled = z;
    }

    @Override
    public final boolean isTraceEnabled() {
        return getDelegate().isTraceEnabled();
    }

    @Override
    public final boolean isDebugEnabled() {
        return getDelegate().isDebugEnabled();
    }

    @Override
    public final boolean isInfoEnabled() {
        return getDelegate().isInfoEnabled();
    }

    @Override
    public final boolean isWarnEnabled() {
        return getDelegate().isWarnEnabled();
    }

    @Override
    public final boolean isErrorEnabled() {
        return getDelegate().isErrorEnabled();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || LoggerProxy.class != obj.getClass()) {
            return false;
        }
        if (!this.name.equals(((LoggerProxy) obj).name)) {
            z = false;
        }
        return z;
    }

    @Override
    public final void debug(String str) {
        getDelegate().debug(str);
    }

    @Override
    public final void error(String str) {
        getDelegate().error(str);
    }

    @Override
    public final boolean isEnabledForLevel(int i) {
        return getDelegate().isEnabledForLevel(i);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    /**
     * A set delegate always wins; the RecordingLogger is created once, linked back to this proxy
     * and the queue, and reused on later calls.
     */
    public final LogTarget getDelegate() {
        if (this.delegate != null) {
            return this.delegate;
        }
        if (this.fallbackEnabled) {
            return SilentLogger.INSTANCE;
        }
        if (this.fallbackLogger == null) {
            RecordingLogger recordingLogger = new RecordingLogger();
            recordingLogger.logger = this;
            recordingLogger.eventQueue = this.queue;
            this.fallbackLogger = recordingLogger;
        }
        return this.fallbackLogger;
    }

    /**
     * Looks up a public log(LogEvent) method on the delegate's class by reflection and caches both
     * the Method and the result; delegate must be non-null on the first call, and later calls
     * return the cached answer without a new lookup.
     */
    public final boolean isLogMethodAvailable() {
        if (this.logMethodAvailable != null) {
            return this.logMethodAvailable.booleanValue();
        }
        try {
            this.logMethod = this.delegate.getClass().getMethod("log", new Class[]{LogEvent.class});
            this.logMethodAvailable = Boolean.TRUE;
        } catch (NoSuchMethodException e) {
            this.logMethodAvailable = Boolean.FALSE;
        }
        return this.logMethodAvailable.booleanValue();
    }
}
