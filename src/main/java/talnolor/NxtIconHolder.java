/*
 * Holds one ComposableLambda2, built once at class load around NxtIconContent.INSTANCE under a
 * fixed key.
 */
package talnolor;

public final class NxtIconHolder {
    public static final ComposableLambda2 ALARM_ICON;

    static {
        ALARM_ICON = new ComposableLambda2(-413150312, NxtIconContent.INSTANCE, false);
    }

}
