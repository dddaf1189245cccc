package talnolor;

/**
 * Gives the log tag that a class writes its log lines under.
 */
public final class LogTagProvider {

    private LogTagProvider() {
    }

    public static final class Factory {

        private Factory() {
        }

        /**
         * The tag of a class is its simple name.
         */
        public static String getTag(Class<?> cls) {
            return cls.getSimpleName();
        }
    }
}
