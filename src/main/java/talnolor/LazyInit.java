/*
 * Builds one of three values, chosen by kind. Kind 0 gives a pattern that matches a hyphen, slash
 * or space, kind 1 gives LazyDefaults.create(), and any other kind gives a serializer for lists of
 * lists of coordinate arrays.
 */
package talnolor;

import java.util.regex.Pattern;

public final class LazyInit implements NoArgFunction {
    public final int kind;

    public LazyInit(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Pattern.compile("[-/ ]");
            case 1:
                return LazyDefaults.create();
            default:
                return new ArrayListSerializer(new ArrayListSerializer(CoordinateArraySerializer.instance));
        }
    }
}
