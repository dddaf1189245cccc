package talnolor

import org.koin.dsl.module

/** The parts that the live navigation's screen reads. */
val liveNavigationUiModule = module {
    single { EtaCheckerHolder(get()) }
}
