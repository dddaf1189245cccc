/*
 * Koin module that registers one shared instance each of two services.
 */
package talnolor

import org.koin.dsl.module

val serviceModule = module {

    single { TalnolorDataTypesMapping208() }

    single { RouteReconstructHashSignerImpl() }
}
