package talnolor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the "do once" tracker library that the TRM SDK uses under this name (no registry
 * serves it): it keeps, per tag, the times an action was marked done, and answers whether it was
 * done (how often) since the app was installed (scope 0), since this version was installed (1) or
 * in this run of the process (2). init must run first.
 */
public final class DoneTracker {
    public static final int SINCE_INSTALL = 0;
    public static final int SINCE_VERSION = 1;
    public static final int THIS_SESSION = 2;

    /** The marks of each tag, oldest first; a tag never marked has none. */
    public static final History history = new History();

    private static final long SESSION_START = System.currentTimeMillis();
    private static SharedPreferences prefs;
    private static long versionInstalled;

    private DoneTracker() {
    }

    public static synchronized void init(Context context) {
        if (prefs != null) {
            return;
        }
        prefs = context.getSharedPreferences("DoneTracker", Context.MODE_PRIVATE);
        try {
            versionInstalled = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            versionInstalled = 0;
        }
    }

    public static synchronized void markDone(String tag) {
        List<Long> marks = history.get(tag);
        marks.add(System.currentTimeMillis());
        StringBuilder text = new StringBuilder();
        for (Long mark : marks) {
            if (text.length() > 0) {
                text.append(',');
            }
            text.append(mark);
        }
        prefs.edit().putString(tag, text.toString()).apply();
    }

    public static synchronized void clearDone(String tag) {
        prefs.edit().remove(tag).apply();
    }

    public static boolean beenDone(int scope, String tag) {
        return countSince(scope, tag) > 0;
    }

    public static boolean beenDoneTimes(int scope, String tag, CountCheck check) {
        return check.matches(countSince(scope, tag));
    }

    private static int countSince(int scope, String tag) {
        long since = scope == THIS_SESSION ? SESSION_START : scope == SINCE_VERSION ? versionInstalled : 0;
        int count = 0;
        for (long mark : history.get(tag)) {
            if (mark >= since) {
                count++;
            }
        }
        return count;
    }

    /** A test on how often something was done. */
    public interface CountCheck {
        boolean matches(int count);
    }

    public static final class History {
        public synchronized List<Long> get(String tag) {
            List<Long> marks = new ArrayList<>();
            String text = prefs.getString(tag, "");
            if (!text.isEmpty()) {
                for (String mark : text.split(",")) {
                    marks.add(Long.parseLong(mark));
                }
            }
            return marks;
        }
    }
}
