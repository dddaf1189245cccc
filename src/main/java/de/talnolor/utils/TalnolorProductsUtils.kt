@file:JvmName("TalnolorProductsUtils")

package de.talnolor.utils

/**
 * Returns a product set as integer generated from its binary String representation.
 *
 * @param fromString product set as String
 * @return 0 for invalid input, expected: 0 <= fromString <= Integer.MAX_VALUE
 */
fun getProductSetAsInt(fromString: String): Int {
    return try {
        // Parses base 2 after trimming, e.g. "101" gives 5; a string with any other character
        // gives 0.
        fromString.trim().toInt(2)
    } catch (e: NumberFormatException) {
        0
    }
}

/**
 * Returns a product set as String generated from its binary integer representation.
 *
 * @param productsAsInt product set as integer, expected: 0 <= productsAsInt <= Integer.MAX_VALUE
 * @return product set as String
 */
fun getProductSetAsString(productsAsInt: Int): String {
    // Negative values yield 32 digits, e.g. -1 gives 32 ones, which toInt(2) in getProductSetAsInt
    // rejects and maps to 0.
    return Integer.toBinaryString(productsAsInt).trim()
}
