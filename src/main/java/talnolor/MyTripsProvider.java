/*
 * Supplies one of two objects by kind. Kind 0 builds a variants descriptor for the my-trips
 * screen, tagged with a discriminator annotation. Any other kind returns the created screen
 * serializers.
 */
package talnolor;

import java.lang.annotation.Annotation;

public final class MyTripsProvider implements NoArgFunction {
    public final int kind;

    public MyTripsProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Screen.MyTrips2 myTrips = Screen.MyTrips2.INSTANCE;
                Annotation[] annotations = {new Screen.Discriminator.Impl()};
                return new VariantsFactory2<>("myTrips", myTrips, annotations);
            default:
                return ScreenSerializers.create();
        }
    }
}
