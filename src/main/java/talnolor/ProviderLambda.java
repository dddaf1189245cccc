/*
 * Returns a result that depends on kind. Kind 0 builds a NamedProfile named "tutorial" for the
 * Tutorial2 screen, carrying a single discriminator annotation, and any other value returns
 * SystemType.create().
 */
package talnolor;

import java.lang.annotation.Annotation;

public final class ProviderLambda implements Function0 {
    public final int kind;

    public ProviderLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Screen2.Tutorial2 tutorial2 = Screen2.Tutorial2.INSTANCE;
                Annotation[] elements = {new Screen2.ScreenDiscriminatorAnnotation()};
                return new NamedProfile<>("tutorial", tutorial2, elements);
            }
            default:
                return SystemType.create();
        }
    }
}
