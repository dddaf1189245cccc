/*
 * Implements k00 by computing a Long duration towards a target time, in the unit that m00.b
 * returns alongside that target. a and b measure from the current UTC instant, and c measures from
 * a given start. b and c first turn a ruc into the j00 input through m00.a.
 */
package talnolor

import java.time.Clock

class TravelDurationCalculator : k00 {
   // Any failure while computing a duration yields null
   override fun a(arrivalDepartureTime: j00): Long? {
      return try {
         // The pair's a is the target time and its b is the unit of the result.
         val pair = m00.b(arrivalDepartureTime)
         val target = pair.a as gm8
         val unit = pair.b as cxh
         val now = gm8(Clock.systemUTC().instant())
         im8.c(now, target, cj3.a, unit)
      } catch (e: Throwable) {
         null
      }
   }

   override fun b(originDestination: ruc): Long? {
      return a(m00.a(originDestination))
   }

   /**
    * Same as a, except that the start comes from l converted by gm8.a.a instead of the current
    * instant.
    */
   override fun c(l: Long, toOriginDestination: ruc): Long? {
      return try {
         val pair = m00.b(m00.a(toOriginDestination))
         val target = pair.a as gm8
         val unit = pair.b as cxh
         val start = gm8.a.a(l)
         im8.c(start, target, cj3.a, unit)
      } catch (e: Throwable) {
         null
      }
   }
}
