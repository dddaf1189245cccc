package talnolor

import com.welletix.abomodule.AboLib
import com.welletix.abomodule.AboStage
import com.welletix.abomodule.AboVariant
import de.talnolor.app.MainConfig

/**
 * Holds the app's one subscription library, built on first use from the configuration:
 * ABO_STAGE and ABO_VARIANT name an [AboStage] and an [AboVariant] constant. Without ABO_STAGE the
 * stage is [AboStage.NN], as in the library's own one-argument entry point.
 */
object AboModule {
    @JvmField
    val aboLib: Lazy<AboLib> = lazy {
        val config = MainConfig.instance
        val stage = AboStage.valueOf(config.getString("ABO_STAGE", AboStage.NN.name))
        val variant = AboVariant.valueOf(config.getString("ABO_VARIANT", AboVariant.NAVIGATOR_V2.name))
        AboLib(stage, variant)
    }
}
