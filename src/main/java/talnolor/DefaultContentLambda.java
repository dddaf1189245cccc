/*
 * Composable preview body that builds a card list from the current values of the CardListPreview
 * state holders. It clears the shared entries list and builds one ConnectionListEntry per step of
 * a range from 1 to the current item count. Each entry takes the current design, section state,
 * title, highlight flag, an optional alarm icon, the progress and a remembered action. It then
 * refills the list and renders it through ComposableCardList, with a click handler bound to the
 * current Context when clickable is set.
 */
package talnolor;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.ArrayList;

public final class DefaultContentLambda implements TwoArgFunction {
    public static final DefaultContentLambda INSTANCE = new DefaultContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutableList mutableList;
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.h()) {
            composer.D();
        } else {
            Context context = (Context) composer.E(AndroidCompositionLocals_androidKt.b_3);
            mutableList = CardListPreview.entries;
            // The entries list is shared static state, so it is cleared first; without this, every
            // run would append another full set of cards.
            mutableList.clear();
            composer.L(-2028866550);
            IntProgression intRange = new IntRange(1, ((Number) CardListPreview.itemCount.current(composer)).intValue(), 1);
            ArrayList arrayList = new ArrayList<>(CollectionUtils2.sizeOrDefault(intRange, 10));
            IntProgressionIterator it = intRange.iterator();
            Composer.a.a empty = Composer.a.a;
            while (it.c) {
                it.nextInt();
                CardDesign cardDesign = (CardDesign) CardListPreview.design.current(composer);
                SectionState sectionState = (SectionState) CardListPreview.sectionState.current(composer);
                CharSequence charSequence = (CharSequence) CardListPreview.title.current(composer);
                boolean booleanValue = (Boolean) CardListPreview.highlighted.current(composer);
                composer.L(-2028859606);
                Painter icon = null;
                // The alarm icon is resolved only when showAlarm is true; otherwise the entry gets
                // a null icon.
                if ((Boolean) CardListPreview.showAlarm.current(composer)) {
                    icon = IconResolver.resolve(composer, de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm);
                }
                composer.F();
                Float f = (Float) CardListPreview.progress.current(composer);
                composer.L(1849434622);
                Object w = composer.w();
                // A new action is created only when nothing is stored yet, then stored with q, so
                // later runs reuse the same instance for this slot.
                if (w == empty) {
                    w = new CardListActions(0);
                    composer.q(w);
                }
                NoArgFunction noArgFunction = (NoArgFunction) w;
                composer.F();
                arrayList.add(new ConnectionListEntry(cardDesign, sectionState, charSequence, booleanValue, icon, f, noArgFunction));
            }
            composer.F();
            mutableList.addAll(arrayList);
            MutableList<ConnectionListEntry> entries = CardListPreview.entries;
            boolean booleanValue2 = (Boolean) CardListPreview.expanded.current(composer);
            composer.L(-2028850441);
            NoArgFunction onClick = null;
            if ((Boolean) CardListPreview.clickable.current(composer)) {
                composer.L(5004770);
                boolean y = composer.y(context);
                Object w2 = composer.w();
                // The handler is rebuilt when y(context) returns true or nothing is stored, so it
                // is not kept across a change of Context that y reports.
                if (y || w2 == empty) {
                    w2 = new ContextActions(0, context);
                    composer.q(w2);
                }
                onClick = (NoArgFunction) w2;
                composer.F();
            }
            composer.F();
            ComposableCardList.CardList(null, entries, booleanValue2, 0.0f, onClick, composer, 0, 9);
        }
        return Unit.INSTANCE;
    }
}
