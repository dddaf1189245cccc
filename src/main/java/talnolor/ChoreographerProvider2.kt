/*
 * Singleton whose nested holder takes the Choreographer of whichever thread constructs it.
 */
package talnolor

import android.view.Choreographer

object ChoreographerProvider2 : EmptyMarker6 {

    class ChoreographerHolder {
        val choreographer: Choreographer = Choreographer.getInstance()
    }

}
