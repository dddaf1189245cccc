package talnolor

/**
 * Checks whether the string is a valid numeric value.
 */
fun String.isNumeric(): Boolean {
  var hasDecimal = false
  var allowSigns = false

  var index = 0
  var endIndex = length - 1
  var hasDigits = false

  // skip leading spaces
  while (index <= endIndex && get(index) <= ' ') {
    index++
  }
  if (index > endIndex) {
    return false
  }

  // skip trailing spaces
  while (endIndex > index && get(endIndex) <= ' ') {
    endIndex--
  }

  // At most one sign is allowed, and a lone sign returns false.
  if (get(index) == '+' || get(index) == '-') {
    index++
  }
  if (index > endIndex) {
    return false
  }

  // hexadecimal prefix 0x or 0X
  if (get(index) == '0') {
    // A bare 0, with or without a sign, is numeric.
    if (index + 1 > endIndex) {
      return true
    }
    // or 0x20 lowercases an ASCII letter, so both 0x and 0X match.
    if ((get(index + 1).code or 0x20) == 'x'.code) {
      index += 2
      var zeroIndex = index
      while (zeroIndex <= endIndex &&
        (get(zeroIndex) in '0'..'9' || (get(zeroIndex).code or 0x20) in 'a'.code..'f'.code)
      ) {
        zeroIndex++
      }

      hasDigits = zeroIndex != index
      // A hex value must carry a p exponent, so 0x1F returns false while 0x1Fp0 returns true.
      if (zeroIndex > endIndex) {
        return false
      }
      if (get(zeroIndex) == '.') {
        zeroIndex++
        var fractionIndex = zeroIndex
        while (fractionIndex <= endIndex &&
          (get(fractionIndex) in '0'..'9' || (get(fractionIndex).code or 0x20) in 'a'.code..'f'.code)
        ) {
          fractionIndex++
        }
        hasDecimal = fractionIndex != zeroIndex
        zeroIndex = fractionIndex
      }

      // a hexadecimal value needs digits and an exponent
      if (!hasDigits && !hasDecimal || zeroIndex > endIndex) {
        return false
      }

      index = zeroIndex
      // From here allowSigns means hex mode: the decimal block is skipped and p, not e, is
      // required.
      allowSigns = true
    }
  }

  if (!allowSigns) {
    // skip leading digits, we can have 0 digits prior
    // to decimal point and if there are some, mark it
    var localIndex1 = index
    while (localIndex1 <= endIndex && get(localIndex1) in '0'..'9') {
      localIndex1++
    }

    hasDigits = localIndex1 != index

    // return if we have all digits
    if (localIndex1 > endIndex) {
      return true
    }

    if (get(localIndex1) == '.') {
      localIndex1++
      index = localIndex1
      while (index <= endIndex && get(index) in '0'..'9') {
        index++
      }

      // found digits after decimal point?
      hasDecimal = index != localIndex1
    } else {
      index = localIndex1
    }

    if (!hasDigits && !hasDecimal) {
      // check special values which are valid, i.e., Infinity
      // and NaN
      val nanInf = when (endIndex) {
        index + 2 -> "NaN"
        index + 7 -> "Infinity"
        else -> null
      }
      index = if (nanInf == null || indexOf(nanInf, index, false) != index) -1 else endIndex + 1
    }

    if (index == -1) {
      return false
    }
    if (index > endIndex) {
      return true
    }
  }

  // Exponent part: 1.5e-3 is true, while 1e and 1e+ are false.
  var value = index + 1
  val exponent = get(index).code or 0x20
  if (exponent != (if (allowSigns) 'p' else 'e').code) {
    // only a decimal value may end with a single D or F
    return !allowSigns && (exponent == 'f'.code || exponent == 'd'.code) && value > endIndex
  }

  // we have the exponent, followed by + or -, check range
  if (value > endIndex) {
    return false
  }

  if (get(value) == '+' || get(value) == '-') {
    // Skips both the exponent letter and its sign.
    value = index + 2

    // no point in going further
    if (value > endIndex) {
      return false
    }
  }

  while (value <= endIndex && get(value) in '0'..'9') {
    value++
  }

  // end of string?
  if (value > endIndex) {
    return true
  }

  if (value == endIndex) {
    // it may end with D or F
    val suffix = get(value).code or 0x20
    return suffix == 'f'.code || suffix == 'd'.code
  }

  return false
}

