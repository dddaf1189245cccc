/*
 * Chooses one XML streaming factory on the first call and keeps it in a volatile field, so later
 * calls return it without another lookup.
 */
package talnolor

import java.io.Reader
import java.util.ServiceConfigurationError
import java.util.ServiceLoader

/**
 * Resolves the [XmlStreamingFactory] from the service loader, from known implementations looked up by class name,
 * or falls back to a default factory.
 */
object XmlStreamingFactoryProvider : XmlStreamingBase(0) {
    @Volatile
    private var cachedFactory: XmlStreamingFactory? = null

    fun resolveFactory(): XmlStreamingFactory {
        // Concurrent first calls may each run the lookup; the volatile write makes whichever
        // factory is stored last visible.
        cachedFactory?.let {
            return it
        }

        // A broken service declaration raises ServiceConfigurationError, which is treated as no
        // service, so the class-name fallbacks still run.
        val serviceFactory = try {
            ServiceLoader.load(
                XmlStreamingFactory::class.java,
                XmlStreamingFactory::class.java.classLoader
            ).firstOrNull()
        } catch (e: ServiceConfigurationError) {
            null
        }

        val staxFactory = serviceFactory
            ?: try {
                // Only a missing class is caught; constructor errors or a failed cast reach the
                // caller.
                val factoryClass = Class.forName("nl.adaptivity.xmlutil.StAXStreamingFactory")
                factoryClass.getConstructor().newInstance() as XmlStreamingFactory
            } catch (e: ClassNotFoundException) {
                null
            }
            ?: try {
                val legacyClass = Class.forName("nl.adaptivity.xmlutil.AndroidStreamingFactory")
                legacyClass.getConstructor().newInstance() as XmlStreamingFactory
            } catch (e: ClassNotFoundException) {
                null
            }
            ?: DefaultStreamingFactory()

        cachedFactory = staxFactory
        return staxFactory
    }

    /**
     * Used when every lookup comes up empty; it wraps the given reader or writer directly.
     */
    class DefaultStreamingFactory : XmlStreamingFactory {
        override fun c(reader: Reader): XmlStreamReader =
            XmlStreamReader(reader)

        override fun d(
            writer: TextWriter,
            isRepairNamespaces: Boolean,
            xmlDeclMode: XmlDeclMode
        ): XmlStreamWriter = XmlStreamWriter(writer, isRepairNamespaces, xmlDeclMode)
    }
}
