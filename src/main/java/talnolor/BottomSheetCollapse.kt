package talnolor

/**
 * Callback that collapses the given owner if it is expanded.
 */
internal object BottomSheetCollapse : (Any?) -> Unit
{
        override fun invoke(p1: Any?)
        {
                // Any argument that is not an AndroidOwner throws ClassCastException.
                p1 as AndroidOwner
                // A sheet that is not expanded is left unchanged.
                if (p1.isExpanded())
                {
                        p1.collapse()
                }
        }
}
