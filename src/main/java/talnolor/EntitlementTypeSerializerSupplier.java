/*
 * Supplies one of three kotlinx serializers, chosen by kind: an enum serializer for
 * EntitlementType, the boolean serializer, or a sealed-class serializer for InitParametersDto.
 */
package talnolor;

import de.talnolor.data.ticketing.EntitlementMeta;
import de.talnolor.data.ticketing.EntitlementType;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.KSerializer;

public final class EntitlementTypeSerializerSupplier implements NoArgFunction {
    public final int kind;

    public EntitlementTypeSerializerSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                EntitlementMeta.Companion companion = EntitlementMeta.Companion;
                // The serial name is the fully qualified enum class name, and the constants come
                // from EntitlementType.values() in declaration order.
                return EnumSerializers.createSimpleEnumSerializer("de.talnolor.data.ticketing.EntitlementType", EntitlementType.values());
            }
            case 1:
                return BooleanSerializer.getInstance();
            // Any kind other than 0 or 1 lands here.
            default: {
                ReflectType orCreateKotlinClass = Reflection.getOrCreateKotlinClass(InitParametersDto.class);
                ReflectType[] reflectTypeArr = {Reflection.getOrCreateKotlinClass(GooglePayParams2.class)};
                // GooglePayParams2 is the only registered subclass, paired by array index with its
                // serializer.
                KSerializer[] observableFlowArr = {GooglePayParams2.GooglePayParamsSerializer.INSTANCE};
                Annotation[] annotationArr = new Annotation[0];
                SealedClassSerializer sealedClassSerializer = new SealedClassSerializer("de.rendavia.mobileservice.cartPrice.dto.InitParametersDto", orCreateKotlinClass, reflectTypeArr, observableFlowArr, annotationArr);
                return sealedClassSerializer;
            }
        }
    }
}
