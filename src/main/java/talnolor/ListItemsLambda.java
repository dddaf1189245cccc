/*
 * Composable body that builds a list of identical shortcut items and renders it with
 * ItineraryList. When the low two bits of the changed flags equal 2 and composer.h() is true, it
 * calls composer.D() and builds nothing. Otherwise the item count, text, icon flag and style come
 * from ShortcutItem2's properties read through the composer.
 */
package talnolor;

import java.util.ArrayList;

public final class ListItemsLambda implements TwoArgFunction {
    public static final ListItemsLambda INSTANCE = new ListItemsLambda();

    @Override
    public final Object invoke(Object t1, Object t2) {
        Composer composer = (Composer) t1;
        // Masking with 3 keeps the low two bits; for example, flags 6 give 2, so this branch is
        // skipped only if composer.h() is also true.
        if ((((Number) t2).intValue() & 3) != 2 || !composer.h()) {
            composer.L(-101219654);
            // Builds an inclusive range 1..count; a count of 3 gives three items, and a count
            // below 1 gives an empty range and an empty list.
            IntProgression range2 = new IntRange(1, ((Number) ShortcutItem2.itemCountProperty.current(composer)).intValue(), 1);
            // Sizes the list from the range, with 10 passed to sizeOrDefault as the fallback.
            ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(range2, 10));
            IntProgressionIterator it = range2.iterator();
            while (it.c) {
                it.nextInt();
                String c = (String) ShortcutItem2.textProperty.current(composer);
                composer.L(-101216706);
                Painter painter = null;
                // The nxt_info icon is attached only when hasIconProperty is true; otherwise
                // painter stays null.
                if (((Boolean) ShortcutItem2.hasIconProperty.current(composer)).booleanValue()) {
                    painter = IconResolver.painterFor(composer, de.talnolor.android.nxtcomponents.R.drawable.nxt_info);
                }
                composer.F();
                ItemStyle style = (ItemStyle) ShortcutItem2.styleProperty.current(composer);
                composer.L(1849434622);
                Object w = composer.w();
                // The action is created only while the slot still holds the Composer.a.a marker,
                // then stored, so later passes reuse the same LazyAction.
                if (w == Composer.a.a) {
                    w = new LazyAction(0);
                    composer.q(w);
                }
                NoArgFunction action = (NoArgFunction) w;
                composer.F();
                arrayList.add(new ShortcutItem(c, painter, null, style, action, 10));
            }
            composer.F();
            ItineraryListKt.ItineraryList(arrayList, null, composer, 0);
        } else {
            composer.D();
        }
        return Unit.INSTANCE;
    }
}
