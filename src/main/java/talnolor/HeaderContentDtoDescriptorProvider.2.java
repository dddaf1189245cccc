/*
 * Creates a kotlinx sealed serializer rooted at HeaderContentDto.StyledTextHeaderContentDto whose
 * subtypes are TextContentDto, CountdownSecurityMethodHeaderContentDto and
 * CountupSecurityMethodHeaderContentDto. Each invoke builds a fresh SealedTypeSerializer from a
 * serial name, the root class, a subclass array and a serializer array listed in the same order.
 */
package talnolor;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.KSerializer;

public final class HeaderContentDtoDescriptorProvider implements NoArgFunction
{
    public HeaderContentDtoDescriptorProvider() {

    }

    /**
     * Builds the sealed serializer for HeaderContentDto.StyledTextHeaderContentDto with three subtypes.
     */
    @Override
    public final Object invoke()
    {
        ReflectType kClass = Reflection.getOrCreateKotlinClass(HeaderContentDto.StyledTextHeaderContentDto.class);
        // Order must line up with the serializers array: Text, then Countdown, then Countup.
        ReflectType[] kClasses = {
                Reflection.getOrCreateKotlinClass(HeaderContentDto.TextContentDto.class),
                Reflection.getOrCreateKotlinClass(HeaderContentDto.CountdownSecurityMethodHeaderContentDto.class),
                Reflection.getOrCreateKotlinClass(HeaderContentDto.CountupSecurityMethodHeaderContentDto.class)
        };
        // Index i here serializes the subclass at index i in kClasses; adding a subtype means
        // appending to both arrays at the same position.
        KSerializer[] serializers = {
                HeaderContentDto.TextContentDto.Serializer.INSTANCE,
                HeaderContentDto.CountdownSecurityMethodHeaderContentDto.Serializer.INSTANCE,
                HeaderContentDto.CountupSecurityMethodHeaderContentDto.Serializer.INSTANCE
        };
        Annotation[] annotationArr = new Annotation[0];
        // The serial name string goes into encoded output, so renaming it breaks reading data
        // written with the old name.
        return new SealedTypeSerializer<>("de.rendavia.mobility.ticket.common.HeaderContentDto.TextDto", kClass, kClasses, serializers, annotationArr);
    }
}
