/*
 * No-argument function whose id picks the result: 0 builds an enum serializer over
 * CookieEncoding's values, and any other id returns DefaultProvider.create().
 */
package talnolor;

public final class LazyValueSupplier implements NoArgFunction {
    public final int id;

    public LazyValueSupplier(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return EnumSerializer.createSerializer("io.ktor.http.CookieEncoding", CookieEncoding.values());
            default:
                return DefaultProvider.create();
        }
    }
}
