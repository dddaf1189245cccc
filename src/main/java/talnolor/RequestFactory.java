/*
 * Creates a request from annotated text, and Instances holds one shared default factory.
 */
package talnolor;

public interface RequestFactory {
    final class Instances {
        public static final DefaultRequestFactory FACTORY = new DefaultRequestFactory();
    }

    Request createRequest(AnnotatedText annotatedText);
}
