/*
 * Passes its box scope to TrainBanner with a callback that is created once and then reused from
 * the composer's memory, unless the scope is unchanged and skipping is allowed.
 */
package talnolor

import androidx.compose.runtime.Composer

class BodyLambda : Function3<BoxScope, Composer, Int, Unit>
{
    companion object
    {
        val instance = BodyLambda()
    }

    override fun invoke(boxScope: BoxScope, composer: Composer, changed: Int)
    {
        var i = changed
        if (changed and 6 == 0) i = (changed or (if (composer.changed(boxScope)) 4 else 2))

        // Example: changed 16 with an unchanged scope gives i 18, and 18 and 19 is 18, so the
        // group is skipped; a changed scope gives 20, which recomposes.
        if (i and 19 == 18 && composer.skipping) composer.skipToGroupEnd()
        else
        {
            composer.startReplaceGroup(1849434622)
            var remembered = composer.rememberedValue()

            if (remembered === Composer.ComposerCompanion.ComposerEmpty)
            {
                remembered = IgnoreArgumentFunction()
                composer.updateRememberedValue(remembered)
            }

            val trainBannerPlaceholder = remembered as Function1<DefaultModel, Unit>

            composer.endReplaceGroup()
            TrainBanner(boxScope, trainBannerPlaceholder, composer, i and 14 or 48)
        }
    }
}
