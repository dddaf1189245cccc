package talnolor

/**
 * A view that takes part in a drag and drop of a [de.talnolor.ui.draganddrop.DragAndDropLayout]:
 * it is told when a drag enters, hovers over and leaves it, when something is dropped on it
 * (answering whether it takes the drop) and when the drag ends.
 */
interface DragTarget {
    fun onDragEnter()

    fun onDragHover()

    fun onDragExit()

    /** Returns whether the view takes what was dropped on it. */
    fun onDrop(): Boolean

    fun onDragEnd()
}
