/*
 * Builds the fixed color values for six schemes: light and dark base schemes, a high-contrast
 * counterpart of each, and light and dark extended schemes. One static block turns numeric
 * literals into colors through ColorFactory and packs them into small per-role groups. It nests
 * some of those groups inside composite groups and finally hands the top-level groups to the
 * ColorScheme and ExtendedColorScheme constructors. Outside code sees only the six public static
 * fields. Every intermediate group lives in a local variable of the block and can be reached
 * afterwards only through the scheme that received it.
 */
package talnolor;

/**
 * The class holds no instance state, only static fields. Those fields are not compile-time
 * constants, so the first read of any of them triggers class initialization, which runs the whole
 * static block before the value is returned. The JVM runs that block once, and other threads
 * reading a field in the meantime wait until it finishes. If a ColorFactory call or any
 * constructor below throws, initialization fails with ExceptionInInitializerError, and any later
 * use of the class fails with NoClassDefFoundError.
 */
public final class ThemeDefaults {
  /**
   * Light base scheme, built from fifteen groups. ColorScheme takes them by position in the order
   * surface, error, success, warning, neutral, info, text, divider, status, banner, feedback,
   * hint, input, notice, card. Surface, status, banner, feedback, hint, input, notice and card are
   * composites built from smaller groups; the other seven are leaf groups filled directly with
   * colors.
   */
  public static final ColorScheme lightColors;
  /**
   * Dark counterpart of lightColors: the same fifteen group types in the same argument order,
   * filled from the dark locals.
   */
  public static final ColorScheme darkColors;
  /**
   * High-contrast light scheme. Every group it receives, leaf or composite, is a separate object
   * from the groups given to lightColors, even where the literals match, so the two schemes hold
   * no group reference in common.
   */
  public static final ColorScheme lightHighContrastColors;
  /**
   * High-contrast dark scheme, built only from the darkHc locals and sharing no group object with
   * darkColors.
   */
  public static final ColorScheme darkHighContrastColors;
  /**
   * Light extended scheme, built from 23 groups covering roles such as buttons, controls,
   * navigation, switches and charts. The extended schemes exist only in light and dark forms; no
   * high-contrast extended field is declared.
   */
  public static final ExtendedColorScheme lightExtendedColors;
  /**
   * Dark extended scheme, assembled from the dark extended locals in the same 23-argument order as
   * lightExtendedColors.
   */
  public static final ExtendedColorScheme darkExtendedColors;

