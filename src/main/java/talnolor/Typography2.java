/*
 * Shared text styles, each a copy of the Open Sans base style with its own font size in sp and
 * font weight, where 400 is regular and 700 is bold. All are built once when the class initializes
 * and read OpenSansTypography.openSansTextStyle at that time. Several names share identical
 * settings: titleMediumBold, headlineMediumBold and headlineLarge are all 16sp at weight 700, for
 * example, so changing one leaves the others unchanged.
 */
package talnolor;

public final class Typography2 {
    public static final TextStyle2 bodyLarge;
    public static final TextStyle2 bodyLargeLineHeight;
    public static final TextStyle2 bodyMedium;
    public static final TextStyle2 bodyMediumBold;
    public static final TextStyle2 bodySmall;
    public static final TextStyle2 buttonLargeTracked;
    public static final TextStyle2 buttonMediumTracked;
    public static final TextStyle2 buttonSmallTracked;
    public static final TextStyle2 buttonXSmallTracked;
    public static final TextStyle2 displayLarge;
    public static final TextStyle2 headlineLarge;
    public static final TextStyle2 headlineMedium;
    public static final TextStyle2 headlineMediumBold;
    public static final TextStyle2 headlineSmallBold;
    public static final TextStyle2 labelLarge;
    public static final TextStyle2 labelLargeBold;
    public static final TextStyle2 labelMedium;
    public static final TextStyle2 labelSmall;
    public static final TextStyle2 overlineBold;
    public static final TextStyle2 titleLarge;
    public static final TextStyle2 titleMedium;
    public static final TextStyle2 titleMediumBold;

    static {
        TextStyle2 openSans = OpenSansTypography.openSansTextStyle;
        // The final integer takes one value when only size and weight are set, another when letter
        // spacing is also set and a third when line height is set; keep it matched to the
        // arguments when editing a line.
        titleLarge = TextStyle2.copy(openSans, 0L, TextUnits.sp(24), new FontWeightHolder(400), null, 0L, 0L, null, null, 16777209);
        headlineMediumBold = TextStyle2.copy(openSans, 0L, TextUnits.sp(16), new FontWeightHolder(700), null, 0L, 0L, null, null, 16777209);
        headlineSmallBold = TextStyle2.copy(openSans, 0L, TextUnits.sp(18), new FontWeightHolder(700), null, 0L, 0L, null, null, 16777209);
        titleMediumBold = TextStyle2.copy(openSans, 0L, TextUnits.sp(16), new FontWeightHolder(700), null, 0L, 0L, null, null, 16777209);
        titleMedium = TextStyle2.copy(openSans, 0L, TextUnits.sp(16), new FontWeightHolder(400), null, 0L, 0L, null, null, 16777209);
        labelLargeBold = TextStyle2.copy(openSans, 0L, TextUnits.sp(14), new FontWeightHolder(700), null, 0L, 0L, null, null, 16777209);
        labelLarge = TextStyle2.copy(openSans, 0L, TextUnits.sp(14), new FontWeightHolder(400), null, 0L, 0L, null, null, 16777209);
        // This style is 14sp with a fixed 20sp line height, unlike bodyLarge at 16sp with no line
        // height set.
        bodyLargeLineHeight = TextStyle2.copy(openSans, 0L, TextUnits.sp(14), new FontWeightHolder(400), null, 0L, TextUnits.sp(20), null, null, 16646137);
        bodyLarge = TextStyle2.copy(openSans, 0L, TextUnits.sp(16), new FontWeightHolder(400), null, 0L, 0L, null, null, 16777209);
        bodyMediumBold = TextStyle2.copy(openSans, 0L, TextUnits.sp(14), new FontWeightHolder(700), null, 0L, 0L, null, null, 16777209);
        bodyMedium = TextStyle2.copy(openSans, 0L, TextUnits.sp(14), new FontWeightHolder(400), null, 0L, 0L, null, null, 16777209);
        bodySmall = TextStyle2.copy(openSans, 0L, TextUnits.sp(12), new FontWeightHolder(400), null, 0L, 0L, null, null, 16777209);
        // labelMedium matches titleMedium and bodyLarge: 16sp at weight 400.
        labelMedium = TextStyle2.copy(openSans, 0L, TextUnits.sp(16), new FontWeightHolder(400), null, 0L, 0L, null, null, 16777209);
        labelSmall = TextStyle2.copy(openSans, 0L, TextUnits.sp(12), new FontWeightHolder(400), null, 0L, 0L, null, null, 16777209);
        // Tracked styles add letter spacing of 0.1em, one tenth of the font size: 1.6sp at 16sp,
        // 1.4sp at 14sp and 1.2sp at 12sp.
        buttonLargeTracked = TextStyle2.copy(openSans, 0L, TextUnits.sp(16), new FontWeightHolder(700), null, TextUnits.em(0.1), 0L, null, null, 16777081);
        buttonMediumTracked = TextStyle2.copy(openSans, 0L, TextUnits.sp(14), new FontWeightHolder(700), null, TextUnits.em(0.1), 0L, null, null, 16777081);
        // This is the only tracked button style at regular weight 400; the others use 700.
        buttonSmallTracked = TextStyle2.copy(openSans, 0L, TextUnits.sp(14), new FontWeightHolder(400), null, TextUnits.em(0.1), 0L, null, null, 16777081);
        buttonXSmallTracked = TextStyle2.copy(openSans, 0L, TextUnits.sp(12), new FontWeightHolder(700), null, TextUnits.em(0.1), 0L, null, null, 16777081);
        // At 30sp this is the largest size here; overlineBold below is the smallest at 10sp.
        displayLarge = TextStyle2.copy(openSans, 0L, TextUnits.sp(30), new FontWeightHolder(700), null, 0L, 0L, null, null, 16777209);
        headlineLarge = TextStyle2.copy(openSans, 0L, TextUnits.sp(16), new FontWeightHolder(700), null, 0L, 0L, null, null, 16777209);
        headlineMedium = TextStyle2.copy(openSans, 0L, TextUnits.sp(14), new FontWeightHolder(700), null, 0L, 0L, null, null, 16777209);
        overlineBold = TextStyle2.copy(openSans, 0L, TextUnits.sp(10), new FontWeightHolder(700), null, 0L, 0L, null, null, 16777209);
    }
}
