/*
 * Factory selected by kind: kind 0 builds a NamedProfile named spfEntitlementList for the
 * Screen2.SpfEntitlementList instance with a new ScreenDiscriminatorAnnotation array, and any
 * other kind returns SerializerProvider.create().
 */
package talnolor;

import java.lang.annotation.Annotation;

public final class ProviderFactory13 implements NoArgFunction {
    public final int kind;

    public ProviderFactory13(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Screen2.SpfEntitlementList spfEntitlementList = Screen2.SpfEntitlementList.INSTANCE;
                Annotation[] annotations = {new ScreenDiscriminatorAnnotation()};
                return new NamedProfile<>("spfEntitlementList", spfEntitlementList, annotations);
            }
            default:
                return SerializerProvider.create();
        }
    }
}