  static {
    // The block is ordered by dependency. Leaf groups that take only ColorFactory results come
    // first, then the composites that wrap them, then the four ColorScheme fields, then the
    // extended leaf groups, their composites and the two ExtendedColorScheme fields. Java requires
    // a local to be declared before it is used, so moving a composite above its parts will not
    // compile. Each of the six static final fields must be assigned exactly once in this block;
    // leaving one out or assigning it twice is a compile error.
    SurfaceOutlineColors lightSurfaceOutline = new SurfaceOutlineColors(ColorFactory.colorOfLong(4294967295L),
            ColorFactory.colorOfLong(4286088338L));
    // SurfaceOutlineColors takes two colors. All four outline groups pass the same second literal,
    // 4286088338L, so only the first argument separates light from dark. Each outline object is
    // handed to exactly one SurfaceColors constructor further down.
    SurfaceOutlineColors darkSurfaceOutline = new SurfaceOutlineColors(ColorFactory.colorOfLong(4281019960L),
            ColorFactory.colorOfLong(4286088338L));
    SurfaceOutlineColors lightHcSurfaceOutline = new SurfaceOutlineColors(ColorFactory.colorOfLong(4294967295L),
            ColorFactory.colorOfLong(4286088338L));
    SurfaceOutlineColors darkHcSurfaceOutline = new SurfaceOutlineColors(ColorFactory.colorOfLong(4281019960L),
            ColorFactory.colorOfLong(4286088338L));
    // Group constructors take their colors by position, with no names at the call site. Calls to
    // the same factory method return the same type, so swapping two colorOfLong arguments still
    // compiles and shows up only as wrong colors. The four error literals here reappear literal
    // for literal in BannerErrorColors and FeedbackErrorColors, and NoticeErrorColors and
    // InputErrorColors reuse some of them. Those are separate literals, not references to this
    // object, so keeping them aligned means editing every copy.
    ErrorColors lightError = new ErrorColors(ColorFactory.colorOfLong(4294632168L), ColorFactory.colorOfLong(4287434291L),
            ColorFactory.colorOfLong(4290514237L), ColorFactory.colorOfLong(4292757359L));
    // The dark error group differs from the light one in all four positions. Its values are copied
    // into the dark banner, feedback and notice error groups, and its fourth literal, 4292952656L,
    // is also the fourth argument of darkInputError.
    ErrorColors darkError = new ErrorColors(ColorFactory.colorOfLong(4282719526L), ColorFactory.colorOfLong(4294877352L),
            ColorFactory.colorOfLong(4294800768L), ColorFactory.colorOfLong(4292952656L));
    ErrorColors lightHcError = new ErrorColors(ColorFactory.colorOfLong(4294632168L), ColorFactory.colorOfLong(4287434291L),
            ColorFactory.colorOfLong(4290514237L), ColorFactory.colorOfLong(4292757359L));
    ErrorColors darkHcError = new ErrorColors(ColorFactory.colorOfLong(4282719526L), ColorFactory.colorOfLong(4294877352L),
            ColorFactory.colorOfLong(4294800768L), ColorFactory.colorOfLong(4292952656L));
    // The light success literals are repeated in lightBannerSuccess and lightNoticeSuccess.
    // lightStatusPositive takes only the first two, 4293128171L and 4279522367L.
    SuccessColors lightSuccess = new SuccessColors(ColorFactory.colorOfLong(4293128171L), ColorFactory.colorOfLong(4279522367L),
            ColorFactory.colorOfLong(4279594318L), ColorFactory.colorOfLong(4281502057L));
    // darkStatusPositive matches this group only in its second literal, 4283557028L. Its first
    // literal, 4279520825L, differs from the 4279382314L used here, so the status group is not a
    // plain subset in dark mode.
    SuccessColors darkSuccess = new SuccessColors(ColorFactory.colorOfLong(4279382314L), ColorFactory.colorOfLong(4283557028L),
            ColorFactory.colorOfLong(4279950215L), ColorFactory.colorOfLong(4279734879L));
    SuccessColors lightHcSuccess = new SuccessColors(ColorFactory.colorOfLong(4293128171L), ColorFactory.colorOfLong(4279522367L),
            ColorFactory.colorOfLong(4279594318L), ColorFactory.colorOfLong(4281502057L));
    SuccessColors darkHcSuccess = new SuccessColors(ColorFactory.colorOfLong(4279382314L), ColorFactory.colorOfLong(4283557028L),
            ColorFactory.colorOfLong(4279950215L), ColorFactory.colorOfLong(4279734879L));
    // The light warning literals are copied into the banner, hint and notice warning groups. The
    // fourth one, 4289297417L, closes lightInputWarning, and lightStatusCaution reuses the first
    // two.
    WarningColors lightWarning = new WarningColors(ColorFactory.colorOfLong(4294964960L), ColorFactory.colorOfLong(4283974417L),
            ColorFactory.colorOfLong(4287457292L), ColorFactory.colorOfLong(4289297417L));
    WarningColors darkWarning = new WarningColors(ColorFactory.colorOfLong(4281807140L), ColorFactory.colorOfLong(4294960267L),
            ColorFactory.colorOfLong(4294957926L), ColorFactory.colorOfLong(4289303114L));
    WarningColors lightHcWarning = new WarningColors(ColorFactory.colorOfLong(4294964960L), ColorFactory.colorOfLong(4283974417L),
            ColorFactory.colorOfLong(4287457292L), ColorFactory.colorOfLong(4289297417L));
    WarningColors darkHcWarning = new WarningColors(ColorFactory.colorOfLong(4281807140L), ColorFactory.colorOfLong(4294960267L),
            ColorFactory.colorOfLong(4294957926L), ColorFactory.colorOfLong(4289303114L));
    // lightNeutral's four literals reappear as the first four colors of lightSurface and as
    // lightBannerNeutral. lightNoticeNeutral uses them with the second repeated before the fourth.
    // lightFeedbackNeutral takes the last three in order.
    NeutralColors lightNeutral = new NeutralColors(ColorFactory.colorOfLong(4293388779L), ColorFactory.colorOfLong(4281019960L),
            ColorFactory.colorOfLong(4284245878L), ColorFactory.colorOfLong(4286088338L));
    // In dark mode the copies are looser. darkFeedbackNeutral ends with 4286088338L instead of
    // this group's 4287337889L, and darkSurface starts with 4279967013L instead of 4282205264L.
    // Only the banner and notice neutral groups repeat these values exactly.
    NeutralColors darkNeutral = new NeutralColors(ColorFactory.colorOfLong(4282205264L), ColorFactory.colorOfLong(4293388779L),
            ColorFactory.colorOfLong(4289705663L), ColorFactory.colorOfLong(4287337889L));
    NeutralColors lightHcNeutral = new NeutralColors(ColorFactory.colorOfLong(4293388779L), ColorFactory.colorOfLong(4281019960L),
            ColorFactory.colorOfLong(4284245878L), ColorFactory.colorOfLong(4286088338L));
    NeutralColors darkHcNeutral = new NeutralColors(ColorFactory.colorOfLong(4282205264L), ColorFactory.colorOfLong(4293388779L),
            ColorFactory.colorOfLong(4289705663L), ColorFactory.colorOfLong(4287337889L));
    // Both info groups pass the same literal as their third and fourth argument: 4278794381L in
    // light mode and 4290896636L in dark mode.
    InfoColors lightInfo = new InfoColors(ColorFactory.colorOfLong(4278408158L), ColorFactory.colorOfLong(4278665640L),
            ColorFactory.colorOfLong(4278794381L), ColorFactory.colorOfLong(4278794381L));
    InfoColors darkInfo = new InfoColors(ColorFactory.colorOfLong(4285644023L), ColorFactory.colorOfLong(4289123834L),
            ColorFactory.colorOfLong(4290896636L), ColorFactory.colorOfLong(4290896636L));
    InfoColors lightHcInfo = new InfoColors(ColorFactory.colorOfLong(4278408158L), ColorFactory.colorOfLong(4278665640L),
            ColorFactory.colorOfLong(4278794381L), ColorFactory.colorOfLong(4278794381L));
    InfoColors darkHcInfo = new InfoColors(ColorFactory.colorOfLong(4285644023L), ColorFactory.colorOfLong(4289123834L),
            ColorFactory.colorOfLong(4290896636L), ColorFactory.colorOfLong(4290896636L));
    // TextColors takes five colors. In each mode the second and fifth arguments are the same
    // literal: 4292021570L in light and 4294795116L in dark.
    TextColors lightText = new TextColors(ColorFactory.colorOfLong(4281019960L), ColorFactory.colorOfLong(4292021570L),
            ColorFactory.colorOfLong(4279662933L), ColorFactory.colorOfLong(4284245878L),
            ColorFactory.colorOfLong(4292021570L));
    TextColors darkText = new TextColors(ColorFactory.colorOfLong(4293388779L), ColorFactory.colorOfLong(4294795116L),
            ColorFactory.colorOfLong(4279950215L), ColorFactory.colorOfLong(4289705663L),
            ColorFactory.colorOfLong(4294795116L));
    TextColors lightHcText = new TextColors(ColorFactory.colorOfLong(4281019960L), ColorFactory.colorOfLong(4292021570L),
            ColorFactory.colorOfLong(4279662933L), ColorFactory.colorOfLong(4284245878L),
            ColorFactory.colorOfLong(4292021570L));
    TextColors darkHcText = new TextColors(ColorFactory.colorOfLong(4293388779L), ColorFactory.colorOfLong(4294795116L),
            ColorFactory.colorOfLong(4279950215L), ColorFactory.colorOfLong(4289705663L),
            ColorFactory.colorOfLong(4294795116L));
    // The dividers cross over between modes. The light divider uses 4289705663L, which darkNeutral
    // passes third, and the dark divider uses 4286088338L, the second argument of every outline
    // group.
    DividerColors lightDivider = new DividerColors(ColorFactory.colorOfLong(4289705663L));
    DividerColors darkDivider = new DividerColors(ColorFactory.colorOfLong(4286088338L));
    DividerColors lightHcDivider = new DividerColors(ColorFactory.colorOfLong(4289705663L));
    DividerColors darkHcDivider = new DividerColors(ColorFactory.colorOfLong(4286088338L));
    // The status leaf groups take two colors each and are never passed to ColorScheme directly.
    // They are wrapped by StatusColors further down in the fixed order positive, caution,
    // critical.
    StatusPositiveColors lightStatusPositive = new StatusPositiveColors(ColorFactory.colorOfLong(4293128171L),
            ColorFactory.colorOfLong(4279522367L));
    StatusPositiveColors darkStatusPositive = new StatusPositiveColors(ColorFactory.colorOfLong(4279520825L),
            ColorFactory.colorOfLong(4283557028L));
    StatusPositiveColors lightHcStatusPositive = new StatusPositiveColors(ColorFactory.colorOfLong(4293128171L),
            ColorFactory.colorOfLong(4279522367L));
    StatusPositiveColors darkHcStatusPositive = new StatusPositiveColors(ColorFactory.colorOfLong(4279520825L),
            ColorFactory.colorOfLong(4283557028L));
    // lightStatusCaution copies the first two light warning literals. The dark caution pair,
    // 4285555255L and 4294962351L, appears nowhere else in the block.
    StatusCautionColors lightStatusCaution = new StatusCautionColors(ColorFactory.colorOfLong(4294964960L),
            ColorFactory.colorOfLong(4283974417L));
    StatusCautionColors darkStatusCaution = new StatusCautionColors(ColorFactory.colorOfLong(4285555255L),
            ColorFactory.colorOfLong(4294962351L));
    StatusCautionColors lightHcStatusCaution = new StatusCautionColors(ColorFactory.colorOfLong(4294964960L),
            ColorFactory.colorOfLong(4283974417L));
    StatusCautionColors darkHcStatusCaution = new StatusCautionColors(ColorFactory.colorOfLong(4285555255L),
            ColorFactory.colorOfLong(4294962351L));
    // The critical pairs do not reuse any error-group literal. The light pair's second value,
    // 4289281566L, is passed again as the dark control alert color.
    StatusCriticalColors lightStatusCritical = new StatusCriticalColors(ColorFactory.colorOfLong(4294962148L),
            ColorFactory.colorOfLong(4289281566L));
    StatusCriticalColors darkStatusCritical = new StatusCriticalColors(ColorFactory.colorOfLong(4287444253L),
            ColorFactory.colorOfLong(4294955201L));
    StatusCriticalColors lightHcStatusCritical = new StatusCriticalColors(ColorFactory.colorOfLong(4294962148L),
            ColorFactory.colorOfLong(4289281566L));
    StatusCriticalColors darkHcStatusCritical = new StatusCriticalColors(ColorFactory.colorOfLong(4287444253L),
            ColorFactory.colorOfLong(4294955201L));
    // Each banner leaf group is an exact copy of the matching base group's four literals: neutral,
    // error, success or warning. The same holds in the high-contrast lines. The four banner groups
    // of a mode are combined later by BannerColors.
    BannerNeutralColors lightBannerNeutral = new BannerNeutralColors(ColorFactory.colorOfLong(4293388779L),
            ColorFactory.colorOfLong(4281019960L), ColorFactory.colorOfLong(4284245878L), ColorFactory.colorOfLong(4286088338L));
    BannerNeutralColors darkBannerNeutral = new BannerNeutralColors(ColorFactory.colorOfLong(4282205264L),
            ColorFactory.colorOfLong(4293388779L), ColorFactory.colorOfLong(4289705663L), ColorFactory.colorOfLong(4287337889L));
    BannerNeutralColors lightHcBannerNeutral = new BannerNeutralColors(ColorFactory.colorOfLong(4293388779L),
            ColorFactory.colorOfLong(4281019960L), ColorFactory.colorOfLong(4284245878L), ColorFactory.colorOfLong(4286088338L));
    BannerNeutralColors darkHcBannerNeutral = new BannerNeutralColors(ColorFactory.colorOfLong(4282205264L),
            ColorFactory.colorOfLong(4293388779L), ColorFactory.colorOfLong(4289705663L), ColorFactory.colorOfLong(4287337889L));
    BannerErrorColors lightBannerError = new BannerErrorColors(ColorFactory.colorOfLong(4294632168L),
            ColorFactory.colorOfLong(4287434291L), ColorFactory.colorOfLong(4290514237L), ColorFactory.colorOfLong(4292757359L));
    BannerErrorColors darkBannerError = new BannerErrorColors(ColorFactory.colorOfLong(4282719526L),
            ColorFactory.colorOfLong(4294877352L), ColorFactory.colorOfLong(4294800768L), ColorFactory.colorOfLong(4292952656L));
    BannerErrorColors lightHcBannerError = new BannerErrorColors(ColorFactory.colorOfLong(4294632168L),
            ColorFactory.colorOfLong(4287434291L), ColorFactory.colorOfLong(4290514237L), ColorFactory.colorOfLong(4292757359L));
    BannerErrorColors darkHcBannerError = new BannerErrorColors(ColorFactory.colorOfLong(4282719526L),
            ColorFactory.colorOfLong(4294877352L), ColorFactory.colorOfLong(4294800768L), ColorFactory.colorOfLong(4292952656L));
    BannerSuccessColors lightBannerSuccess = new BannerSuccessColors(ColorFactory.colorOfLong(4293128171L),
            ColorFactory.colorOfLong(4279522367L), ColorFactory.colorOfLong(4279594318L), ColorFactory.colorOfLong(4281502057L));
    BannerSuccessColors darkBannerSuccess = new BannerSuccessColors(ColorFactory.colorOfLong(4279382314L),
            ColorFactory.colorOfLong(4283557028L), ColorFactory.colorOfLong(4279950215L), ColorFactory.colorOfLong(4279734879L));
    BannerSuccessColors lightHcBannerSuccess = new BannerSuccessColors(ColorFactory.colorOfLong(4293128171L),
            ColorFactory.colorOfLong(4279522367L), ColorFactory.colorOfLong(4279594318L), ColorFactory.colorOfLong(4281502057L));
    BannerSuccessColors darkHcBannerSuccess = new BannerSuccessColors(ColorFactory.colorOfLong(4279382314L),
            ColorFactory.colorOfLong(4283557028L), ColorFactory.colorOfLong(4279950215L), ColorFactory.colorOfLong(4279734879L));
    BannerWarningColors lightBannerWarning = new BannerWarningColors(ColorFactory.colorOfLong(4294964960L),
            ColorFactory.colorOfLong(4283974417L), ColorFactory.colorOfLong(4287457292L), ColorFactory.colorOfLong(4289297417L));
    BannerWarningColors darkBannerWarning = new BannerWarningColors(ColorFactory.colorOfLong(4281807140L),
            ColorFactory.colorOfLong(4294960267L), ColorFactory.colorOfLong(4294957926L), ColorFactory.colorOfLong(4289303114L));
    BannerWarningColors lightHcBannerWarning = new BannerWarningColors(ColorFactory.colorOfLong(4294964960L),
            ColorFactory.colorOfLong(4283974417L), ColorFactory.colorOfLong(4287457292L), ColorFactory.colorOfLong(4289297417L));
    BannerWarningColors darkHcBannerWarning = new BannerWarningColors(ColorFactory.colorOfLong(4281807140L),
            ColorFactory.colorOfLong(4294960267L), ColorFactory.colorOfLong(4294957926L), ColorFactory.colorOfLong(4289303114L));
    // FeedbackNeutralColors takes three colors, not four. In light mode they are lightNeutral's
    // last three. In dark mode the third argument, 4286088338L, differs from darkNeutral's last
    // literal.
    FeedbackNeutralColors lightFeedbackNeutral = new FeedbackNeutralColors(ColorFactory.colorOfLong(4281019960L),
            ColorFactory.colorOfLong(4284245878L), ColorFactory.colorOfLong(4286088338L));
    FeedbackNeutralColors darkFeedbackNeutral = new FeedbackNeutralColors(ColorFactory.colorOfLong(4293388779L),
            ColorFactory.colorOfLong(4289705663L), ColorFactory.colorOfLong(4286088338L));
    FeedbackNeutralColors lightHcFeedbackNeutral = new FeedbackNeutralColors(ColorFactory.colorOfLong(4281019960L),
            ColorFactory.colorOfLong(4284245878L), ColorFactory.colorOfLong(4286088338L));
    FeedbackNeutralColors darkHcFeedbackNeutral = new FeedbackNeutralColors(ColorFactory.colorOfLong(4293388779L),
            ColorFactory.colorOfLong(4289705663L), ColorFactory.colorOfLong(4286088338L));
    FeedbackErrorColors lightFeedbackError = new FeedbackErrorColors(ColorFactory.colorOfLong(4294632168L),
            ColorFactory.colorOfLong(4287434291L), ColorFactory.colorOfLong(4290514237L), ColorFactory.colorOfLong(4292757359L));
    FeedbackErrorColors darkFeedbackError = new FeedbackErrorColors(ColorFactory.colorOfLong(4282719526L),
            ColorFactory.colorOfLong(4294877352L), ColorFactory.colorOfLong(4294800768L), ColorFactory.colorOfLong(4292952656L));
    FeedbackErrorColors lightHcFeedbackError = new FeedbackErrorColors(ColorFactory.colorOfLong(4294632168L),
            ColorFactory.colorOfLong(4287434291L), ColorFactory.colorOfLong(4290514237L), ColorFactory.colorOfLong(4292757359L));
    FeedbackErrorColors darkHcFeedbackError = new FeedbackErrorColors(ColorFactory.colorOfLong(4282719526L),
            ColorFactory.colorOfLong(4294877352L), ColorFactory.colorOfLong(4294800768L), ColorFactory.colorOfLong(4292952656L));
    // HintNeutralColors and InputDefaultColors receive identical literals in each mode. In light
    // mode the last three are lightNeutral's last three, preceded by 4294967295L. The same
    // 4294967295L also opens lightBackground, lightCardContent and lightBaseText.
    HintNeutralColors lightHintNeutral = new HintNeutralColors(ColorFactory.colorOfLong(4294967295L),
            ColorFactory.colorOfLong(4281019960L), ColorFactory.colorOfLong(4284245878L), ColorFactory.colorOfLong(4286088338L));
    HintNeutralColors darkHintNeutral = new HintNeutralColors(ColorFactory.colorOfLong(4281019960L),
            ColorFactory.colorOfLong(4293388779L), ColorFactory.colorOfLong(4289705663L), ColorFactory.colorOfLong(4286088338L));
    HintNeutralColors lightHcHintNeutral = new HintNeutralColors(ColorFactory.colorOfLong(4294967295L),
            ColorFactory.colorOfLong(4281019960L), ColorFactory.colorOfLong(4284245878L), ColorFactory.colorOfLong(4286088338L));
    HintNeutralColors darkHcHintNeutral = new HintNeutralColors(ColorFactory.colorOfLong(4281019960L),
            ColorFactory.colorOfLong(4293388779L), ColorFactory.colorOfLong(4289705663L), ColorFactory.colorOfLong(4286088338L));
    // The hint warning groups copy the base warning groups of the same mode position by position.
    HintWarningColors lightHintWarning = new HintWarningColors(ColorFactory.colorOfLong(4294964960L),
            ColorFactory.colorOfLong(4283974417L), ColorFactory.colorOfLong(4287457292L), ColorFactory.colorOfLong(4289297417L));
    HintWarningColors darkHintWarning = new HintWarningColors(ColorFactory.colorOfLong(4281807140L),
            ColorFactory.colorOfLong(4294960267L), ColorFactory.colorOfLong(4294957926L), ColorFactory.colorOfLong(4289303114L));
    HintWarningColors lightHcHintWarning = new HintWarningColors(ColorFactory.colorOfLong(4294964960L),
            ColorFactory.colorOfLong(4283974417L), ColorFactory.colorOfLong(4287457292L), ColorFactory.colorOfLong(4289297417L));
    HintWarningColors darkHcHintWarning = new HintWarningColors(ColorFactory.colorOfLong(4281807140L),
            ColorFactory.colorOfLong(4294960267L), ColorFactory.colorOfLong(4294957926L), ColorFactory.colorOfLong(4289303114L));
    // The three input groups of a mode share their first three literals and differ only in the
    // fourth. Default ends with 4286088338L, error with the error group's fourth literal, and
    // warning with the warning group's fourth. For example, lightInputError is (4294967295L,
    // 4281019960L, 4284245878L) followed by 4292757359L, the last argument of lightError.
    InputDefaultColors lightInputDefault = new InputDefaultColors(ColorFactory.colorOfLong(4294967295L),
            ColorFactory.colorOfLong(4281019960L), ColorFactory.colorOfLong(4284245878L), ColorFactory.colorOfLong(4286088338L));
    InputDefaultColors darkInputDefault = new InputDefaultColors(ColorFactory.colorOfLong(4281019960L),
            ColorFactory.colorOfLong(4293388779L), ColorFactory.colorOfLong(4289705663L), ColorFactory.colorOfLong(4286088338L));
    InputDefaultColors lightHcInputDefault = new InputDefaultColors(ColorFactory.colorOfLong(4294967295L),
            ColorFactory.colorOfLong(4281019960L), ColorFactory.colorOfLong(4284245878L), ColorFactory.colorOfLong(4286088338L));
    InputDefaultColors darkHcInputDefault = new InputDefaultColors(ColorFactory.colorOfLong(4281019960L),
            ColorFactory.colorOfLong(4293388779L), ColorFactory.colorOfLong(4289705663L), ColorFactory.colorOfLong(4286088338L));
    InputErrorColors lightInputError = new InputErrorColors(ColorFactory.colorOfLong(4294967295L),
            ColorFactory.colorOfLong(4281019960L), ColorFactory.colorOfLong(4284245878L), ColorFactory.colorOfLong(4292757359L));
    InputErrorColors darkInputError = new InputErrorColors(ColorFactory.colorOfLong(4281019960L),
            ColorFactory.colorOfLong(4293388779L), ColorFactory.colorOfLong(4289705663L), ColorFactory.colorOfLong(4292952656L));
    InputErrorColors lightHcInputError = new InputErrorColors(ColorFactory.colorOfLong(4294967295L),
            ColorFactory.colorOfLong(4281019960L), ColorFactory.colorOfLong(4284245878L), ColorFactory.colorOfLong(4292757359L));
    InputErrorColors darkHcInputError = new InputErrorColors(ColorFactory.colorOfLong(4281019960L),
            ColorFactory.colorOfLong(4293388779L), ColorFactory.colorOfLong(4289705663L), ColorFactory.colorOfLong(4292952656L));
    InputWarningColors lightInputWarning = new InputWarningColors(ColorFactory.colorOfLong(4294967295L),
            ColorFactory.colorOfLong(4281019960L), ColorFactory.colorOfLong(4284245878L), ColorFactory.colorOfLong(4289297417L));
    InputWarningColors darkInputWarning = new InputWarningColors(ColorFactory.colorOfLong(4281019960L),
            ColorFactory.colorOfLong(4293388779L), ColorFactory.colorOfLong(4289705663L), ColorFactory.colorOfLong(4289303114L));
    InputWarningColors lightHcInputWarning = new InputWarningColors(ColorFactory.colorOfLong(4294967295L),
            ColorFactory.colorOfLong(4281019960L), ColorFactory.colorOfLong(4284245878L), ColorFactory.colorOfLong(4289297417L));
    InputWarningColors darkHcInputWarning = new InputWarningColors(ColorFactory.colorOfLong(4281019960L),
            ColorFactory.colorOfLong(4293388779L), ColorFactory.colorOfLong(4289705663L), ColorFactory.colorOfLong(4289303114L));
    // Notice groups take five colors: the base group's first three, then its second again, then
    // its fourth. For example, lightNoticeNeutral is 4293388779L, 4281019960L, 4284245878L, then
    // 4281019960L repeated, then 4286088338L. The error, success and warning notice groups follow
    // this rule in both modes.
    NoticeNeutralColors lightNoticeNeutral = new NoticeNeutralColors(ColorFactory.colorOfLong(4293388779L),
            ColorFactory.colorOfLong(4281019960L), ColorFactory.colorOfLong(4284245878L), ColorFactory.colorOfLong(4281019960L),
            ColorFactory.colorOfLong(4286088338L));
    NoticeNeutralColors darkNoticeNeutral = new NoticeNeutralColors(ColorFactory.colorOfLong(4282205264L),
            ColorFactory.colorOfLong(4293388779L), ColorFactory.colorOfLong(4289705663L), ColorFactory.colorOfLong(4293388779L),
            ColorFactory.colorOfLong(4287337889L));
    NoticeNeutralColors lightHcNoticeNeutral = new NoticeNeutralColors(ColorFactory.colorOfLong(4293388779L),
            ColorFactory.colorOfLong(4281019960L), ColorFactory.colorOfLong(4284245878L), ColorFactory.colorOfLong(4281019960L),
            ColorFactory.colorOfLong(4286088338L));
    NoticeNeutralColors darkHcNoticeNeutral = new NoticeNeutralColors(ColorFactory.colorOfLong(4282205264L),
            ColorFactory.colorOfLong(4293388779L), ColorFactory.colorOfLong(4289705663L), ColorFactory.colorOfLong(4293388779L),
            ColorFactory.colorOfLong(4287337889L));
    NoticeErrorColors lightNoticeError = new NoticeErrorColors(ColorFactory.colorOfLong(4294632168L),
            ColorFactory.colorOfLong(4287434291L), ColorFactory.colorOfLong(4290514237L), ColorFactory.colorOfLong(4287434291L),
            ColorFactory.colorOfLong(4292757359L));
    NoticeErrorColors darkNoticeError = new NoticeErrorColors(ColorFactory.colorOfLong(4282719526L),
            ColorFactory.colorOfLong(4294877352L), ColorFactory.colorOfLong(4294800768L), ColorFactory.colorOfLong(4294877352L),
            ColorFactory.colorOfLong(4292952656L));
    NoticeErrorColors lightHcNoticeError = new NoticeErrorColors(ColorFactory.colorOfLong(4294632168L),
            ColorFactory.colorOfLong(4287434291L), ColorFactory.colorOfLong(4290514237L), ColorFactory.colorOfLong(4287434291L),
            ColorFactory.colorOfLong(4292757359L));
    NoticeErrorColors darkHcNoticeError = new NoticeErrorColors(ColorFactory.colorOfLong(4282719526L),
            ColorFactory.colorOfLong(4294877352L), ColorFactory.colorOfLong(4294800768L), ColorFactory.colorOfLong(4294877352L),
            ColorFactory.colorOfLong(4292952656L));
    NoticeSuccessColors lightNoticeSuccess = new NoticeSuccessColors(ColorFactory.colorOfLong(4293128171L),
            ColorFactory.colorOfLong(4279522367L), ColorFactory.colorOfLong(4279594318L), ColorFactory.colorOfLong(4279522367L),
            ColorFactory.colorOfLong(4281502057L));
    NoticeSuccessColors darkNoticeSuccess = new NoticeSuccessColors(ColorFactory.colorOfLong(4279382314L),
            ColorFactory.colorOfLong(4283557028L), ColorFactory.colorOfLong(4279950215L), ColorFactory.colorOfLong(4283557028L),
            ColorFactory.colorOfLong(4279734879L));
    NoticeSuccessColors lightHcNoticeSuccess = new NoticeSuccessColors(ColorFactory.colorOfLong(4293128171L),
            ColorFactory.colorOfLong(4279522367L), ColorFactory.colorOfLong(4279594318L), ColorFactory.colorOfLong(4279522367L),
            ColorFactory.colorOfLong(4281502057L));
    NoticeSuccessColors darkHcNoticeSuccess = new NoticeSuccessColors(ColorFactory.colorOfLong(4279382314L),
            ColorFactory.colorOfLong(4283557028L), ColorFactory.colorOfLong(4279950215L), ColorFactory.colorOfLong(4283557028L),
            ColorFactory.colorOfLong(4279734879L));
    NoticeWarningColors lightNoticeWarning = new NoticeWarningColors(ColorFactory.colorOfLong(4294964960L),
            ColorFactory.colorOfLong(4283974417L), ColorFactory.colorOfLong(4287457292L), ColorFactory.colorOfLong(4283974417L),
            ColorFactory.colorOfLong(4289297417L));
    NoticeWarningColors darkNoticeWarning = new NoticeWarningColors(ColorFactory.colorOfLong(4281807140L),
            ColorFactory.colorOfLong(4294960267L), ColorFactory.colorOfLong(4294957926L), ColorFactory.colorOfLong(4294960267L),
            ColorFactory.colorOfLong(4289303114L));
    NoticeWarningColors lightHcNoticeWarning = new NoticeWarningColors(ColorFactory.colorOfLong(4294964960L),
            ColorFactory.colorOfLong(4283974417L), ColorFactory.colorOfLong(4287457292L), ColorFactory.colorOfLong(4283974417L),
            ColorFactory.colorOfLong(4289297417L));
    NoticeWarningColors darkHcNoticeWarning = new NoticeWarningColors(ColorFactory.colorOfLong(4281807140L),
            ColorFactory.colorOfLong(4294960267L), ColorFactory.colorOfLong(4294957926L), ColorFactory.colorOfLong(4294960267L),
            ColorFactory.colorOfLong(4289303114L));
    // CardContentColors takes three colors. The third, 4286088338L, is the same in every mode. The
    // first two match the first two arguments of the hint neutral group of that mode.
    CardContentColors lightCardContent = new CardContentColors(ColorFactory.colorOfLong(4294967295L),
            ColorFactory.colorOfLong(4281019960L), ColorFactory.colorOfLong(4286088338L));
    CardContentColors darkCardContent = new CardContentColors(ColorFactory.colorOfLong(4281019960L),
            ColorFactory.colorOfLong(4293388779L), ColorFactory.colorOfLong(4286088338L));
    CardContentColors lightHcCardContent = new CardContentColors(ColorFactory.colorOfLong(4294967295L),
            ColorFactory.colorOfLong(4281019960L), ColorFactory.colorOfLong(4286088338L));
    CardContentColors darkHcCardContent = new CardContentColors(ColorFactory.colorOfLong(4281019960L),
            ColorFactory.colorOfLong(4293388779L), ColorFactory.colorOfLong(4286088338L));
    // From here on, groups come only in light and dark pairs. colorOfInt receives literals no
    // larger than Integer.MAX_VALUE (2147483647), and colorOfLong receives the larger ones. For
    // example, 16777215 fits in an int, while 4294967295 does not and needs the L suffix and the
    // long method. Each scrim base uses the same colorOfInt(16777215) in both modes.
    ScrimBaseColors lightScrimBase = new ScrimBaseColors(ColorFactory.colorOfInt(16777215));
    ScrimBaseColors darkScrimBase = new ScrimBaseColors(ColorFactory.colorOfInt(16777215));
    // Each skeleton literal also appears as the second background color of its mode. The light
    // one, 4293783280L, is also the first color of lightControlBase.
    SkeletonBaseColors lightSkeletonBase = new SkeletonBaseColors(ColorFactory.colorOfLong(4293783280L));
    SkeletonBaseColors darkSkeletonBase = new SkeletonBaseColors(ColorFactory.colorOfLong(4282863708L));
    // The first two light brand literals are also the first two arguments of lightHighlight. The
    // dark brand's second literal, 4284247947L, opens darkNavigationBar and darkPrimaryButton.
    BrandColors lightBrand = new BrandColors(ColorFactory.colorOfLong(4294309624L), ColorFactory.colorOfLong(4278328387L),
            ColorFactory.colorOfLong(4278350971L));
    BrandColors darkBrand = new BrandColors(ColorFactory.colorOfLong(4279243292L), ColorFactory.colorOfLong(4284247947L),
            ColorFactory.colorOfLong(4282228901L));
    // BackgroundColors takes two colors. In each mode the second argument equals that mode's
    // skeleton literal.
    BackgroundColors lightBackground = new BackgroundColors(ColorFactory.colorOfLong(4294967295L),
            ColorFactory.colorOfLong(4293783280L));
    BackgroundColors darkBackground = new BackgroundColors(ColorFactory.colorOfLong(4281019960L),
            ColorFactory.colorOfLong(4282863708L));
    // lightBaseText repeats the lightHintNeutral literals in the same order. darkBaseText does not
    // follow darkHintNeutral: all four dark literals differ from those of that group.
    BaseTextColors lightBaseText = new BaseTextColors(ColorFactory.colorOfLong(4294967295L), ColorFactory.colorOfLong(4281019960L),
            ColorFactory.colorOfLong(4284245878L), ColorFactory.colorOfLong(4286088338L));
    BaseTextColors darkBaseText = new BaseTextColors(ColorFactory.colorOfLong(4279769377L), ColorFactory.colorOfLong(4292139228L),
            ColorFactory.colorOfLong(4286088338L), ColorFactory.colorOfLong(4284904323L));
    // The highlight groups use different factory methods in their fourth position because of the
    // literal's size. The light value, 1530674243, fits in an int and is also the
    // lightEmphasisVeil color. The dark value, 2773767256L, does not fit and goes through
    // colorOfLong.
    HighlightColors lightHighlight = new HighlightColors(ColorFactory.colorOfLong(4294309624L),
            ColorFactory.colorOfLong(4278328387L), ColorFactory.colorOfLong(4281019960L), ColorFactory.colorOfInt(1530674243),
            ColorFactory.colorOfLong(4290298875L));
    HighlightColors darkHighlight = new HighlightColors(ColorFactory.colorOfLong(4279112480L),
            ColorFactory.colorOfLong(4286220960L), ColorFactory.colorOfLong(4293388779L), ColorFactory.colorOfLong(2773767256L),
            ColorFactory.colorOfLong(4281878949L));
    // Each button state group takes four colors. The light fourth literal, 4278197833L, is also
    // the first color of lightPrimaryButton and lightNavigationBar. In dark mode the third and
    // fourth arguments are the same literal, 4286220960L.
    PrimaryButtonStateColors lightPrimaryButtonState = new PrimaryButtonStateColors(ColorFactory.colorOfLong(4292271074L),
            ColorFactory.colorOfLong(4278981927L), ColorFactory.colorOfLong(4278589751L), ColorFactory.colorOfLong(4278197833L));
    PrimaryButtonStateColors darkPrimaryButtonState = new PrimaryButtonStateColors(ColorFactory.colorOfLong(4278851116L),
            ColorFactory.colorOfLong(4290298060L), ColorFactory.colorOfLong(4286220960L), ColorFactory.colorOfLong(4286220960L));
    // The secondary button states swap their first two literals between modes: light passes
    // 4290305246L then 4278989626L, and dark passes them the other way round. The last two differ
    // per mode.
    SecondaryButtonStateColors lightSecondaryButtonState = new SecondaryButtonStateColors(ColorFactory.colorOfLong(4290305246L),
            ColorFactory.colorOfLong(4278989626L), ColorFactory.colorOfLong(4278733907L), ColorFactory.colorOfLong(4278350971L));
    SecondaryButtonStateColors darkSecondaryButtonState = new SecondaryButtonStateColors(ColorFactory.colorOfLong(4278989626L),
            ColorFactory.colorOfLong(4290305246L), ColorFactory.colorOfLong(4284264371L), ColorFactory.colorOfLong(4280258967L));
    // lightRipple passes one int literal three times and a different one fourth. darkRipple passes
    // 6714243 in all four positions, so its four roles cannot be told apart by value.
    RippleColors lightRipple = new RippleColors(ColorFactory.colorOfInt(862352259), ColorFactory.colorOfInt(862352259),
            ColorFactory.colorOfInt(862352259), ColorFactory.colorOfInt(342258563));
    RippleColors darkRipple = new RippleColors(ColorFactory.colorOfInt(6714243), ColorFactory.colorOfInt(6714243),
            ColorFactory.colorOfInt(6714243), ColorFactory.colorOfInt(6714243));
    // The sheet groups swap their first two literals between modes. Both modes pass the same third
    // color, 3071809825L, and the same fourth color, colorOfInt(16777215).
    SheetColors lightSheet = new SheetColors(ColorFactory.colorOfLong(4294967295L), ColorFactory.colorOfLong(4279769377L),
            ColorFactory.colorOfLong(3071809825L), ColorFactory.colorOfInt(16777215));
    SheetColors darkSheet = new SheetColors(ColorFactory.colorOfLong(4279769377L), ColorFactory.colorOfLong(4294967295L),
            ColorFactory.colorOfLong(3071809825L), ColorFactory.colorOfInt(16777215));
    // In each mode the second and third control base colors are the same literal: 4288521648L in
    // light and 4284245878L in dark.
    ControlBaseColors lightControlBase = new ControlBaseColors(ColorFactory.colorOfLong(4293783280L),
            ColorFactory.colorOfLong(4288521648L), ColorFactory.colorOfLong(4288521648L), ColorFactory.colorOfLong(4290955213L));
    ControlBaseColors darkControlBase = new ControlBaseColors(ColorFactory.colorOfLong(4281546819L),
            ColorFactory.colorOfLong(4284245878L), ColorFactory.colorOfLong(4284245878L), ColorFactory.colorOfLong(4282863708L));
    // The control leaf groups below each hold one color. The backdrop uses the same literal in
    // both modes, while overlay, hover, pressed and alert differ per mode. These groups, together
    // with the base and accent groups, are passed to ControlColors in a fixed seven-argument
    // order.
    ControlBackdropColors lightControlBackdrop = new ControlBackdropColors(ColorFactory.colorOfInt(16777215));
    ControlBackdropColors darkControlBackdrop = new ControlBackdropColors(ColorFactory.colorOfInt(16777215));
    ControlOverlayColors lightControlOverlay = new ControlOverlayColors(ColorFactory.colorOfLong(2751463423L));
    ControlOverlayColors darkControlOverlay = new ControlOverlayColors(ColorFactory.colorOfLong(2736265505L));
    ControlHoverColors lightControlHover = new ControlHoverColors(ColorFactory.colorOfInt(1037495276));
    ControlHoverColors darkControlHover = new ControlHoverColors(ColorFactory.colorOfInt(1024081477));
    ControlPressedColors lightControlPressed = new ControlPressedColors(ColorFactory.colorOfInt(1725361132));
    ControlPressedColors darkControlPressed = new ControlPressedColors(ColorFactory.colorOfInt(1711947333));
    ControlAlertColors lightControlAlert = new ControlAlertColors(ColorFactory.colorOfLong(4294924066L));
    ControlAlertColors darkControlAlert = new ControlAlertColors(ColorFactory.colorOfLong(4289281566L));
    // The control accent literals are repeated exactly by the tab state and switch-on groups of
    // the same mode. The switch-off groups take them in reverse order, and the slider tracks take
    // the first, second and fourth. Changing an accent color therefore means editing those lines
    // as well.
    ControlAccentColors lightControlAccent = new ControlAccentColors(ColorFactory.colorOfLong(4292275180L),
            ColorFactory.colorOfLong(4278989626L), ColorFactory.colorOfLong(4278733907L), ColorFactory.colorOfLong(4278350971L));
    ControlAccentColors darkControlAccent = new ControlAccentColors(ColorFactory.colorOfLong(4278861381L),
            ColorFactory.colorOfLong(4290305246L), ColorFactory.colorOfLong(4286234306L), ColorFactory.colorOfLong(4280258967L));
    // The emphasis leaf groups hold one or two colors each. The tint and veil light values go
    // through colorOfInt, while the dark veil value, 2783109858L, is too large for an int and goes
    // through colorOfLong.
    EmphasisTintColors lightEmphasisTint = new EmphasisTintColors(ColorFactory.colorOfInt(1024528664));
    EmphasisTintColors darkEmphasisTint = new EmphasisTintColors(ColorFactory.colorOfInt(1040187391));
    EmphasisVeilColors lightEmphasisVeil = new EmphasisVeilColors(ColorFactory.colorOfInt(1530674243));
    EmphasisVeilColors darkEmphasisVeil = new EmphasisVeilColors(ColorFactory.colorOfLong(2783109858L));
    EmphasisContrastColors lightEmphasisContrast = new EmphasisContrastColors(ColorFactory.colorOfLong(4278190080L));
    EmphasisContrastColors darkEmphasisContrast = new EmphasisContrastColors(ColorFactory.colorOfLong(4294967295L));
    // The inverse groups swap their two literals between modes: light passes 4281478965L then
    // 4294243572L, and dark passes 4294243572L then 4281478965L. The snackbar groups further down
    // reuse this same pair.
    EmphasisInverseColors lightEmphasisInverse = new EmphasisInverseColors(ColorFactory.colorOfLong(4281478965L),
            ColorFactory.colorOfLong(4294243572L));
    EmphasisInverseColors darkEmphasisInverse = new EmphasisInverseColors(ColorFactory.colorOfLong(4294243572L),
            ColorFactory.colorOfLong(4281478965L));
    EmphasisPlainColors lightEmphasisPlain = new EmphasisPlainColors(ColorFactory.colorOfLong(4294243572L));
    EmphasisPlainColors darkEmphasisPlain = new EmphasisPlainColors(ColorFactory.colorOfLong(4294243572L));
    // PaletteColors takes 28 colors, and the light and dark calls pass the same 28 literals in the
    // same order. 4294901760L occurs at positions 11, 17 and 26. Because arguments are positional,
    // their position is the only thing tying each literal to a palette entry, so inserting or
    // removing one shifts every entry after it.
    PaletteColors lightPalette = new PaletteColors(ColorFactory.colorOfLong(4294901951L), ColorFactory.colorOfLong(4278190080L),
            ColorFactory.colorOfLong(4281651756L), ColorFactory.colorOfLong(4294906682L), ColorFactory.colorOfLong(4278196848L),
            ColorFactory.colorOfLong(4279676131L), ColorFactory.colorOfLong(4278209177L), ColorFactory.colorOfLong(4278747589L),
            ColorFactory.colorOfLong(4294892856L), ColorFactory.colorOfLong(4288200718L), ColorFactory.colorOfLong(4294901760L),
            ColorFactory.colorOfLong(4292935712L), ColorFactory.colorOfLong(4290453528L), ColorFactory.colorOfLong(4294143777L),
            ColorFactory.colorOfLong(4278211704L), ColorFactory.colorOfLong(4293075225L), ColorFactory.colorOfLong(4294901760L),
            ColorFactory.colorOfLong(4294210849L), ColorFactory.colorOfLong(4294926080L), ColorFactory.colorOfLong(4281479730L),
            ColorFactory.colorOfLong(4282203453L), ColorFactory.colorOfLong(4294208611L), ColorFactory.colorOfLong(4289532800L),
            ColorFactory.colorOfLong(4283827794L), ColorFactory.colorOfLong(4293591040L), ColorFactory.colorOfLong(4294901760L),
            ColorFactory.colorOfLong(4278233568L), ColorFactory.colorOfLong(4278242423L));
    PaletteColors darkPalette = new PaletteColors(ColorFactory.colorOfLong(4294901951L), ColorFactory.colorOfLong(4278190080L),
            ColorFactory.colorOfLong(4281651756L), ColorFactory.colorOfLong(4294906682L), ColorFactory.colorOfLong(4278196848L),
            ColorFactory.colorOfLong(4279676131L), ColorFactory.colorOfLong(4278209177L), ColorFactory.colorOfLong(4278747589L),
            ColorFactory.colorOfLong(4294892856L), ColorFactory.colorOfLong(4288200718L), ColorFactory.colorOfLong(4294901760L),
            ColorFactory.colorOfLong(4292935712L), ColorFactory.colorOfLong(4290453528L), ColorFactory.colorOfLong(4294143777L),
            ColorFactory.colorOfLong(4278211704L), ColorFactory.colorOfLong(4293075225L), ColorFactory.colorOfLong(4294901760L),
            ColorFactory.colorOfLong(4294210849L), ColorFactory.colorOfLong(4294926080L), ColorFactory.colorOfLong(4281479730L),
            ColorFactory.colorOfLong(4282203453L), ColorFactory.colorOfLong(4294208611L), ColorFactory.colorOfLong(4289532800L),
            ColorFactory.colorOfLong(4283827794L), ColorFactory.colorOfLong(4293591040L), ColorFactory.colorOfLong(4294901760L),
            ColorFactory.colorOfLong(4278233568L), ColorFactory.colorOfLong(4278242423L));
    // ProductColors takes 30 colors, and the light and dark lists are identical. Many entries
    // repeat their neighbour. For example, positions 5 through 8 all pass 4290721292L, and
    // positions 12 through 14 all pass 4280567701L.
    ProductColors lightProduct = new ProductColors(ColorFactory.colorOfLong(4284245878L), ColorFactory.colorOfLong(4284245878L),
            ColorFactory.colorOfLong(4278231736L), ColorFactory.colorOfLong(4278231736L), ColorFactory.colorOfLong(4290721292L),
            ColorFactory.colorOfLong(4290721292L), ColorFactory.colorOfLong(4290721292L), ColorFactory.colorOfLong(4290721292L),
            ColorFactory.colorOfLong(4294953748L), ColorFactory.colorOfLong(4294953748L), ColorFactory.colorOfLong(4289287577L),
            ColorFactory.colorOfLong(4280567701L), ColorFactory.colorOfLong(4280567701L), ColorFactory.colorOfLong(4280567701L),
            ColorFactory.colorOfLong(4278215321L), ColorFactory.colorOfLong(4278215321L), ColorFactory.colorOfLong(4282619972L),
            ColorFactory.colorOfLong(4284720163L), ColorFactory.colorOfLong(4281558954L), ColorFactory.colorOfLong(4293685272L),
            ColorFactory.colorOfLong(4293277014L), ColorFactory.colorOfLong(4293277014L), ColorFactory.colorOfLong(4284245878L),
            ColorFactory.colorOfLong(4281048286L), ColorFactory.colorOfLong(4281571788L), ColorFactory.colorOfLong(4280000703L),
            ColorFactory.colorOfLong(4280000703L), ColorFactory.colorOfLong(4289533271L), ColorFactory.colorOfLong(4284904323L),
            ColorFactory.colorOfLong(4289533271L));
    ProductColors darkProduct = new ProductColors(ColorFactory.colorOfLong(4284245878L), ColorFactory.colorOfLong(4284245878L),
            ColorFactory.colorOfLong(4278231736L), ColorFactory.colorOfLong(4278231736L), ColorFactory.colorOfLong(4290721292L),
            ColorFactory.colorOfLong(4290721292L), ColorFactory.colorOfLong(4290721292L), ColorFactory.colorOfLong(4290721292L),
            ColorFactory.colorOfLong(4294953748L), ColorFactory.colorOfLong(4294953748L), ColorFactory.colorOfLong(4289287577L),
            ColorFactory.colorOfLong(4280567701L), ColorFactory.colorOfLong(4280567701L), ColorFactory.colorOfLong(4280567701L),
            ColorFactory.colorOfLong(4278215321L), ColorFactory.colorOfLong(4278215321L), ColorFactory.colorOfLong(4282619972L),
            ColorFactory.colorOfLong(4284720163L), ColorFactory.colorOfLong(4281558954L), ColorFactory.colorOfLong(4293685272L),
            ColorFactory.colorOfLong(4293277014L), ColorFactory.colorOfLong(4293277014L), ColorFactory.colorOfLong(4284245878L),
            ColorFactory.colorOfLong(4281048286L), ColorFactory.colorOfLong(4281571788L), ColorFactory.colorOfLong(4280000703L),
            ColorFactory.colorOfLong(4280000703L), ColorFactory.colorOfLong(4289533271L), ColorFactory.colorOfLong(4284904323L),
            ColorFactory.colorOfLong(4289533271L));
    // In each mode the four accent literals are the same as the first four arguments of the
    // secondary button group built further down.
    AccentColors lightAccent = new AccentColors(ColorFactory.colorOfLong(4282228901L), ColorFactory.colorOfLong(4279116586L),
            ColorFactory.colorOfLong(4279052849L), ColorFactory.colorOfLong(4278733907L));
    AccentColors darkAccent = new AccentColors(ColorFactory.colorOfLong(4278606176L), ColorFactory.colorOfLong(4294310650L),
            ColorFactory.colorOfLong(4292275180L), ColorFactory.colorOfLong(4280258967L));
    // NavigationBarColors passes the same literal, 4294967295L, as second and third color and
    // colorOfInt(16777215) fourth in both modes. Only the first argument changes between light and
    // dark.
    NavigationBarColors lightNavigationBar = new NavigationBarColors(ColorFactory.colorOfLong(4278197833L),
            ColorFactory.colorOfLong(4294967295L), ColorFactory.colorOfLong(4294967295L), ColorFactory.colorOfInt(16777215));
    NavigationBarColors darkNavigationBar = new NavigationBarColors(ColorFactory.colorOfLong(4284247947L),
            ColorFactory.colorOfLong(4294967295L), ColorFactory.colorOfLong(4294967295L), ColorFactory.colorOfInt(16777215));
    // The navigation items copy the first three button state literals of their mode and then
    // repeat the second as the fourth. For example, light is 4292271074L, 4278981927L,
    // 4278589751L, then 4278981927L again.
    NavigationItemColors lightNavigationItem = new NavigationItemColors(ColorFactory.colorOfLong(4292271074L),
            ColorFactory.colorOfLong(4278981927L), ColorFactory.colorOfLong(4278589751L), ColorFactory.colorOfLong(4278981927L));
    NavigationItemColors darkNavigationItem = new NavigationItemColors(ColorFactory.colorOfLong(4278851116L),
            ColorFactory.colorOfLong(4290298060L), ColorFactory.colorOfLong(4286220960L), ColorFactory.colorOfLong(4290298060L));
    // Both navigation backdrops pass the same colorOfInt(16777215) as the control backdrop and
    // scrim base.
    NavigationBackdropColors lightNavigationBackdrop = new NavigationBackdropColors(ColorFactory.colorOfInt(16777215));
    NavigationBackdropColors darkNavigationBackdrop = new NavigationBackdropColors(ColorFactory.colorOfInt(16777215));
    TabStateColors lightTabState = new TabStateColors(ColorFactory.colorOfLong(4292275180L), ColorFactory.colorOfLong(4278989626L),
            ColorFactory.colorOfLong(4278733907L), ColorFactory.colorOfLong(4278350971L));
    TabStateColors darkTabState = new TabStateColors(ColorFactory.colorOfLong(4278861381L), ColorFactory.colorOfLong(4290305246L),
            ColorFactory.colorOfLong(4286234306L), ColorFactory.colorOfLong(4280258967L));
    SwitchOnColors lightSwitchOn = new SwitchOnColors(ColorFactory.colorOfLong(4292275180L), ColorFactory.colorOfLong(4278989626L),
            ColorFactory.colorOfLong(4278733907L), ColorFactory.colorOfLong(4278350971L));
    SwitchOnColors darkSwitchOn = new SwitchOnColors(ColorFactory.colorOfLong(4278861381L), ColorFactory.colorOfLong(4290305246L),
            ColorFactory.colorOfLong(4286234306L), ColorFactory.colorOfLong(4280258967L));
    // The switch-off groups pass the switch-on literals in reverse order. Light on is 4292275180L,
    // 4278989626L, 4278733907L, 4278350971L, and light off runs from 4278350971L back to
    // 4292275180L. Dark mode follows the same rule.
    SwitchOffColors lightSwitchOff = new SwitchOffColors(ColorFactory.colorOfLong(4278350971L), ColorFactory.colorOfLong(4278733907L),
            ColorFactory.colorOfLong(4278989626L), ColorFactory.colorOfLong(4292275180L));
    SwitchOffColors darkSwitchOff = new SwitchOffColors(ColorFactory.colorOfLong(4280258967L), ColorFactory.colorOfLong(4286234306L),
            ColorFactory.colorOfLong(4290305246L), ColorFactory.colorOfLong(4278861381L));
    // All eight state layer groups (hover, focus, pressed and dragged, light and dark) pass
    // colorOfInt(16777215). No state or mode differs by value, and each line has to be edited on
    // its own to give one of them a distinct color.
    StateLayerHoverColors lightStateLayerHover = new StateLayerHoverColors(ColorFactory.colorOfInt(16777215));
    StateLayerHoverColors darkStateLayerHover = new StateLayerHoverColors(ColorFactory.colorOfInt(16777215));
    StateLayerFocusColors lightStateLayerFocus = new StateLayerFocusColors(ColorFactory.colorOfInt(16777215));
    StateLayerFocusColors darkStateLayerFocus = new StateLayerFocusColors(ColorFactory.colorOfInt(16777215));
    StateLayerPressedColors lightStateLayerPressed = new StateLayerPressedColors(ColorFactory.colorOfInt(16777215));
    StateLayerPressedColors darkStateLayerPressed = new StateLayerPressedColors(ColorFactory.colorOfInt(16777215));
    StateLayerDraggedColors lightStateLayerDragged = new StateLayerDraggedColors(ColorFactory.colorOfInt(16777215));
    StateLayerDraggedColors darkStateLayerDragged = new StateLayerDraggedColors(ColorFactory.colorOfInt(16777215));
    // The chip groups take the first two button state literals of their mode, followed by the
    // shared colorOfInt(16777215).
    ChipColors lightChip = new ChipColors(ColorFactory.colorOfLong(4292271074L), ColorFactory.colorOfLong(4278981927L),
            ColorFactory.colorOfInt(16777215));
    ChipColors darkChip = new ChipColors(ColorFactory.colorOfLong(4278851116L), ColorFactory.colorOfLong(4290298060L),
            ColorFactory.colorOfInt(16777215));
    // The slider tracks take three colors: the first, second and fourth control accent literals of
    // their mode. The third accent literal is skipped.
    SliderTrackColors lightSliderTrack = new SliderTrackColors(ColorFactory.colorOfLong(4292275180L),
            ColorFactory.colorOfLong(4278989626L), ColorFactory.colorOfLong(4278350971L));
    SliderTrackColors darkSliderTrack = new SliderTrackColors(ColorFactory.colorOfLong(4278861381L),
            ColorFactory.colorOfLong(4290305246L), ColorFactory.colorOfLong(4280258967L));
    // lightSnackbar passes 4281478965L, then 4294243572L three times with colorOfInt(16777215) in
    // the fourth position. darkSnackbar mirrors this with the two long literals swapped, the same
    // pattern as the inverse emphasis groups.
    SnackbarColors lightSnackbar = new SnackbarColors(ColorFactory.colorOfLong(4281478965L), ColorFactory.colorOfLong(4294243572L),
            ColorFactory.colorOfLong(4294243572L), ColorFactory.colorOfInt(16777215), ColorFactory.colorOfLong(4294243572L));
    SnackbarColors darkSnackbar = new SnackbarColors(ColorFactory.colorOfLong(4294243572L), ColorFactory.colorOfLong(4281478965L),
            ColorFactory.colorOfLong(4281478965L), ColorFactory.colorOfInt(16777215),
            ColorFactory.colorOfLong(4281478965L));
    // The chart background groups take five colors each, with no literal in common between light
    // and dark. Some of these literals come back in the gradient groups of both modes.
    ChartBackgroundColors lightChartBackground = new ChartBackgroundColors(ColorFactory.colorOfLong(4294310908L),
            ColorFactory.colorOfLong(4293785849L), ColorFactory.colorOfLong(4292932853L), ColorFactory.colorOfLong(4290307559L),
            ColorFactory.colorOfLong(4288273117L));
    ChartBackgroundColors darkChartBackground = new ChartBackgroundColors(ColorFactory.colorOfLong(4279054648L),
            ColorFactory.colorOfLong(4278992196L), ColorFactory.colorOfLong(4278864723L), ColorFactory.colorOfLong(4278611574L),
            ColorFactory.colorOfLong(4278484872L));
    // The gradients take seven colors and borrow from the backgrounds. In darkChartGradient,
    // positions 2 to 5 are lightChartGradient's positions 4, 3, 2 and 1 in that order. Its first
    // argument is darkChartBackground's fourth, and its last two are lightChartBackground's fourth
    // and third.
    ChartGradientColors lightChartGradient = new ChartGradientColors(ColorFactory.colorOfLong(4286238675L),
            ColorFactory.colorOfLong(4282235071L), ColorFactory.colorOfLong(4278231723L), ColorFactory.colorOfLong(4278484872L),
            ColorFactory.colorOfLong(4278738020L), ColorFactory.colorOfLong(4278992196L), ColorFactory.colorOfLong(4279117872L));
    ChartGradientColors darkChartGradient = new ChartGradientColors(ColorFactory.colorOfLong(4278611574L),
            ColorFactory.colorOfLong(4278484872L), ColorFactory.colorOfLong(4278231723L), ColorFactory.colorOfLong(4282235071L),
            ColorFactory.colorOfLong(4286238675L), ColorFactory.colorOfLong(4290307559L), ColorFactory.colorOfLong(4292932853L));
    // The chart axis groups take three colors. The middle literal, 4284904323L, is the same in
    // both modes, and the outer two change.
    ChartAxisColors lightChartAxis = new ChartAxisColors(ColorFactory.colorOfLong(4289705663L), ColorFactory.colorOfLong(4284904323L),
            ColorFactory.colorOfLong(4282205264L));
    ChartAxisColors darkChartAxis = new ChartAxisColors(ColorFactory.colorOfLong(4287337889L), ColorFactory.colorOfLong(4284904323L),
            ColorFactory.colorOfLong(4289705663L));
    // The chart series groups share their first, fourth and fifth literals across modes. Only the
    // second and third arguments change between light and dark.
    ChartSeriesColors lightChartSeries = new ChartSeriesColors(ColorFactory.colorOfLong(4289626702L),
            ColorFactory.colorOfLong(4282855981L), ColorFactory.colorOfLong(4280949785L), ColorFactory.colorOfLong(4291613657L),
            ColorFactory.colorOfLong(4290465819L));
    ChartSeriesColors darkChartSeries = new ChartSeriesColors(ColorFactory.colorOfLong(4289626702L),
            ColorFactory.colorOfLong(4287262043L), ColorFactory.colorOfLong(4285090885L), ColorFactory.colorOfLong(4291613657L),
            ColorFactory.colorOfLong(4290465819L));
    // The light and dark heat groups pass the same six literals in the same order.
    ChartHeatColors lightChartHeat = new ChartHeatColors(ColorFactory.colorOfLong(4293380009L), ColorFactory.colorOfLong(4292787357L),
            ColorFactory.colorOfLong(4290087778L), ColorFactory.colorOfLong(4289494867L), ColorFactory.colorOfLong(4287387964L),
            ColorFactory.colorOfLong(4285483060L));
    ChartHeatColors darkChartHeat = new ChartHeatColors(ColorFactory.colorOfLong(4293380009L), ColorFactory.colorOfLong(4292787357L),
            ColorFactory.colorOfLong(4290087778L), ColorFactory.colorOfLong(4289494867L), ColorFactory.colorOfLong(4287387964L),
            ColorFactory.colorOfLong(4285483060L));
    // The legend groups take eight colors. Positions 5 and 6 are the same in both modes. The dark
    // fourth literal, 4289147769L, is the light third, and the dark last literal is the light
    // seventh.
    ChartLegendColors lightChartLegend = new ChartLegendColors(ColorFactory.colorOfLong(4278589751L),
            ColorFactory.colorOfLong(4278851116L), ColorFactory.colorOfLong(4289147769L), ColorFactory.colorOfLong(4286064730L),
            ColorFactory.colorOfLong(4290468706L), ColorFactory.colorOfLong(4286923595L), ColorFactory.colorOfLong(4278484872L),
            ColorFactory.colorOfLong(4278738020L));
    ChartLegendColors darkChartLegend = new ChartLegendColors(ColorFactory.colorOfLong(4278459197L),
            ColorFactory.colorOfLong(4278720561L), ColorFactory.colorOfLong(4290722184L), ColorFactory.colorOfLong(4289147769L),
            ColorFactory.colorOfLong(4290468706L), ColorFactory.colorOfLong(4286923595L), ColorFactory.colorOfLong(4278231723L),
            ColorFactory.colorOfLong(4278484872L));
    // SurfaceColors is the first composite: four colors plus an outline group taken by reference.
    // lightSurface's four colors are the lightNeutral literals in order. Each of the four surface
    // groups gets the outline built for its own mode and contrast.
    SurfaceColors lightSurface = new SurfaceColors(ColorFactory.colorOfLong(4293388779L), ColorFactory.colorOfLong(4281019960L),
            ColorFactory.colorOfLong(4284245878L), ColorFactory.colorOfLong(4286088338L), lightSurfaceOutline);
    SurfaceColors darkSurface = new SurfaceColors(ColorFactory.colorOfLong(4279967013L), ColorFactory.colorOfLong(4293388779L),
            ColorFactory.colorOfLong(4289705663L), ColorFactory.colorOfLong(4286088338L), darkSurfaceOutline);
    SurfaceColors lightHcSurface = new SurfaceColors(ColorFactory.colorOfLong(4293388779L), ColorFactory.colorOfLong(4281019960L),
            ColorFactory.colorOfLong(4284245878L), ColorFactory.colorOfLong(4286088338L), lightHcSurfaceOutline);
    SurfaceColors darkHcSurface = new SurfaceColors(ColorFactory.colorOfLong(4279967013L), ColorFactory.colorOfLong(4293388779L),
            ColorFactory.colorOfLong(4289705663L), ColorFactory.colorOfLong(4286088338L), darkHcSurfaceOutline);
    // StatusColors wraps the three status leaf groups of one variant in the order positive,
    // caution, critical. The regular and high-contrast variants get different leaf instances.
    StatusColors lightStatus = new StatusColors(lightStatusPositive, lightStatusCaution, lightStatusCritical);
    StatusColors darkStatus = new StatusColors(darkStatusPositive, darkStatusCaution, darkStatusCritical);
    StatusColors lightHcStatus = new StatusColors(lightHcStatusPositive, lightHcStatusCaution, lightHcStatusCritical);
    StatusColors darkHcStatus = new StatusColors(darkHcStatusPositive, darkHcStatusCaution, darkHcStatusCritical);
    // BannerColors takes its leaves in the order neutral, error, success, warning. NoticeColors
    // further down uses the same order, so both composites line up when their arguments are
    // compared.
    BannerColors lightBanner = new BannerColors(lightBannerNeutral, lightBannerError, lightBannerSuccess, lightBannerWarning);
    BannerColors darkBanner = new BannerColors(darkBannerNeutral, darkBannerError, darkBannerSuccess, darkBannerWarning);
    BannerColors lightHcBanner = new BannerColors(lightHcBannerNeutral, lightHcBannerError, lightHcBannerSuccess,
            lightHcBannerWarning);
    BannerColors darkHcBanner = new BannerColors(darkHcBannerNeutral, darkHcBannerError, darkHcBannerSuccess,
            darkHcBannerWarning);
    // The feedback, hint and input composites each wrap the leaf groups of one variant. Feedback
    // takes neutral then error, hint takes neutral then warning, and input takes default, error,
    // warning.
    FeedbackColors lightFeedback = new FeedbackColors(lightFeedbackNeutral, lightFeedbackError);
    FeedbackColors darkFeedback = new FeedbackColors(darkFeedbackNeutral, darkFeedbackError);
    FeedbackColors lightHcFeedback = new FeedbackColors(lightHcFeedbackNeutral, lightHcFeedbackError);
    FeedbackColors darkHcFeedback = new FeedbackColors(darkHcFeedbackNeutral, darkHcFeedbackError);
    HintColors lightHint = new HintColors(lightHintNeutral, lightHintWarning);
    HintColors darkHint = new HintColors(darkHintNeutral, darkHintWarning);
    HintColors lightHcHint = new HintColors(lightHcHintNeutral, lightHcHintWarning);
    HintColors darkHcHint = new HintColors(darkHcHintNeutral, darkHcHintWarning);
    InputColors lightInput = new InputColors(lightInputDefault, lightInputError, lightInputWarning);
    InputColors darkInput = new InputColors(darkInputDefault, darkInputError, darkInputWarning);
    InputColors lightHcInput = new InputColors(lightHcInputDefault, lightHcInputError, lightHcInputWarning);
    InputColors darkHcInput = new InputColors(darkHcInputDefault, darkHcInputError, darkHcInputWarning);
    NoticeColors lightNotice = new NoticeColors(lightNoticeNeutral, lightNoticeError, lightNoticeSuccess, lightNoticeWarning);
    NoticeColors darkNotice = new NoticeColors(darkNoticeNeutral, darkNoticeError, darkNoticeSuccess, darkNoticeWarning);
    NoticeColors lightHcNotice = new NoticeColors(lightHcNoticeNeutral, lightHcNoticeError, lightHcNoticeSuccess,
            lightHcNoticeWarning);
    NoticeColors darkHcNotice = new NoticeColors(darkHcNoticeNeutral, darkHcNoticeError, darkHcNoticeSuccess,
            darkHcNoticeWarning);
    // CardColors wraps the single card content group of its variant.
    CardColors lightCard = new CardColors(lightCardContent);
    CardColors darkCard = new CardColors(darkCardContent);
    CardColors lightHcCard = new CardColors(lightHcCardContent);
    CardColors darkHcCard = new CardColors(darkHcCardContent);
    // The high-contrast schemes are built from the same values as the regular ones.
    lightColors = new ColorScheme(lightSurface, lightError, lightSuccess, lightWarning, lightNeutral, lightInfo, lightText,
            lightDivider, lightStatus, lightBanner, lightFeedback, lightHint, lightInput, lightNotice, lightCard);
    // Same argument order as lightColors, with every leaf and composite taken from the dark
    // locals.
    darkColors = new ColorScheme(darkSurface, darkError, darkSuccess, darkWarning, darkNeutral, darkInfo, darkText,
            darkDivider, darkStatus, darkBanner, darkFeedback, darkHint, darkInput, darkNotice, darkCard);
    // The high-contrast schemes receive the separate Hc groups. A change to a regular light or
    // dark literal is therefore not picked up here unless the matching lightHc or darkHc line is
    // edited as well.
    lightHighContrastColors = new ColorScheme(lightHcSurface, lightHcError, lightHcSuccess, lightHcWarning, lightHcNeutral,
            lightHcInfo, lightHcText, lightHcDivider, lightHcStatus, lightHcBanner, lightHcFeedback, lightHcHint,
            lightHcInput, lightHcNotice, lightHcCard);
    darkHighContrastColors = new ColorScheme(darkHcSurface, darkHcError, darkHcSuccess, darkHcWarning, darkHcNeutral,
            darkHcInfo, darkHcText, darkHcDivider, darkHcStatus, darkHcBanner, darkHcFeedback, darkHcHint, darkHcInput,
            darkHcNotice, darkHcCard);
    // The extended composites start here. Scrim and skeleton each wrap a single base group built
    // earlier.
    ScrimColors lightScrim = new ScrimColors(lightScrimBase);
    ScrimColors darkScrim = new ScrimColors(darkScrimBase);
    SkeletonColors lightSkeleton = new SkeletonColors(lightSkeletonBase);
    SkeletonColors darkSkeleton = new SkeletonColors(darkSkeletonBase);
    // PrimaryButtonColors takes five colors plus the state group of its mode. The second and third
    // arguments are the same literal in both modes, and the light first argument matches
    // lightNavigationBar's first color.
    PrimaryButtonColors lightPrimaryButton = new PrimaryButtonColors(ColorFactory.colorOfLong(4278197833L),
            ColorFactory.colorOfLong(4294967295L), ColorFactory.colorOfLong(4294967295L), ColorFactory.colorOfLong(4278720561L),
            ColorFactory.colorOfLong(4278328387L), lightPrimaryButtonState);
    PrimaryButtonColors darkPrimaryButton = new PrimaryButtonColors(ColorFactory.colorOfLong(4284247947L),
            ColorFactory.colorOfLong(4294967295L), ColorFactory.colorOfLong(4294967295L), ColorFactory.colorOfLong(4286220960L),
            ColorFactory.colorOfLong(4288259510L), darkPrimaryButtonState);
    // The first four secondary button literals equal the accent group of the same mode. The fifth
    // is the light accent's first literal in dark mode and the last light control accent literal
    // in light mode.
    SecondaryButtonColors lightSecondaryButton = new SecondaryButtonColors(ColorFactory.colorOfLong(4282228901L),
            ColorFactory.colorOfLong(4279116586L), ColorFactory.colorOfLong(4279052849L), ColorFactory.colorOfLong(4278733907L),
            ColorFactory.colorOfLong(4278350971L), lightSecondaryButtonState);
    SecondaryButtonColors darkSecondaryButton = new SecondaryButtonColors(ColorFactory.colorOfLong(4278606176L),
            ColorFactory.colorOfLong(4294310650L), ColorFactory.colorOfLong(4292275180L), ColorFactory.colorOfLong(4280258967L),
            ColorFactory.colorOfLong(4282228901L), darkSecondaryButtonState);
    // ControlColors takes seven groups in the order base, backdrop, overlay, hover, pressed,
    // alert, accent. Since they are different group types, a mistake in this order is caught by
    // the compiler, unlike swapped color arguments.
    ControlColors lightControl = new ControlColors(lightControlBase, lightControlBackdrop, lightControlOverlay, lightControlHover,
            lightControlPressed, lightControlAlert, lightControlAccent);
    ControlColors darkControl = new ControlColors(darkControlBase, darkControlBackdrop, darkControlOverlay, darkControlHover,
            darkControlPressed, darkControlAlert, darkControlAccent);
    // EmphasisColors takes tint, veil, contrast, inverse and plain in that order. The plain group
    // passes the same literal in both modes.
    EmphasisColors lightEmphasis = new EmphasisColors(lightEmphasisTint, lightEmphasisVeil, lightEmphasisContrast,
            lightEmphasisInverse, lightEmphasisPlain);
    EmphasisColors darkEmphasis = new EmphasisColors(darkEmphasisTint, darkEmphasisVeil, darkEmphasisContrast,
            darkEmphasisInverse, darkEmphasisPlain);
    // NavigationColors wraps the bar, item and backdrop groups. Tab and slider wrap one group
    // each, and switch takes on then off.
    NavigationColors lightNavigation = new NavigationColors(lightNavigationBar, lightNavigationItem, lightNavigationBackdrop);
    NavigationColors darkNavigation = new NavigationColors(darkNavigationBar, darkNavigationItem, darkNavigationBackdrop);
    TabColors lightTab = new TabColors(lightTabState);
    TabColors darkTab = new TabColors(darkTabState);
    SwitchColors lightSwitch = new SwitchColors(lightSwitchOn, lightSwitchOff);
    SwitchColors darkSwitch = new SwitchColors(darkSwitchOn, darkSwitchOff);
    // StateLayerColors takes hover, focus, pressed and dragged in that order, all holding the same
    // literal.
    StateLayerColors lightStateLayer = new StateLayerColors(lightStateLayerHover, lightStateLayerFocus, lightStateLayerPressed,
            lightStateLayerDragged);
    StateLayerColors darkStateLayer = new StateLayerColors(darkStateLayerHover, darkStateLayerFocus, darkStateLayerPressed,
            darkStateLayerDragged);
    SliderColors lightSlider = new SliderColors(lightSliderTrack);
    SliderColors darkSlider = new SliderColors(darkSliderTrack);
    // ChartColors takes five colors before the six chart groups. Light passes 4294967295L twice
    // and then 4279769377L twice. Dark passes 4294967295L, 4279769377L, 4279769377L, 4294967295L,
    // so the second and fourth values trade places between modes. The dark fifth color equals
    // lightChartGradient's third.
    ChartColors lightChart = new ChartColors(ColorFactory.colorOfLong(4294967295L), ColorFactory.colorOfLong(4294967295L),
            ColorFactory.colorOfLong(4279769377L), ColorFactory.colorOfLong(4279769377L), ColorFactory.colorOfLong(4292276466L),
            lightChartBackground, lightChartGradient, lightChartAxis, lightChartSeries, lightChartHeat, lightChartLegend);
    ChartColors darkChart = new ChartColors(ColorFactory.colorOfLong(4294967295L), ColorFactory.colorOfLong(4279769377L),
            ColorFactory.colorOfLong(4279769377L), ColorFactory.colorOfLong(4294967295L), ColorFactory.colorOfLong(4278231723L),
            darkChartBackground, darkChartGradient, darkChartAxis, darkChartSeries, darkChartHeat, darkChartLegend);
    // The 23 groups are passed in the order scrim, skeleton, brand, background, base text,
    // highlight, primary button, secondary button, ripple, sheet, control, emphasis, palette,
    // product, accent, navigation, tab, switch, state layer, chip, slider, snackbar, chart.
    lightExtendedColors = new ExtendedColorScheme(lightScrim, lightSkeleton, lightBrand, lightBackground, lightBaseText,
            lightHighlight, lightPrimaryButton, lightSecondaryButton, lightRipple, lightSheet, lightControl, lightEmphasis,
            lightPalette, lightProduct, lightAccent, lightNavigation, lightTab, lightSwitch, lightStateLayer, lightChip,
            lightSlider, lightSnackbar, lightChart);
    // Same 23-position order as lightExtendedColors. This assignment is the last statement of the
    // block, so class initialization completes only after all six public fields hold their
    // schemes.
    darkExtendedColors = new ExtendedColorScheme(darkScrim, darkSkeleton, darkBrand, darkBackground, darkBaseText,
            darkHighlight, darkPrimaryButton, darkSecondaryButton, darkRipple, darkSheet, darkControl, darkEmphasis,
            darkPalette, darkProduct, darkAccent, darkNavigation, darkTab, darkSwitch, darkStateLayer, darkChip,
            darkSlider, darkSnackbar, darkChart);
  }
}
