/*
 * Builds one fixed tree of text-style settings during class initialization and publishes it
 * through a single static field. The static block first builds one group of six entries in a local
 * variable. It then nests that group, together with the other groups, inside a root object. Only
 * after the whole tree is constructed does it assign the root to the field. Every leaf is a
 * StyleEntry that pairs a TextStyleHolder with a TextTransform, and each group receives its
 * entries purely by constructor position.
 */
package talnolor;

/**
 * The first access to typography runs the static block below. If any constructor or factory call
 * there throws, Java wraps the error in ExceptionInInitializerError, and later uses of the class
 * fail with NoClassDefFoundError, so one bad argument in any entry makes the whole class unusable
 * rather than one style. Across the tree, entries differ only in the first unit value (9 to 30),
 * the second unit value, weight and decoration. The exception is ActionStyles: four of its entries
 * use the heavy field, and its third and sixth entries also use 0.42 instead of 0.2 with
 * UPPERCASE, the only entries not using ORIGINAL.
 */
public final class TypographyDefaults {
    /**
     * Assigned exactly once, as the last step of the static block. Because it is static final,
     * Java's class-initialization rules make the fully built tree visible to any thread that reads
     * it after initialization. Only the reference is fixed; whether the objects inside can change
     * depends on their own classes.
     */
    public static final TextStyleHolder2 typography;

