/*
 * A state with two nested variants, Logo and the None singleton, each with its own value equality
 * and fixed toString text.
 */
package talnolor;

public abstract class LogoState {

    public static final class Logo extends LogoState {
        @Override
        public final boolean equals(Object obj) {
            // Every Logo equals every other Logo, since no field is compared; this matches the
            // fixed text that toString returns.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Logo)) {
                return false;
            }
            ((Logo) obj).getClass();
            return true;
        }

        @Override
        public final int hashCode() {
            Integer.hashCode(0);
            throw null;
        }

        @Override
        public final String toString() {
            return "Logo(logo=0, logoAnimation=null)";
        }

    }

    public static final class None extends LogoState {
        public static final None INSTANCE = new None();

        @Override
        public final boolean equals(Object obj) {
            // Equality is by type, so any None instance equals INSTANCE, not just the same
            // reference.
            if (this == obj) {
                return true;
            }
            return !(obj instanceof None) ? false : true;
        }

        @Override
        public final int hashCode() {
            return -2026248212;
        }

        @Override
        public final String toString() {
            return "None";
        }
    }
}
