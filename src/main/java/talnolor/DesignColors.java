/*
 * Holds two design colors as static long constants that are built once in the static initializer
 * by calls to ColorKt.Color. Every other value in that initializer is passed to ColorKt.Color and
 * its result is not stored.
 */
package talnolor;

public final class DesignColors {

    /**
     * Built from the same literal as the call just before it, and kept in the long form that
     * ColorKt.Color returns.
     */
    public static final long colorPrimary;

    /**
     * Built from the same literal as the sixth call in the initializer.
     */
    public static final long colorSecondary;

    static {
        // The initializer runs once, when the class is first used, and both constants are assigned
        // before any code can read them.
        ColorKt.Color(4278220718L);
        ColorKt.Color(4278935430L);
        ColorKt.Color(4278925904L);
        ColorKt.Color(4279117361L);
        ColorKt.Color(4279181609L);
        ColorKt.Color(4293783021L);
        ColorKt.Color(4278935430L);
        ColorKt.Color(4279374354L);
        colorPrimary = ColorKt.Color(4279374354L);
        colorSecondary = ColorKt.Color(4293783021L);
        ColorKt.Color(4287532686L);
        ColorKt.Color(4286019447L);
        ColorKt.Color(4284177243L);
        ColorKt.Color(4281150765L);
        ColorKt.Color(4280492835L);
        ColorKt.Color(4279834905L);
        ColorKt.Color(4291085508L);
        ColorKt.Color(4287795858L);
        ColorKt.Color(4278814564L);
        ColorKt.Color(4280041269L);
        ColorKt.Color(4290044116L);
        ColorKt.Color(4278622576L);
        ColorKt.Color(4290044116L);
        ColorKt.Color(4294952246L);
        ColorKt.Color(4282201377L);
        ColorKt.Color(4294962102L);
        ColorKt.Color(4294948864L);
        ColorKt.Color(4294961843L);
        ColorKt.Color(4292367453L);
        ColorKt.Color(4281933858L);
        ColorKt.Color(4294947255L);
        ColorKt.Color(4284695109L);
        ColorKt.Color(4293277014L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4288199458L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4282619972L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4281558954L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4293756706L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4289287577L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4294953748L);
        ColorKt.Color(4280624429L);
        ColorKt.Color(4285118952L);
        ColorKt.Color(4294769916L);
        ColorKt.Color(4278238420L);
        ColorKt.Color(4294769916L);
    }

}
