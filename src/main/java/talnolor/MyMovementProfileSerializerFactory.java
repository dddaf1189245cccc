/*
 * Factory whose result depends on the $kind given at construction. Kind 0 wraps the
 * MyMovementProfile singleton in a NamedProfile named "myMovementProfile" with a
 * ScreenDiscriminatorAnnotation. Every other kind returns FallbackProvider.provide().
 */
package talnolor;

import java.lang.annotation.Annotation;

public final class MyMovementProfileSerializerFactory implements NoArgFunction {
    public final int $kind;

    @Override
    public final Object invoke() {
        switch($kind) {
            case 0:
                    Screen.MyMovementProfile p = Screen.MyMovementProfile.INSTANCE;
                    Annotation[] ann = new Annotation[] { new ScreenDiscriminatorAnnotation() };
                    Object npro = new NamedProfile<>("myMovementProfile", p, ann);
                    return npro;
            default:
                return FallbackProvider.provide();
        }
    }

    public MyMovementProfileSerializerFactory(final int that) {
        this.$kind = that;
    }
}
