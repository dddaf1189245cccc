/*
 * Each invoke builds a fresh NamedProfile named eosMobileShop, pairing the EosMobileShop singleton
 * with a new ScreenAnnotation instance.
 */
package talnolor;

import java.lang.annotation.Annotation;

public final class EosMobileShopFactory implements NoArgFunction {
    @Override
    public final Object invoke() {
        Screen2.EosMobileShop setter = Screen2.EosMobileShop.INSTANCE;
        Annotation[] annotations = {new Screen2.ScreenAnnotation.Impl()};
        return new NamedProfile<>("eosMobileShop", setter, annotations);
    }
}
