/*
 * Uncaught-exception handler that turns a crash into a notification offering to send a report by
 * email, then hands the exception on to the handler it replaced. The report joins the device Build
 * fields, the app version, the stack trace of the throwable and of its direct cause, and the lines
 * held in CrashReporter.logBuffer. When the reporter has no Context, the handler only forwards to
 * defaultHandler, so reporter and defaultHandler must both be set before a crash arrives.
 */
package talnolor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import de.talnolor.common.R;

import java.text.DateFormat;
import java.util.Date;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    public CrashReporter reporter;
    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        StackTraceElement[] stackTrace = th.getStackTrace();
        String str = "--- STACKTRACE BEGIN ---\n" + th.toString() + "\n";
        // Each frame becomes one indented "at" line, as in a printed Java stack trace.
        for (int i = 0; i < stackTrace.length; i++) {
            str = ConcatUtil.concat(str, "    at ").append(stackTrace[i].toString()).append("\n").toString();
        }
        Throwable cause = th.getCause();
        // Only the direct cause is written; causes nested deeper are not followed.
        if (cause != null) {
            str = ConcatUtil.concat(str, "Caused by: ").append(cause.toString()).append("\n").toString();
            StackTraceElement[] stackTrace2 = cause.getStackTrace();
            for (int i2 = 0; i2 < stackTrace2.length; i2++) {
                str = ConcatUtil.concat(str, "    at ").append(stackTrace2[i2].toString()).append("\n").toString();
            }
        }
        String sb = (str + "--- STACKTRACE END ---\n\n").toString();
        CrashReporter crashReporter = this.reporter;
        // Without a Context nothing can be posted, so the handler goes straight to forwarding.
        if (crashReporter.context != null) {
            Intent intent = new Intent("android.intent.action.SEND");
            // The subject is the app name followed directly by the current date and time in the
            // default locale format.
            String subject = "Crash Report " + crashReporter.context.getString(R.string.haf_app_name) + DateFormat.getDateTimeInstance().format(new Date());
            StringBuilder concat = new StringBuilder("BOARD: ").append(Build.BOARD).append("\n").append("BRAND: ").append(Build.BRAND).append("\n").append("DEVICE: ").append(Build.DEVICE).append("\n").append("DISPLAY: ").append(Build.DISPLAY).append("\n").append("FINGERPRINT: ").append(Build.FINGERPRINT).append("\n").append("HOST: ").append(Build.HOST).append("\n").append("ID: ").append(Build.ID).append("\n").append("MODEL: ").append(Build.MODEL).append("\n").append("PRODUCT: ").append(Build.PRODUCT).append("\n").append("TAGS: ").append(Build.TAGS).append("\n").append("TIME: ");
            StringBuilder concat2 = ConcatUtil.concat(TextAppender.appendTo(Build.TIME, "\n", concat), "TYPE: ").append(Build.TYPE).append("\n").append("USER: ").append(Build.USER).append("\n").append("INCREMENTAL: ").append(Build.VERSION.INCREMENTAL).append("\n").append("RELEASE: ").append(Build.VERSION.RELEASE).append("\n").append("SDK: ");
            String deviceInfo = concat2.append(Build.VERSION.SDK_INT).append("\n\n").toString();
            // If the package lookup fails, the version lines are left out and the report is still
            // built.
            try {
                PackageInfo packageInfo = crashReporter.context.getPackageManager().getPackageInfo(crashReporter.context.getPackageName(), 0);
                deviceInfo = deviceInfo + "VersionName: " + packageInfo.versionName + "\n";
                deviceInfo = deviceInfo + "VersionCode: " + packageInfo.versionCode + "\n\n";
            } catch (PackageManager.NameNotFoundException unused) {
            }
            StringBuilder sb3 = new StringBuilder(deviceInfo + sb);
            sb3.append("---- LOG ----\n\n");
            // logBuffer is static and shared by all CrashReporter instances; its lines are
            // appended in order, one per line.
            for (int i3 = 0; i3 < CrashReporter.logBuffer.lines.size(); i3++) {
                sb3.append(CrashReporter.logBuffer.lines.get(i3));
                sb3.append("\n");
            }
            String sb4 = sb3.toString();
            String[] strArr = {"crash-reports@mail.example"};
            intent.putExtra("android.intent.extra.EMAIL", strArr);
            intent.putExtra("android.intent.extra.TEXT", sb4);
            intent.putExtra("android.intent.extra.SUBJECT", subject);
            intent.setType("message/rfc822");
            // The chooser lets the user pick the mail app instead of the system picking one.
            Intent createChooser = Intent.createChooser(intent, "Send Crash Report");
            // On Android 8 and later the notification only appears if a channel with this id has
            // been created.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(crashReporter.context, "de.talnolor.android.basis.notification.standardchannel");
            notificationBuilder.setSmallIcon(android.R.drawable.stat_notify_error);
            notificationBuilder.setContentTitle(crashReporter.context.getResources().getString(R.string.haf_app_name));
            notificationBuilder.setContentText("Send Crash Report");
            long currentTimeMillis = System.currentTimeMillis();
            notificationBuilder.setWhen(currentTimeMillis);
            // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
            notificationBuilder.setContentIntent(PendingIntent.getActivity(crashReporter.context, 0, createChooser, 201326592));
            // The notification is posted under the fixed id 100, so a later report replaces an
            // earlier one that is still showing.
            Notification builtNotification = notificationBuilder.build();
            builtNotification.flags = 16;
            ((NotificationManager) crashReporter.context.getSystemService("notification")).notify(100, builtNotification);
        }
        // Passing the throwable on lets the previously installed handler run after the
        // notification is posted.
        this.defaultHandler.uncaughtException(thread, th);
    }
}
