/*
 * Composable body that renders a selectable list item whose content comes almost entirely from
 * composition locals: size, an optional alarm icon, title, subtitle, description, label, selected
 * and enabled state, and style variant. It gathers these values, remembers a checked-change
 * handler, and passes everything to ListItemSelect as one ListItemSelectConfig, with "Icon" as the
 * icon label.
 */
package talnolor;

import de.talnolor.android.nxtcomponents.R;

public final class NxtIconContent implements TwoArgFunction {
    public static final NxtIconContent INSTANCE = new NxtIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer getSkipping = (Composer) obj;
        if ((((Number)obj2).intValue() & 3) == 2 && getSkipping.getSkipping()) {
            getSkipping.skipToGroupEnd();
        }
        else {
            final ListItemSize listItemSize = (ListItemSize)NxtCompositionLocals.sizeLocal.read(getSkipping);
            // The alarm painter is resolved only when alarmLocal is true, and the icon stays null
            // otherwise; this conditional call sits in its own replaceable group, which the
            // matching endReplaceableGroup must close.
            getSkipping.startReplaceableGroup(-1900454497);
            Object o;
            if ((boolean)(Boolean)NxtCompositionLocals.alarmLocal.read(getSkipping)) {
                o = IconResolver.painterResource(getSkipping, R.drawable.nxt_alarm);
            }
            else {
                o = null;
            }
            getSkipping.endReplaceableGroup();
            final String s = (String)NxtCompositionLocals.titleLocal.read(getSkipping);
            final String s2 = (String)NxtCompositionLocals.subtitleLocal.read(getSkipping);
            final String s3 = (String)NxtCompositionLocals.descriptionLocal.read(getSkipping);
            final String s4 = (String)NxtCompositionLocals.labelLocal.read(getSkipping);
            final boolean b = (boolean)(Boolean)NxtCompositionLocals.selectedLocal.read(getSkipping);
            final boolean b2 = (boolean)(Boolean)NxtCompositionLocals.enabledLocal.read(getSkipping);
            final ListItemStyle listItemStyle = (ListItemStyle)NxtCompositionLocals.propertyVariantLocal.read(getSkipping);
            getSkipping.startReplaceableGroup(1849434622);
            Object rememberedValue;
            // The handler is created once, on the composition where the slot still holds
            // Composer.Companion.Empty, and that stored instance is reused on later
            // recompositions.
            if ((rememberedValue = getSkipping.rememberedValue()) == Composer.Companion.Empty) {
                rememberedValue = new IconCheckedChangeHandler(0);
                getSkipping.updateRememberedValue(rememberedValue);
            }
            final UnaryFunction onCheckedChange = (UnaryFunction)rememberedValue;
            getSkipping.endReplaceableGroup();
            ListItemSelectKt.ListItemSelect(new ListItemSelectConfig(listItemSize, (Painter)o, "Icon", s, s2, s3, s4, listItemStyle, b, b2, onCheckedChange), null, getSkipping, 0);
        }
        return Unit.INSTANCE;
    }
}
