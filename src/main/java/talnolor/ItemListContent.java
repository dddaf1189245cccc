/*
 * Composable body that draws one tab item for each index in the range built from 0 and the count
 * read from TAB_COUNT_PROPERTY. The item whose index equals selectedIndexState is marked as
 * selected. The label, loading flag and count come from shared TabComponent properties, so every
 * item gets the same values, while each title is built from its index. Each click callback is a
 * SelectTabAction made from the state holder and the index, and it is remembered in a group for
 * that item.
 */
package talnolor;

import java.util.ArrayList;

public final class ItemListContent implements Callback2 {
    public final Pair2<ImagePainter, ImagePainter> content;
    public final IntStateHolder selectedIndexState;

    public ItemListContent(Pair2<? extends ImagePainter, ? extends ImagePainter> hVar, IntStateHolder intStateHolder) {
        this.content = (Pair2<ImagePainter, ImagePainter>) hVar;
        this.selectedIndexState = intStateHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        // If the low two bits of the flags equal 2 and the composer can skip, the group is skipped
        // and no items are drawn.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SelectableOptions<Integer> selectableOptions = TabComponent.TAB_COUNT_PROPERTY;
            SelectableOptions<Integer> selectableOptions2 = selectableOptions;
            selectableOptions.collectState(composer);
            Object obj3 = selectableOptions2.collectState(composer);
            int intValue = ((Number) obj3).intValue();

            IndexRange indices = ClampUtils.intRange(0, intValue);
            ArrayList arrayList = new ArrayList(CollectionSizer.capacityFor(indices, 10));
            IndexRangeIterator it = indices.iterator();

            while (true) {
                if (!it.hasMore) {
                    break;
                }
                int nextInt = it.nextInt();
                IntStateHolder intStateHolder = this.selectedIndexState;
                // Selection is an exact index match; if the held value lies outside the range, no
                // item is selected.
                boolean z = nextInt == intStateHolder.getIntValue();
                String str = (String) TabComponent.LABEL_PROPERTY.collectState(composer);
                boolean booleanValue = ((Boolean) TabComponent.LOADING_PROPERTY.collectState(composer)).booleanValue();
                int intValue2 = ((Number) TabComponent.COUNT_PROPERTY.collectState(composer)).intValue();
                String str2 = "Mein Item " + nextInt;
                // A fixed group key keeps each item's remembered callback in a stable slot across
                // recompositions.
                composer.startReplaceableGroup(-1633490746);
                boolean changed = composer.changed(nextInt);
                Object nextSlot = composer.rememberedValue();

                // A new callback is created only when the index changed or the slot is still
                // empty; otherwise the stored one is reused, so the lambda keeps the same
                // identity.
                if (changed || nextSlot == UiComposer.ComposerKeys.EMPTY) {
                    nextSlot = new SelectTabAction(intStateHolder, nextInt);
                    composer.updateRememberedValue(nextSlot);
                }
                Callback0 onClick = (Callback0) nextSlot;
                composer.endReplaceableGroup();
                TabItems.tabItem(null, z, str, this.content, str2, booleanValue, intValue2, onClick, composer, 0, 1);
                arrayList.add(UnitValue.INSTANCE);
            }
        }
        return UnitValue.INSTANCE;
    }
}
