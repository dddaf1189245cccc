/*
 * Overrides pattern with a regex that matches one decimal digit.
 */
package talnolor

class DigitPattern : kb6() {
    override val pattern = "\\d"
}
