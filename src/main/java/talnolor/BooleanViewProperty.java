/*
 * View property for a Boolean flag: reads and writes go through TextStyleUtils.FlagAccess, and
 * change detection treats null as false.
 */
package talnolor;

import android.view.View;

public final class BooleanViewProperty extends TextStyleUtils.ViewProperty {
    @Override
    public final Object read(View v) {
        return TextStyleUtils.FlagAccess.get(v);
    }

    @Override
    public final void write(View v, Object value) {
        TextStyleUtils.FlagAccess.set(v, (Boolean) value);
    }

    @Override
    public final boolean valuesDiffer(Object obj, Object obj2) {
        Boolean first = (Boolean) obj;
        Boolean second = (Boolean) obj2;
        return !((first != null && first.booleanValue()) == (second != null && second.booleanValue()));
    }

    public BooleanViewProperty(int tagKey, Class type, int frameworkMinimumSdk, int contentChangeType) {
        super(tagKey, type, frameworkMinimumSdk, contentChangeType);
    }
}
