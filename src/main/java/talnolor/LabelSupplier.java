/*
 * Lazy supplier whose result depends on kind: 0 gives a fixed label string, any other value an
 * enum serializer for LocationCellType.
 */
package talnolor;

public final class LabelSupplier implements NoArgFunction
{
    public final int kind;
    public LabelSupplier(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return "Undefined journey stop";
            default:
                // Every nonzero kind, including negatives, reaches this branch and builds a new
                // serializer from all LocationCellType values.
                return EnumSerializerFactory.create("de.talnolor.nxt.connection.via.LocationCellType", LocationCellType.values());
        }
    }
}
