/*
 * Character and phone-string helpers; limitPhoneDigits may cut leading characters from a long
 * signed number whose dash comes late and that starts with zeros.
 */
package talnolor

object PhoneNumberNormalizer {
    fun isDigit(c: Char): Boolean {
        // ':' comes right after '9' in ASCII, so this accepts exactly '0' through '9'.
        return '0' <= c && c < ':'
    }

    fun limitPhoneDigits(maxLength: Int, phoneNumber: String): String {
        // The template string is 12 characters long, so any input shorter than 12 + maxLength
        // comes back unchanged.
        if (phoneNumber.length < ("+00 00 00000").length + maxLength)
            return phoneNumber

        if (phoneNumber[0] in "+-") {
            val dashIndex = phoneNumber.indexOf('-', 1)

            if (dashIndex < ("+00 00 00000").length)
                return phoneNumber

            // counts the zeros that directly follow the leading sign
            var numZerosAhead = 0
            while (phoneNumber[numZerosAhead + 1] == '0') {
                numZerosAhead++
            }

            // Example: "+0001234567890-1" has its dash at 14 and three zeros, and 14 - 3 = 11 <
            // 12, so endIndex is 4 and the result keeps the sign plus the ten characters before
            // the dash: "+1234567890-1".
            if (dashIndex - numZerosAhead < ("+00 00 00000").length) {
                val endIndex = dashIndex - 10
                if (endIndex < 1)  {
                    throw IndexOutOfBoundsException("End index ($endIndex) is less than start index (1).")
                }
                val charSequence2 = if (endIndex == 1) {
                    phoneNumber.subSequence(0, phoneNumber.length)
                } else {
                    val removedCount = dashIndex - 11
                    val sb = StringBuilder(phoneNumber.length - removedCount)
                    sb.append(phoneNumber, 0, 1)
                    sb.append(phoneNumber, endIndex, phoneNumber.length)
                    sb
                }
                return charSequence2.toString()
            }
        }
        return phoneNumber
    }
}
