/*
 * Composable provider that loads the customer-id point-of-interest drawable through fb8.b and
 * returns it; a shared INSTANCE is provided.
 */
package talnolor;

public final class CustomerIdIconProvider implements h46 {
    public static final CustomerIdIconProvider INSTANCE = new CustomerIdIconProvider();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        uy1 composer = (uy1) obj;
        ((Number) obj2).intValue();
        composer.L(-880783951);
        k0d icon = fb8.b(composer, de.talnolor.android.nxtcomponents.R.drawable.nxt_attr_poi_customer_id);
        composer.F();
        return icon;
    }
}
