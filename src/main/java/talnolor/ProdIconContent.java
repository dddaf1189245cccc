/*
 * Composable content that builds one ListItemLine per configured item and hands the list to
 * ConfigFlowRow. Every value is read from SignetGroupStyle properties through the composer. The
 * item count and each item's additional label count come from those properties, so each list has
 * as many entries as they specify.
 */
package talnolor;

import java.util.ArrayList;
import java.util.List;

public final class ProdIconContent implements TwoArgFunction {
    public static final ProdIconContent instance = new ProdIconContent();

    @Override

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the change flags equal 2 and the composer allows skipping, the
        // whole body is skipped; otherwise both nested replace groups below must open and close in
        // pairs.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(457730785);
            // IntRange(1, n) is empty for n below 1, so a count of 0 gives an empty list, and a
            // count of 3 runs the loop three times.
            IntRange intRange = new IntRange(1, ((Number) SignetGroupStyle.itemCountProperty.read(composer)).intValue(), 1);
            ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(intRange, 10));
            IntProgressionIterator intIterator = intRange.iterator();
            while (intIterator.hasMore) {
                intIterator.nextInt();
                int i = de.talnolor.android.nxtcomponents.R.drawable.nxt_prod_ic;
                long value = ((Color3) SignetGroupStyle.meansOfTransportColorProperty.read(composer)).value;
                String str = (String) SignetGroupStyle.mainLabelProperty.read(composer);
                composer.startReplaceGroup(457738817);
                // For example, an additional label count of 2 reads additionalLabelProperty twice
                // and adds both values to this item's label list.
                IntRange intRange2 = new IntRange(1, ((Number) SignetGroupStyle.additionalLabelCountProperty.read(composer)).intValue(), 1);
                ArrayList arrayList2 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(intRange2, 10));
                IntProgressionIterator intIterator2 = intRange2.iterator();
                while (intIterator2.hasMore) {
                    intIterator2.nextInt();
                    arrayList2.add((String) SignetGroupStyle.additionalLabelProperty.read(composer));
                }
                composer.endReplaceGroup();
                long value2 = ColorFactory.fromArgb(4293685272L);
                long value3 = ColorFactory.fromArgb(4281558954L);
                long value4;
                List s = ArrayUtils2.listOf(new Color3(value2), new Color3(value3), new Color3(value4 = ColorFactory.fromArgb(4289287577L)));
                String str2 = (String) SignetGroupStyle.directionProperty.read(composer);
                String str3 = (String) SignetGroupStyle.descriptionProperty.read(composer);
                AnnotatedText originalText = str3 != null ? AnnotatedStringKt.plain(str3) : null;
                // An item without an end icon passes 0 as its icon resource.
                int i2 = ((Boolean) SignetGroupStyle.hasEndIconProperty.read(composer)).booleanValue() ? de.talnolor.android.nxtcomponents.R.drawable.nxt_info : 0;
                ItemVariant variant = (ItemVariant) SignetGroupStyle.variantProperty.read(composer);

                arrayList.add(new ListItemLine(i, "Icon", str, arrayList2, str2, null, null, originalText, null, null, i2, new Color3(value), s, false, null, variant, 25440));
            }
            composer.endReplaceGroup();
            ConfigFlowRow.ConfigFlowRow(null, arrayList, (Boolean) SignetGroupStyle.isSingleGroupProperty.read(composer), composer, 0, 1);
        }

        return Unit.INSTANCE;
    }
}
