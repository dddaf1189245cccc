/*
 * Builds a NamedProfile called settings for the Settings2 singleton. Each call creates a new array
 * holding a new screen discriminator annotation.
 */
package talnolor;

import java.lang.annotation.Annotation;

public final class SettingsPageFactory implements NoArgFunction {
    @Override
    public final Object invoke() {
        Screen2.Settings2 settings = Screen2.Settings2.INSTANCE;
        Annotation[] annotations = {new Screen2.Descriptor.ScreenDiscriminatorAnnotation()};
        return new NamedProfile<>("settings", settings, annotations);
    }
}
