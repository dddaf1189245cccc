/*
 * Composable body that builds one numbered form input for each label in the configured count and
 * lays them out in a FormInputRow sized from LabelSettings.
 */
package talnolor;

import java.util.ArrayList;

public final class LabelListContent implements TwoArgFunction {
    public static final LabelListContent INSTANCE = new LabelListContent();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Skips when the low two bits of the changed flags equal 2 and the composer allows
        // skipping.
        if ((3 & ((Number) p2).intValue()) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            int label = ((Number) LabelSettings.count.evaluate(composer)).intValue();
            ArrayList list = new ArrayList();
            int i2 = 0;
            // Numbers start at 1: a count of 3 yields inputs formatted from 1, 2 and 3, and a
            // count of 0 yields an empty row.
            while (i2 < label) {
                int i = i2 + 1;
                list.add(new FormInputConfig(Messages.format(i, "Label "), null, null, 67108607));
                i2 = i;
            }
            FormInputRowKt.FormInputRow(null, list, (FormRowSize) LabelSettings.rowSize.evaluate(composer), composer, 0, 1);
        }
        return Unit.INSTANCE;
    }
}