    static {
        // Built before the root and passed as the second argument of TextStyles4, so moving it
        // changes which slot receives these styles. The entries form a grid: the first three are
        // bold and the last three regular, each trio in the order NONE, UNDERLINE, LINE_THROUGH;
        // OverlineStyles repeats the same grid at 13. In almost every entry the second unit value
        // is the first times 1.5, rounded up to a whole number: 17 × 1.5 = 25.5 gives 26, and 13 ×
        // 1.5 = 19.5 gives 20. PageStyles is the one group that departs from this, pairing 15 with
        // 20.
        BodyStyle4 body4Styles = new BodyStyle4(
                new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(17.0F), ((FontWeightHolder.Builder) null).bold(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(26.0F), 16641873), TextTransform.ORIGINAL),
                new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(17.0F), ((FontWeightHolder.Builder) null).bold(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.UNDERLINE, null, 0, TextUnits.fromFloat(26.0F), 16641873), TextTransform.ORIGINAL),
                new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(17.0F), ((FontWeightHolder.Builder) null).bold(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.LINE_THROUGH, null, 0, TextUnits.fromFloat(26.0F), 16641873), TextTransform.ORIGINAL),
                new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(17.0F), ((FontWeightHolder.Builder) null).regular(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(26.0F), 16641873), TextTransform.ORIGINAL),
                new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(17.0F), ((FontWeightHolder.Builder) null).regular(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.UNDERLINE, null, 0, TextUnits.fromFloat(26.0F), 16641873), TextTransform.ORIGINAL),
                new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(17.0F), ((FontWeightHolder.Builder) null).regular(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.LINE_THROUGH, null, 0, TextUnits.fromFloat(26.0F), 16641873), TextTransform.ORIGINAL)
        );

        // Arguments are matched by position only, so swapping two entries of the same type still
        // compiles and silently moves a style to another slot. The root wraps one
        // TextStyleBaseType, which takes six groups; its third group, TextStyles4, takes six
        // subgroups with body4Styles second, for 50 StyleEntry objects in all. Some slots get
        // separate entries built from identical arguments. Examples are the second and third of
        // BodyStyle1, the first and second of ActionStyles, the first and third of
        // TicketStyleSet2, and the first, fourth and fifth of SupportingStyles. The defaults,
        // nulls, 0L, 0 and trailing integer are repeated literally rather than shared, so changing
        // one means editing all 50 entries.
        TextStyleHolder2 holder = new TextStyleHolder2(
                new TextStyleBaseType(
                        new DisplayStyles(
                                new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(30.0F), ((FontWeightHolder.Builder) null).regular(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(45.0F), 16641873), TextTransform.ORIGINAL),
                                new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(24.0F), ((FontWeightHolder.Builder) null).regular(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(36.0F), 16641873), TextTransform.ORIGINAL)
                        ),
                        new HeadlineStyles(
                                new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(15.0F), ((FontWeightHolder.Builder) null).bold(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(23.0F), 16641873), TextTransform.ORIGINAL),
                                new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(17.0F), ((FontWeightHolder.Builder) null).regular(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(26.0F), 16641873), TextTransform.ORIGINAL),
                                new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(19.0F), ((FontWeightHolder.Builder) null).regular(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(29.0F), 16641873), TextTransform.ORIGINAL)
                        ),
                        new TextStyles4(
                                new BodyStyle1(
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(19.0F), ((FontWeightHolder.Builder) null).bold(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(29.0F), 16641873), TextTransform.ORIGINAL),
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(19.0F), ((FontWeightHolder.Builder) null).regular(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(29.0F), 16641873), TextTransform.ORIGINAL),
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(19.0F), ((FontWeightHolder.Builder) null).regular(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(29.0F), 16641873), TextTransform.ORIGINAL)
                                ),
                                body4Styles,
                                new SupportingStyles(
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(15.0F), ((FontWeightHolder.Builder) null).bold(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(23.0F), 16641873), TextTransform.ORIGINAL),
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(15.0F), ((FontWeightHolder.Builder) null).bold(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.UNDERLINE, null, 0, TextUnits.fromFloat(23.0F), 16641873), TextTransform.ORIGINAL),
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(15.0F), ((FontWeightHolder.Builder) null).bold(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.LINE_THROUGH, null, 0, TextUnits.fromFloat(23.0F), 16641873), TextTransform.ORIGINAL),
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(15.0F), ((FontWeightHolder.Builder) null).bold(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(23.0F), 16641873), TextTransform.ORIGINAL),
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(15.0F), ((FontWeightHolder.Builder) null).bold(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(23.0F), 16641873), TextTransform.ORIGINAL),
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(15.0F), ((FontWeightHolder.Builder) null).regular(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(23.0F), 16641873), TextTransform.ORIGINAL),
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(15.0F), ((FontWeightHolder.Builder) null).regular(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.UNDERLINE, null, 0, TextUnits.fromFloat(23.0F), 16641873), TextTransform.ORIGINAL),
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(15.0F), ((FontWeightHolder.Builder) null).regular(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.LINE_THROUGH, null, 0, TextUnits.fromFloat(23.0F), 16641873), TextTransform.ORIGINAL)
                                ),
                                new OverlineStyles(
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(13.0F), ((FontWeightHolder.Builder) null).bold(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(20.0F), 16641873), TextTransform.ORIGINAL),
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(13.0F), ((FontWeightHolder.Builder) null).bold(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.UNDERLINE, null, 0, TextUnits.fromFloat(20.0F), 16641873), TextTransform.ORIGINAL),
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(13.0F), ((FontWeightHolder.Builder) null).bold(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.LINE_THROUGH, null, 0, TextUnits.fromFloat(20.0F), 16641873), TextTransform.ORIGINAL),
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(13.0F), ((FontWeightHolder.Builder) null).regular(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(20.0F), 16641873), TextTransform.ORIGINAL),
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(13.0F), ((FontWeightHolder.Builder) null).regular(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.UNDERLINE, null, 0, TextUnits.fromFloat(20.0F), 16641873), TextTransform.ORIGINAL),
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(13.0F), ((FontWeightHolder.Builder) null).regular(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.LINE_THROUGH, null, 0, TextUnits.fromFloat(20.0F), 16641873), TextTransform.ORIGINAL)
                                ),
                                new SpecStyles(
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(11.0F), ((FontWeightHolder.Builder) null).bold(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(17.0F), 16641873), TextTransform.ORIGINAL),
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(11.0F), ((FontWeightHolder.Builder) null).bold(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.UNDERLINE, null, 0, TextUnits.fromFloat(17.0F), 16641873), TextTransform.ORIGINAL),
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(11.0F), ((FontWeightHolder.Builder) null).regular(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(17.0F), 16641873), TextTransform.ORIGINAL),
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(11.0F), ((FontWeightHolder.Builder) null).regular(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.UNDERLINE, null, 0, TextUnits.fromFloat(17.0F), 16641873), TextTransform.ORIGINAL)
                                ),
                                new TicketStyleSet2(
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(9.0F), ((FontWeightHolder.Builder) null).bold(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(14.0F), 16641873), TextTransform.ORIGINAL),
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(9.0F), ((FontWeightHolder.Builder) null).regular(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(14.0F), 16641873), TextTransform.ORIGINAL),
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(9.0F), ((FontWeightHolder.Builder) null).bold(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(14.0F), 16641873), TextTransform.ORIGINAL)
                                )
                        ),
                        new ActionStyles(
                                new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(15.0F), ((FontWeightHolder.Builder) null).regular(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(23.0F), 16641873), TextTransform.ORIGINAL),
                                new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(15.0F), ((FontWeightHolder.Builder) null).regular(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(23.0F), 16641873), TextTransform.ORIGINAL),
                                new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(15.0F), FontWeightHolder.heavy, FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.42F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(23.0F), 16641873), TextTransform.UPPERCASE),
                                new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(13.0F), FontWeightHolder.heavy, FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(20.0F), 16641873), TextTransform.ORIGINAL),
                                new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(13.0F), ((FontWeightHolder.Builder) null).regular(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(20.0F), 16641873), TextTransform.ORIGINAL),
                                new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(13.0F), FontWeightHolder.heavy, FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.42F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(20.0F), 16641873), TextTransform.UPPERCASE),
                                new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(13.0F), FontWeightHolder.heavy, FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(20.0F), 16641873), TextTransform.ORIGINAL)
                        ),
                        new PageStyles(
                                new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(15.0F), ((FontWeightHolder.Builder) null).bold(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(20.0F), 16641873), TextTransform.ORIGINAL),
                                new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(15.0F), ((FontWeightHolder.Builder) null).regular(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(20.0F), 16641873), TextTransform.ORIGINAL)
                        ),
                        new TextStyleSet(
                                new PairStyles(
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(21.0F), ((FontWeightHolder.Builder) null).bold(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(32.0F), 16641873), TextTransform.ORIGINAL),
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(21.0F), ((FontWeightHolder.Builder) null).regular(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(32.0F), 16641873), TextTransform.ORIGINAL)
                                ),
                                new TicketTextStyle(
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(15.0F), ((FontWeightHolder.Builder) null).bold(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(23.0F), 16641873), TextTransform.ORIGINAL),
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(15.0F), ((FontWeightHolder.Builder) null).regular(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(23.0F), 16641873), TextTransform.ORIGINAL)
                                ),
                                new TicketSmallTextStyles(
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(13.0F), ((FontWeightHolder.Builder) null).bold(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(20.0F), 16641873), TextTransform.ORIGINAL),
                                        new StyleEntry(new TextStyleHolder(0L, TextUnits.fromFloat(15.0F), ((FontWeightHolder.Builder) null).regular(), FontStyleHolder.defaultStyle(), FontFamilies.defaultFamily(), null, TextUnits.fromFloat(0.2F), DecorationStyle.NONE, null, 0, TextUnits.fromFloat(23.0F), 16641873), TextTransform.ORIGINAL)
                                )
                        )
                )
        );

        // Going through the local holder means the final field receives its single assignment only
        // after every constructor above has returned. If any of them threw, typography would never
        // be assigned and class initialization would fail as a whole.
        typography = holder;
    }
}
