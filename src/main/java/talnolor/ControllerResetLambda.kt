/*
 * Callback that ignores the marker and sets the controller position to 1.
 */
package talnolor

class ControllerResetLambda(private val controller: ListController) : Function1<ContentMarker, Unit>
{
    override fun invoke(contentMarker: ContentMarker)
    {
        controller.setPosition(1)
    }
}
