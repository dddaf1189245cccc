/*
 * Unless the scope is unchanged and the composer may skip, calls BodyLevel1 with the scope, 0L and
 * the shared body lambda, whose state bits are set by 384.
 */
package talnolor

import androidx.compose.runtime.Composer

class ContentLambda : Function3<ContentScope, Composer, Int, Unit>
{
    companion object
    {
        val instance = ContentLambda()
    }

    override fun invoke(contentScope: ContentScope, composer: Composer, changed: Int)
    {
        var i = changed
        if (changed and 6 == 0) i = changed or (if (composer.changed(contentScope)) 4 else 2)

        if (i and 19 == 18 && composer.skipping) composer.skipToGroupEnd()
        else BodyLevel1(contentScope, 0L, ComposableSections.bodyLambda, composer, i and 14 or 384)
    }
}
