/*
 * An abstract base with two nested subclasses, Closed and OpenEnded, each exposing one shared
 * instance.
 */
package talnolor;

public abstract class RouteDestination extends TypeKind {

    public static final class Closed extends RouteDestination {
        public static final Closed instance = new Closed();
    }

    public static final class OpenEnded extends RouteDestination {
        public static final OpenEnded instance = new OpenEnded();
    }
}
