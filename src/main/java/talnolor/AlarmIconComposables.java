/*
 * Holds one static composable wrapper built around the AlarmIconContent singleton.
 */
package talnolor;

public final class AlarmIconComposables {
    public static final ComposableLambda2 alarmIconContent = new ComposableLambda2(829102232, AlarmIconContent.INSTANCE, false);
}
