/*
 * Holds one hq1, built once at class load from the shared AlarmIconContent instance.
 */
package talnolor;

public final class AlarmIconComposables2 {
    public static final hq1 alarmIconContent;

    static {
        AlarmIconContent content = AlarmIconContent.INSTANCE;
        alarmIconContent = new hq1(-730284168, content, false);
    }
}
