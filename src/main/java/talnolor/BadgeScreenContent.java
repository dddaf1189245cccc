/*
 * Composes a preview of the connection card overview. Each preview property is read from
 * ConnectionCardOverviewProperties through the composer, and the values become badge, signet,
 * emission, time and end-message configurations for one ConnectionCardOverview.Content call.
 * Counts drive generated lists, booleans decide whether optional parts are built or left null, and
 * the theme's primary color tints the delay text. BadgeScreenHolder wraps the shared INSTANCE.
 */
package talnolor;

import java.util.ArrayList;

public final class BadgeScreenContent implements TwoArgFunction {
    public static final BadgeScreenContent INSTANCE = new BadgeScreenContent();

    public BadgeScreenContent() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the flags equal 2 and the composer allows skipping, the body is
        // bypassed with skipToGroupEnd instead of re-reading every property.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Object rangeCompanion = IntRange.Companion;
            int intValue = ((Number) ConnectionCardOverviewProperties.badgeConfigsCount.collectState(composer)).intValue();
            // The range 1..count is inclusive, so a count of 3 yields one badge each for indices
            // 1, 2 and 3; a count of 0 or less gives an empty range and no badges.
            IntStepProgression intRange = new IntRange(1, intValue, 1);
            ArrayList<BadgeConfig> arrayList = new ArrayList<>(CollectionUtils2.sizeOrDefault(intRange, 10));
            IntProgressionIterator it = intRange.iterator();
            while (it.hasNext) {
                int index = it.nextInt();
                arrayList.add(new BadgeConfig(LabelType.INFO, Messages.format(index, "Badge "), de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm));
            }
            composer.startReplaceableGroup(-1855172565);
            EmissionBadge emissionBadge = new EmissionBadge(EmissionPhase.PHASE_1, "1200 kg CO₂");
            // The emission badge is always constructed but replaced by null when showEcoCheckBadge
            // is false, so Content receives null and leaves it out.
            if (!((Boolean) ConnectionCardOverviewProperties.showEcoCheckBadge.collectState(composer)).booleanValue()) {
                emissionBadge = null;
            }
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(-1855170158);
            // The end message exists only when hasDateInfo is true; otherwise Content gets null.
            EndMessage endMessage = ((Boolean) ConnectionCardOverviewProperties.hasDateInfo.collectState(composer)).booleanValue() ? new EndMessage("27.10", null, IconResolver.resolve(composer, de.talnolor.android.nxtcomponents.R.drawable.nxt_attr_info), 106) : null;
            composer.endReplaceableGroup();
            PreviewProperty startTimeProperty = ConnectionCardOverviewProperties.startTimeProperty;
            RichText startTimeText = AnnotatedStringKt.plain((String) startTimeProperty.collectState(composer));
            TextRole textRole = TextRole.BODY2_EMPHASIS;
            // The start time is read twice, once as plain rich text and once joined with " +35" as
            // a label string, so both forms carry the same delay as the highlighted text below.
            String startTimeLabel = startTimeProperty.collectState(composer) + " +35";
            composer.startReplaceableGroup(1603375867);
            CompositionKey themeKey = LocalCardContent.key;
            // The theme is read through LocalCardContent's composition key inside a replaceable
            // group; its primary color tints the "+35" delay text.
            ThemeColors colorScheme = ((ThemeValues) composer.consume(themeKey)).colorScheme;
            composer.endReplaceableGroup();
            RichText startDelayText = AnnotatedStringKt.buildAnnotatedWithMask("+35", new Color3(colorScheme.primary.value), false, 2);
            TextSize textSize = TextSize.BODY2;
            TimeConfig timeConfig = new TimeConfig(startTimeText, startTimeLabel, textRole, new AnnotatedTextSpec(startDelayText, textSize), null, false, 48);
            PreviewProperty destinationTimeProperty = ConnectionCardOverviewProperties.destinationTimeProperty;
            RichText destinationTimeText = AnnotatedStringKt.plain((String) destinationTimeProperty.collectState(composer));
            String destinationTimeLabel = destinationTimeProperty.collectState(composer) + " +35";
            composer.startReplaceableGroup(1603375867);
            // The same theme lookup is repeated for the destination time, so both delay texts use
            // the same primary color.
            ThemeColors colorScheme2 = ((ThemeValues) composer.consume(themeKey)).colorScheme;
            composer.endReplaceableGroup();
            RichText destinationDelayText = AnnotatedStringKt.buildAnnotatedWithMask("+35", new Color3(colorScheme2.primary.value), false, 2);
            TimeConfig timeConfig2 = new TimeConfig(destinationTimeText, destinationTimeLabel, textRole, new AnnotatedTextSpec(destinationDelayText, textSize), null, false, 48);
            PreviewProperty<String> durationProperty = ConnectionCardOverviewProperties.durationProperty;
            RichText durationText = AnnotatedStringKt.plain((String) durationProperty.collectState(composer));
            String durationLabel = (String) durationProperty.collectState(composer);
            // Unlike the start and destination times, the duration has no delay text spec.
            TimeConfig timeConfig3 = new TimeConfig(durationText, durationLabel, textRole, null, null, false, 56);
            int intValue2 = ((Number) ConnectionCardOverviewProperties.signetConfigsCount.collectState(composer)).intValue();
            // Signets follow the same inclusive 1..count rule as badges, so a count of 0 yields no
            // signets.
            IntStepProgression intRange2 = new IntRange(1, intValue2, 1);
            ArrayList<SignetConfig> arrayList2 = new ArrayList<>(CollectionUtils2.sizeOrDefault(intRange2, 10));
            IntProgressionIterator it2 = intRange2.iterator();
            while (it2.hasNext) {
                int index = it2.nextInt();
                // Every signet gets the same icon, a label built from its index and the fixed
                // entries "1", "2" and "3"; the remaining arguments are null, false, zero or an
                // unspecified color.
                arrayList2.add(new SignetConfig(de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm, null, Messages.format(index, "Signet "), ArrayUtils2.listOf(new String[]{"1", "2", "3"}), null, null, null, null, null, null, 0, new Color3(Color3.UNSPECIFIED), null, false, null, null, 63472));
            }
            boolean singleSignetGroup = ((Boolean) ConnectionCardOverviewProperties.isSingleSignetGroup.collectState(composer)).booleanValue();
            String subline = (String) ConnectionCardOverviewProperties.subline.collectState(composer);
            // A subline time of 18:00 is built only when hasTimeInSubline is true; otherwise null
            // is passed.
            TimeConfig timeConfig4 = !((Boolean) ConnectionCardOverviewProperties.hasTimeInSubline.collectState(composer)).booleanValue() ? null : new TimeConfig(AnnotatedStringKt.plain("18:00"), "18:00", null, null, null, false, 60);
            // Each part switched off above arrives here as null.
            ConnectionCardOverview.Content(null, arrayList, emissionBadge, timeConfig, timeConfig2, timeConfig3, endMessage, arrayList2, singleSignetGroup, subline, timeConfig4, composer, 0, 0, 1);
        }
        return Unit.INSTANCE;
    }
}
