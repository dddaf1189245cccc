/*
 * Registers singleton definitions into the module passed to invoke. Each definition is built by
 * de0 from the root scope a0f.c, a Kotlin class, an optional qualifier and a factory object, then
 * wrapped by mmf and added through module.a. Only yq7 is registered with a qualifier, and hpc's
 * definition is also bound to gpc. invoke returns ghi.a.
 */
package talnolor

import kotlin.jvm.internal.Reflection

class AppKoinModule : t36<ifb, ghi> {

    override fun invoke(module: ifb): ghi {
        // This qualifier is used only for the yq7 definition; every other definition passes null.
        val hashQualifier = nyd.a("sha256")
        val rootScope = a0f.c
        // Every definition below shares this kind.
        val kind = h39.Singleton
        module.a(mmf(de0(rootScope, Reflection.getOrCreateKotlinClass(yq7::class.java), hashQualifier, e0c(), kind)))
        module.a(mmf(de0(rootScope, Reflection.getOrCreateKotlinClass(ehi::class.java), null, h0c(), kind)))
        module.a(mmf(de0(rootScope, Reflection.getOrCreateKotlinClass(k9i::class.java), null, i0c(), kind)))
        module.a(mmf(de0(rootScope, Reflection.getOrCreateKotlinClass(bue::class.java), null, j0c(), kind)))
        module.a(mmf(de0(rootScope, Reflection.getOrCreateKotlinClass(h76::class.java), null, k0c(), kind)))
        module.a(mmf(de0(rootScope, Reflection.getOrCreateKotlinClass(f76::class.java), null, l0c(), kind)))
        module.a(mmf(de0(rootScope, Reflection.getOrCreateKotlinClass(jf9::class.java), null, m0c(), kind)))
        // Kept in a variable so that the gpc binding below refers to this same definition object
        // rather than to a new one.
        val bindingFactory = mmf(de0(rootScope, Reflection.getOrCreateKotlinClass(hpc::class.java), null, y0c.f(), kind))
        module.a(bindingFactory)
        // The same definition is also bound to gpc
        et3.a(v39(module, bindingFactory), Reflection.getOrCreateKotlinClass(gpc::class.java))
        module.a(mmf(de0(rootScope, Reflection.getOrCreateKotlinClass(t74::class.java), null, n0c(), kind)))
        module.a(mmf(de0(rootScope, Reflection.getOrCreateKotlinClass(a05::class.java), null, o0c(), kind)))
        module.a(mmf(de0(rootScope, Reflection.getOrCreateKotlinClass(z7d::class.java), null, p0c(), kind)))
        module.a(mmf(de0(rootScope, Reflection.getOrCreateKotlinClass(emi::class.java), null, f0c(), kind)))
        return ghi.a
    }

}