/**
 * Throws a [NumberFormatException] naming the invalid input.
 *
 * @param input
 * @throws NumberFormatException
 */
fun throwInvalidNumber(input: String): Nothing =
  throw NumberFormatException("Invalid number format: '${input}'")

/**
 * Returns the double value of the string, or null if it is not a valid number.
 */
fun String.toDoubleOrNull(): Double? {
  try {
    if (isNumeric()) {
      // Double.parseDouble also trims chars up to ' ', matching isNumeric; any
      // NumberFormatException it still throws yields null.
      return java.lang.Double.parseDouble(this)
    }
  } catch (e: NumberFormatException) {
  }
  return null
}

/**
 * Returns the decimal int value of the string, or null if it is not a valid int.
 */
fun String.toIntOrNull(): Int? {
  val length = length
  if (length == 0) {
    return null
  }

  val firstChar = this[0]
  val start: Int
  val isNegative: Boolean
  // Digits are summed as a negative number because Int.MIN_VALUE has no positive counterpart;
  // limit is the lowest total allowed.
  var limit = -Int.MAX_VALUE
  if (firstChar < '0') {
    // A sign alone, or any other char below '0', is rejected.
    if (length == 1) {
      return null
    }
    start = 1
    if (firstChar == '+') {
      isNegative = false
    } else if (firstChar == '-') {
      isNegative = true
      limit = Int.MIN_VALUE
    } else {
      return null
    }
  } else {
    start = 0
    isNegative = false
  }

  // (-Int.MAX_VALUE) / 36, narrowed to the base 10 limit on first use
  val limitForMaxRadix = -59652323
  var limitBeforeMul = limitForMaxRadix
  var result = 0
  for (i in start until length) {
    // Character.digit also accepts non-ASCII Unicode decimal digits.
    val digit = Character.digit(this[i].code, 10)
    if (digit < 0) {
      return null
    }
    // The first time result drops below -59652323, the bound narrows to limit / 10 = -214748364.
    // Crossing that bound again means the next multiply would overflow.
    if (result < limitBeforeMul) {
      if (limitBeforeMul != limitForMaxRadix) {
        return null
      }
      limitBeforeMul = limit / 10
      if (result < limitBeforeMul) {
        return null
      }
    }
    result *= 10
    // Checks result - digit >= limit without overflowing. For example, 2147483648 fails since
    // -2147483640 < -2147483639, but -2147483648 reaches Int.MIN_VALUE.
    if (result < limit + digit) {
      return null
    }
    result -= digit
  }

  return if (isNegative) result else -result
}

/**
 * Returns the decimal long value of the string, or null if it is not a valid long.
 */
fun String.toLongOrNull(): Long? {
  val length = length
  if (length == 0) {
    return null
  }

  val firstChar = this[0]
  var start = 0
  val isNegative: Boolean
  var limit = -Long.MAX_VALUE
  if (firstChar < '0') {
    if (length == 1) {
      return null
    }
    start = 1
    if (firstChar == '+') {
      isNegative = false
    } else if (firstChar == '-') {
      isNegative = true
      limit = Long.MIN_VALUE
    } else {
      return null
    }
  } else {
    isNegative = false
  }

  // (-Long.MAX_VALUE) / 36, narrowed to the base 10 limit on first use
  val limitForMaxRadix = -256204778801521550L
  var limitBeforeMul = limitForMaxRadix
  var result = 0L
  for (i in start until length) {
    val digit = Character.digit(this[i].code, 10)
    if (digit < 0) {
      return null
    }
    // Same bounds as the Int version with Long limits; limit / 10 here is -922337203685477580.
    if (result < limitBeforeMul) {
      if (limitBeforeMul != limitForMaxRadix) {
        return null
      }
      limitBeforeMul = limit / 10
      if (result < limitBeforeMul) {
        return null
      }
    }
    result *= 10
    if (result < limit + digit) {
      return null
    }
    result -= digit
  }

  return if (isNegative) result else -result
}
