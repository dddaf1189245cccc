/*
 * Formats a title for the selectable options in holder.
 */
package talnolor;

import kotlin.Pair;

/**
 * Returns the option's label or, if none is set, "name = value".
 */
public final class TitleFormatter implements UnaryFunction {
    public final SelectableOptions holder;

    public TitleFormatter(SelectableOptions holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object t) {
        Pair aVal = (Pair) t;
        SelectableOptions holder2 = holder;
        String labelStr = holder2.label;
        // A non-null label is returned as is, whatever the pair holds.
        if (labelStr != null) {
            return labelStr;
        }
        String name = holder2.name;
        String status;
        // A null second value reads as "not set"; for example, name "speed" with pair ("fast",
        // null) gives "speed = not set", while ("fast", 1) gives "speed = fast".
        if (aVal.second == null) {
            status = "not set";
        } else {
            status = (String) aVal.first;
        }
        return StringConcatUtil.joinThree(new StringBuilder(), name, " = ", status);
    }
}
