/*
 * Supplies, on each invoke, a NamedProfile named "departures" that holds the Screen2.Departures
 * singleton and one ScreenDiscriminatorAnnotation.
 */
package talnolor;

import java.lang.annotation.Annotation;

public final class DeparturesFactory implements NoArgFunction {
    @Override
    public final Object invoke() {
        Screen2.Departures departures = Screen2.Departures.INSTANCE;
        // A new one-element array is built on every call, so returned profiles never share an
        // array.
        Annotation[] annotationArray = new Annotation[1];
        annotationArray[0] = new Screen2.Discriminator.ScreenDiscriminatorAnnotation();
        return new NamedProfile<>("departures", departures, annotationArray);
    }
}
