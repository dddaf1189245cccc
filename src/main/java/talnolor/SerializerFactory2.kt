/*
 * Builds and returns a value on demand as a zero-argument function. It reads the parent context's
 * isoParser, passes it twice to codecConfig.config.f.i to obtain serialName, and passes all three
 * to codecConfig.config.g.c with a fresh ServerDelegate.
 */
package talnolor

internal class SerializerFactory2(val codecConfig: XmlDecoder.b, val parent: SerializerContext) : () -> Any?
{
    override operator fun invoke(): Any?
    {
        // Read once so that every argument slot below receives the same instance.
        val pFeatures = this.parent.isoParser

        // the parent info serves as both the serializer parent and the tag parent
        return this.codecConfig

            .config

            .f

            .i(

                pFeatures,

                pFeatures

            )

            .let { serialName ->

                this.codecConfig.config.g.c(

                    serialName,

                    pFeatures,

                    pFeatures,

                   false,

                    ServerDelegate(serialName,pFeatures, pFeatures, this.codecConfig, false)

                )
            }


    }
}
