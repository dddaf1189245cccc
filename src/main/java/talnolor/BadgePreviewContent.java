/*
 * Renders a preview list of badges. It reads a badge count and a label flag through the composer,
 * builds one INFO-type BadgeConfig for each number from 1 to the count, and hands the list, with
 * an optional CO2 label, to BadgeViews.badgeList.
 */
package talnolor;

import java.util.ArrayList;

public final class BadgePreviewContent implements TwoArgFunction {

    public static final BadgePreviewContent instance = new BadgePreviewContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The range is inclusive with step 1: a count of 3 yields configs for 1, 2 and 3,
            // while a count below 1 gives an empty range and so an empty list.
            IntProgression progression = new IntRange(1, ((Number) BadgeGroup.badgeCount.read(composer)).intValue(), 1);
            ArrayList<BadgeConfig> arrayList =
                    new ArrayList<>(CollectionSizer.sizeOrDefault(progression, 10));
            IntProgressionIterator it = progression.iterator();
            while (it.hasNext) {
                int nextInt = it.nextInt();
                arrayList.add(
                        new BadgeConfig(
                                LabelType.INFO,
                                Messages.format(nextInt, "Badge "),
                                de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm));
            }
            composer.startGroup(530325730);
            Co2Label label =
                    new Co2Label(Co2Phase.PHASE_1, "1200 kg CO\u2082");
            // The label is always built first and then set to null when showLabel reads false.
            if (!((Boolean) BadgeGroup.showLabel.read(composer)).booleanValue()) label = null;
            composer.endGroup();
            BadgeViews.badgeList(null, arrayList, label, composer, 0, 1);
        }
        return Unit.INSTANCE;
    }
}
