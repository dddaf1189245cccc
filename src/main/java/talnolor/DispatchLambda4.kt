/*
 * Builds a no-argument lambda chosen by class id: 0 clears the caller's g, then runs a inside a
 * trace section; other ids read y from sa3.
 */
package talnolor

import android.os.Trace

private fun DispatchLambda4(
    `$classId`: Int,
    `$caller`: Any?,
) = when (`$classId`) {
    0 -> { -> {
        `$caller` as tde
        `$caller`.g = null
        Trace.beginSection("OnPositionedDispatch")
        try {
            `$caller`.a()
        } finally {
            Trace.endSection()
        }
        Unit
    }()
    }
    else -> { -> (`$caller` as sa3).y
    }
}
