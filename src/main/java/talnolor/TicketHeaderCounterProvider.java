/*
 * Builds, on each call, a new SealedClassSerializer for TicketHeaderCounterDto with two
 * subclasses, countdown and countup, and no annotations. The class array and the serializer array
 * pair by position, so their orders must stay matched.
 */
package talnolor;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.KSerializer;

public final class TicketHeaderCounterProvider implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new SealedClassSerializer<>("de.rendavia.mobility.ticket.common.HeaderContentDto.TicketHeaderCounterDto", Reflection.getOrCreateKotlinClass(HeaderContentDto.TicketHeaderCounterDto.class), new ReflectType[]{Reflection.getOrCreateKotlinClass(HeaderContentDto.CountdownSecurityMethodHeaderContentDto.class), Reflection.getOrCreateKotlinClass(HeaderContentDto.CountupSecurityMethodHeaderContentDto.class)}, new KSerializer[]{HeaderContentDto.CountdownSecurityMethodHeaderContentDto.CountdownSecurityMethodHeaderContentDtoSerializer.INSTANCE, HeaderContentDto.CountupSecurityMethodHeaderContentDto.CountupSecurityMethodHeaderContentDtoSerializer.INSTANCE}, new Annotation[0]);
    }
}
