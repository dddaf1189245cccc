/*
 * Supplies the profile for a tab, chosen by the id given at construction.
 */
package talnolor;

import java.lang.annotation.Annotation;

public final class NewsTabSupplier implements NoArgFunction {
    public final int id;

    public NewsTabSupplier(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        int i = this.id;
        // Only id 0 builds the trmNews profile with its discriminator annotation. Every other id
        // delegates to FallbackSupplier.
        if (i != 0) {
            return FallbackSupplier.get();
        }
        return new NamedProfile<>("trmNews", Screen.TrmNews.INSTANCE, new Annotation[]{new Screen$Discriminator$Impl()});
    }
}
