/*
 * Byte-level helpers over a chain of buffer segments: a lowercase hex digit table, decimal
 * digit-count bounds, a multi-segment byte comparison, strict line reading and a trie-driven
 * option matcher. The comparison and the matcher follow segment next links, and the matcher treats
 * a return to the head segment as the end of data.
 */
package talnolor

internal object OkioBytes {
  val HEX_DIGIT_BYTES: ByteArray = "0123456789abcdef".toByteArray(TextCharsets.UTF_8)

  /**
   * Entry n is the largest value with n decimal digits, with -1 at index 0. So the digit count of
   * a non-negative long is the first index whose bound it does not exceed: 500 exceeds 99 but not
   * 999, giving 3.
   */
  val LONG_DECIMAL_BOUNDS: LongArray = longArrayOf(
    -1L,
    9L,
    99L,
    999L,
    9999L,
    99999L,
    999999L,
    9999999L,
    99999999L,
    999999999L,
    9999999999L,
    99999999999L,
    999999999999L,
    9999999999999L,
    99999999999999L,
    999999999999999L,
    9999999999999999L,
    99999999999999999L,
    999999999999999999L,
    Long.Companion.MAX_VALUE,
  )

  /**
   * The chain must hold bytesLimit-1 bytes from segmentPos onward, or next!! throws.
   */
  fun rangeEquals(
    segment: Segment,
    segmentPos: Int,
    bytes: ByteArray,
    bytesLimit: Int,
  ): Boolean {
    var seg = segment
    var pos = segmentPos
    var limit = seg.limit
    var data = seg.data

    // Comparison starts at the second byte; the first one is not checked here.
    var i = 1
    while (i < bytesLimit) {
      if (pos == limit) {
        seg = seg.next!!
        data = seg.data
        pos = seg.pos
        limit = seg.limit
      }

      if (data[pos] != bytes[i]) {
        return false
      }

      pos++
      i++
    }

    return true
  }

  /**
   * limit is the index of the newline. For ab\r\n the limit is 3 and the byte at 2 is CR, so ab is
   * read and two bytes skipped; for ab\n the limit is 2 and one byte is skipped.
   */
  fun readUtf8LineStrict(buffer: Buffer2, limit: Long): String {
    // A line ending in "\r\n" drops both bytes, otherwise only the "\n" is skipped.
    if (limit > 0L) {
      val newline = limit - 1
      if (buffer.getByte(newline).toInt() == 13) {
        val result = buffer.readString(newline, TextCharsets.UTF_8)
        buffer.skip(2L)
        return result
      }
    }

    val result = buffer.readString(limit, TextCharsets.UTF_8)
    buffer.skip(1L)
    return result
  }

  /**
   * Each trie node starts with a count and a candidate result: a count of -n scans n bytes and is
   * followed by one next value, while n lists n bytes followed by n next values. A next value of
   * zero or more is the answer; a negative one is the negated offset of the following node. A
   * mismatch returns the last candidate seen, or -1 if none. An empty buffer or running out of
   * data gives -2 when mustMatch is set.
   */
  fun select(source: Buffer2, options: SelectOptions, mustMatch: Boolean): Int {
    val head = source.head ?: return if (mustMatch) -2 else -1

    var pos = head.pos
    var limit = head.limit
    val trie = options.trie
    var data = head.data
    var currentSegment: Segment? = head

    var result = -1
    var trieOffset = 0

    navigate@ while (true) {
      val scanOrSelect = trie[trieOffset]
      val possibleResult = trie[trieOffset + 1]
      trieOffset += 2
      if (possibleResult != -1) {
        result = possibleResult
      }

      // With no data left the walk stops, after recording this node's candidate.
      if (currentSegment == null) {
        break
      }

      var nextStep = 0
      var nextPos = 0
      if (scanOrSelect < 0) {
        // Scan node: every byte of the run has to match in order.
        val scanEnd = trieOffset - scanOrSelect
        while (true) {
          nextPos = pos + 1
          val b = data[pos].toInt() and 0xFF
          val next = trieOffset + 1
          if (b != trie[trieOffset]) {
            return result
          }
          val scanComplete = next == scanEnd

          if (nextPos == limit) {
            currentSegment = currentSegment!!.next!!
            nextPos = currentSegment.pos
            limit = currentSegment.limit
            data = currentSegment.data
            // Back at the head, all data has been read: mid-scan that ends the walk, but after the
            // final scan byte the next value is still used.
            if (currentSegment === head) {
              if (!scanComplete) {
                break@navigate
              }
              currentSegment = null
            }
          }

          if (scanComplete) {
            nextStep = trie[next]
            break
          }
          pos = nextPos
          trieOffset = next
        }
      } else {
        // Select node: the current byte picks one of the listed choices.
        nextPos = pos + 1
        val b = data[pos].toInt() and 0xFF
        val selectEnd = trieOffset + scanOrSelect
        while (true) {
          if (trieOffset == selectEnd) {
            return result
          }
          if (b == trie[trieOffset]) {
            nextStep = trie[trieOffset + scanOrSelect]
            if (nextPos == limit) {
              currentSegment = currentSegment!!.next!!
              nextPos = currentSegment.pos
              limit = currentSegment.limit
              data = currentSegment.data
              if (currentSegment === head) {
                currentSegment = null
              }
            }
            break
          }
          trieOffset++
        }
      }

      if (nextStep >= 0) {
        return nextStep
      }

      trieOffset = -nextStep
      pos = nextPos
    }

    return if (mustMatch) -2 else result
  }
}
