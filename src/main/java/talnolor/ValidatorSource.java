/*
 * Validator contract: accepts reports whether a given string passes, and DEFAULT supplies a shared
 * DefaultValidator instance.
 */
package talnolor;

public interface ValidatorSource {

    DefaultValidator DEFAULT = new DefaultValidator();

    boolean accepts(String whatToValidate);

}
