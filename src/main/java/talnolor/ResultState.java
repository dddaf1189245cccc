/*
 * Nine singleton states for an operation's result: idle, loading, success, empty, failure,
 * offline, expired, cancelled and retrying. Each state is a final nested subclass with one shared
 * INSTANCE, so callers can tell the states apart by identity or with instanceof. None of them
 * carries data.
 */
package talnolor;

public abstract class ResultState extends TypeKind {

    public static final class Cancelled extends ResultState {
        public static final Cancelled INSTANCE = new Cancelled();
    }

    public static final class Empty extends ResultState {
        public static final Empty INSTANCE = new Empty();
    }

    public static final class Expired extends ResultState {
        public static final Expired INSTANCE = new Expired();
    }

    public static final class Failure extends ResultState {
        public static final Failure INSTANCE = new Failure();
    }

    public static final class Idle extends ResultState {
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Loading extends ResultState {
        public static final Loading INSTANCE = new Loading();
    }

    public static final class Offline extends ResultState {
        public static final Offline INSTANCE = new Offline();
    }

    public static final class Retrying extends ResultState {
        public static final Retrying INSTANCE = new Retrying();
    }

    public static final class Success extends ResultState {
        public static final Success INSTANCE = new Success();
    }
}
