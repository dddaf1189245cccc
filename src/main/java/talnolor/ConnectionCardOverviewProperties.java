/*
 * Declares the selectable preview properties for the connection card overview. A single instance
 * is created during static initialization, and every property is obtained from it: item counts
 * with bounds, booleans, a nullable string, and fixed string choices built as label/value pairs.
 * ContextualContent hands back BadgeScreenHolder's shared lambda as the content, and getHeaderText
 * returns a fixed title. The fields are assigned in one static block, so they are ready before any
 * of them is read from outside.
 */
package talnolor;

import java.util.ArrayList;

public final class ConnectionCardOverviewProperties extends ComposableBase {
    public static final SelectableOptions<Integer> badgeConfigsCount;
    public static final SelectableOptions<String> destinationTimeProperty;
    public static final SelectableOptions<String> durationProperty;
    public static final String headerText;
    public static final SelectableOptions<Boolean> hasDateInfo;
    public static final SelectableOptions<Boolean> hasTimeInSubline;
    public static final SelectableOptions<Boolean> isSingleSignetGroup;
    public static final ConnectionCardOverviewProperties instance;
    public static final SelectableOptions<Integer> signetConfigsCount;
    public static final SelectableOptions<Boolean> showEcoCheckBadge;
    public static final SelectableOptions<String> startTimeProperty;
    public static final SelectableOptions<String> subline;

    static {
        // The instance must exist before any get...Property call, because every property below is
        // requested through it.
        ConnectionCardOverviewProperties connectionCardOverviewProperties = new ConnectionCardOverviewProperties();
        instance = connectionCardOverviewProperties;
        // Badge count options are bounded by 0 and 7.
        badgeConfigsCount = connectionCardOverviewProperties.getItemCountProperty("badgeConfigsCount", 0, 7);
        hasDateInfo = connectionCardOverviewProperties.getBooleanProperty("hasDateInfo");
        // Each choice offers a short form and a long spelled-out variant of the same time.
        Iterable startTimes = ArrayUtils2.listOf(new String[]{"11:45", "Dreiviertel zwölf"});
        // The capacity is only a presizing hint; the loop below fills the list.
        ArrayList startTimeOptions = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(startTimes, 10));
        for (String s : (Iterable<String>) startTimes) {
            // Each string is paired with itself, so the shown label and the chosen value are
            // identical.
            startTimeOptions.add(new Pair<>(s, s));
        }
        startTimeProperty = connectionCardOverviewProperties.getProperty("startTime", startTimeOptions);
        Iterable destinationTimes = ArrayUtils2.listOf(new String[]{"11:45", "Viertel vor zwölf"});
        ArrayList destinationTimeOptions = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(destinationTimes, 10));
        for (String s : (Iterable<String>) destinationTimes) {
            destinationTimeOptions.add(new Pair<>(s, s));
        }
        destinationTimeProperty = connectionCardOverviewProperties.getProperty("destinationTime", destinationTimeOptions);
        Iterable durations = ArrayUtils2.listOf(new String[]{"2h 5min", "Zwei Stunden und fünf Minuten"});
        ArrayList durationOptions = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(durations, 10));
        for (String s : (Iterable<String>) durations) {
            durationOptions.add(new Pair<>(s, s));
        }
        // Registered under its own key "duration".
        durationProperty = connectionCardOverviewProperties.getProperty("duration", durationOptions);
        // Signet count options are bounded by 0 and 5.
        signetConfigsCount = connectionCardOverviewProperties.getItemCountProperty("signetConfigsCount", 0, 5);
        isSingleSignetGroup = connectionCardOverviewProperties.getBooleanProperty("isSingleSignetGroup");
        // Unlike the fixed-choice string properties above, this one is built from a nullable
        // string property.
        subline = connectionCardOverviewProperties.getNullableStringProperty("subline");
        hasTimeInSubline = connectionCardOverviewProperties.getBooleanProperty("hasTimeInSubline");
        showEcoCheckBadge = connectionCardOverviewProperties.getBooleanProperty("showEcoCheckBadge");
        headerText = "ConnectionCardOverviewContent";
    }

    /**
     * Returns BadgeScreenHolder's shared lambda rather than building new content on each call.
     */
    @Override
    public final TwoArgFunction<Composer, Integer, Unit> ContextualContent() {
        return BadgeScreenHolder.screenLambda;
    }

    @Override
    public final String getHeaderText() {
        return headerText;
    }
}
