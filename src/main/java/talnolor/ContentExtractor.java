/*
 * Maps connection request parameters to their destination and maps null to null; a non-null
 * argument of another type fails the cast.
 */
package talnolor;

public final class ContentExtractor implements UnaryFunction {

    @Override
    public final Object invoke(Object object) {
        ConnectionRequestParams params = (ConnectionRequestParams) object;

        return params != null ? params.getDestination() : null;
    }
}
