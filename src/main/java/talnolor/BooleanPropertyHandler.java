/*
 * Adapts a boolean view flag to the generic ViewAccessibility.PropertyHandler, reading and writing
 * it through ViewAccessibility.BooleanFlag.
 */
package talnolor;

import android.view.View;

public final class BooleanPropertyHandler extends ViewAccessibility.PropertyHandler
{
    public BooleanPropertyHandler(int propertyId, Class propertyType, int attrId, int getterResId)
    {
        super(propertyId, propertyType, attrId, getterResId);
    }

    @Override
    public final Object readValue(View view) {
        return ViewAccessibility.BooleanFlag.get(view);
    }

    @Override
    public final void writeValue(View view, Object value) {
        Boolean bool = (Boolean) value;
        ViewAccessibility.BooleanFlag.set(view, bool);
    }

    @Override
    public final boolean hasChanged(Object a, Object b) {
        Boolean boolA = (Boolean) a;
        Boolean boolB = (Boolean) b;
        // Null counts as false, so (null, false) reports no change and (null, true) reports a
        // change.
        boolean valA = boolA != null && boolA;
        boolean valB = boolB != null && boolB;
        return valA != valB;
    }

}
