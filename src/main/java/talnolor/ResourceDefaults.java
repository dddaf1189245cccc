/*
 * Static defaults: start and end resources both refer to FontFamily.DEFAULT, while the start and
 * end styles take Color4.START and Color4.END.
 */
package talnolor;

public final class ResourceDefaults {

    public static final DisplayItem START_RES;
    public static final DisplayItem END_RES;
    public static final Color4 END_STYLE;
    public static final Color4 START_STYLE;

    static {
        START_RES = FontFamily.DEFAULT;
        END_RES = START_RES;
        START_STYLE = Color4.START;
        END_STYLE = Color4.END;
    }
}
