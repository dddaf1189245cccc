/*
 * Turns a Throwable into an error-level AppLogMessage and stores it through a
 * LogMessageRepositoryWrapper built on the host's context. The message subject is the short
 * exception summary and its details hold the full stack trace.
 */
package talnolor;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

public final class CrashReportRunnable implements Runnable {
    public final CrashHandler host;
    public final Throwable error;

    public CrashReportRunnable(CrashHandler host, Throwable error) {
        this.host = host;
        this.error = error;
    }

    @Override
    public final void run() {
        CrashHandler host = this.host;
        Throwable ex = error;
        // service exceptions are not reported
        if (ex instanceof ServiceException) {
            return;
        }
        // The whole stack trace, including causes, is captured as text so it can be stored as the
        // message details.
        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        String message = "Exception: " + sw.toString();
        // The exception message may be null, in which case string concatenation writes the text
        // "null", for example "IOException: null".
        String subject = ex.getClass().getSimpleName() + ": " + ex.getMessage();
        Context context = host.context;
        LogMessage logMessage = new AppLogMessage(AppLogMessage.Level.LEVEL_ERROR, subject, context);
        logMessage.setDate(new Date());
        logMessage.setDetails(message);
        new LogMessageRepositoryWrapper(context).insertLogMessage(logMessage);
    }
}
