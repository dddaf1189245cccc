/*
 * Exposes a shared Hints object whose static initialiser converts a fixed list of autofill hint
 * names through AutofillHints.toContentType. Only the result for "password" is kept, in
 * passwordHint.
 */
package talnolor;

public interface ContentType {
    /**
     * HINTS is not a compile-time constant, so reading it forces Hints to initialise, which runs
     * the conversions below once per class loader.
     */
    public static final Hints HINTS = Hints.INSTANCE;

    /**
     * INSTANCE is assigned before the static block runs, because static initialisers execute in
     * textual order.
     */
    public static final class Hints {
        public static final Hints INSTANCE = new Hints();
        /**
         * Assigned once, in the static block below; as a static final it cannot change afterwards.
         */
        public static final StringSetHolder passwordHint;

        static {
            // The calls run once, in this order; an exception from any of them fails Hints
            // initialisation, and later uses of the class then throw NoClassDefFoundError.
            AutofillHints.toContentType("username");
            passwordHint = AutofillHints.toContentType("password");
            AutofillHints.toContentType("emailAddress");
            AutofillHints.toContentType("newUsername");
            AutofillHints.toContentType("newPassword");
            AutofillHints.toContentType("postalAddress");
            AutofillHints.toContentType("postalCode");
            AutofillHints.toContentType("creditCardNumber");
            AutofillHints.toContentType("creditCardSecurityCode");
            AutofillHints.toContentType("creditCardExpirationDate");
            AutofillHints.toContentType("creditCardExpirationMonth");
            AutofillHints.toContentType("creditCardExpirationYear");
            AutofillHints.toContentType("creditCardExpirationDay");
            AutofillHints.toContentType("addressCountry");
            AutofillHints.toContentType("addressRegion");
            AutofillHints.toContentType("addressLocality");
            AutofillHints.toContentType("streetAddress");
            AutofillHints.toContentType("extendedAddress");
            AutofillHints.toContentType("extendedPostalCode");
            AutofillHints.toContentType("personName");
            AutofillHints.toContentType("personGivenName");
            AutofillHints.toContentType("personFamilyName");
            AutofillHints.toContentType("personMiddleName");
            AutofillHints.toContentType("personMiddleInitial");
            AutofillHints.toContentType("personNamePrefix");
            AutofillHints.toContentType("personNameSuffix");
            AutofillHints.toContentType("phoneNumber");
            AutofillHints.toContentType("phoneNumberDevice");
            AutofillHints.toContentType("phoneCountryCode");
            AutofillHints.toContentType("phoneNational");
            AutofillHints.toContentType("gender");
            AutofillHints.toContentType("birthDateFull");
            AutofillHints.toContentType("birthDateDay");
            AutofillHints.toContentType("birthDateMonth");
            AutofillHints.toContentType("birthDateYear");
            AutofillHints.toContentType("smsOTPCode");
        }
    }
}
