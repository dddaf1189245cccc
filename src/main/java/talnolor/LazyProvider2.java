/*
 * Supplies one of two list serializers chosen by kind: kind 0 gives a list of ErrorDto, and any
 * other kind gives a list of Location built through an enum serializer.
 */
package talnolor;

import kotlinx.serialization.KSerializer;

import de.talnolor.data.history.SmartLocationCandidateImpl;
import de.talnolor.model.Location;

import kotlin.jvm.internal.Reflection;

public final class LazyProvider2 implements NoArgFunction {
    public final int kind;

    public LazyProvider2(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ArrayListSerializer(ErrorDto.Serializer.INSTANCE);
            // Every kind other than 0, negative values included, reaches this Location case.
            default:
                SmartLocationCandidateImpl.Companion companion = SmartLocationCandidateImpl.Companion;
                return new ArrayListSerializer(new EnumSerializer2(Reflection.getOrCreateKotlinClass(Location.class), Location.LocationSerializer.instance, new KSerializer[0]));
        }
    }
}
