/*
 * Supplies one of two objects by kind: the map serialization object for kind 0, or a serializer
 * for the sealed MapBehaviour hierarchy for any other kind. The sealed serializer receives the
 * base class, the nine known subclasses and one serializer per subclass. All of them sit under the
 * serial name of the base type.
 */
package talnolor;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;

public final class MapBehaviourFactory implements NoArgFunction {
    public final int kind;

    public MapBehaviourFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MapSerialization.create();
            default:
                KClassRef orCreateKotlinClass = Reflection.getOrCreateKotlinClass(MapBehaviour.class);
                // The subclass and serializer arrays are matched by index, so both must keep the
                // same length and order. Adding a behaviour means adding it at the same position
                // in both arrays and raising both sizes.
                KClassRef[] kClassArr = new KClassRef[9];
                kClassArr[0] = Reflection.getOrCreateKotlinClass(MapBehaviour.SelectCurrentFootwalkSection.class);
                kClassArr[1] = Reflection.getOrCreateKotlinClass(MapBehaviour.SelectLocation.class);
                kClassArr[2] = Reflection.getOrCreateKotlinClass(MapBehaviour.SelectStationFlyout.class);
                kClassArr[3] = Reflection.getOrCreateKotlinClass(MapBehaviour.ShowConnectionDetails.class);
                kClassArr[4] = Reflection.getOrCreateKotlinClass(MapBehaviour.ShowDirectionsFlyout.class);
                kClassArr[5] = Reflection.getOrCreateKotlinClass(MapBehaviour.ShowIndividualTransportDetails.class);
                kClassArr[6] = Reflection.getOrCreateKotlinClass(MapBehaviour.ShowJourneyDetails.class);
                kClassArr[7] = Reflection.getOrCreateKotlinClass(MapBehaviour.Zoom.class);
                kClassArr[8] = Reflection.getOrCreateKotlinClass(MapBehaviour.ZoomOnSection.class);

                // ShowIndividualTransportDetails takes no Serializer.INSTANCE here. Instead, this
                // serializer is built around its single INSTANCE and its fully qualified serial
                // name, with no annotations.
                SingletonSerializer singletonSerializer = new SingletonSerializer<>("de.talnolor.map.viewmodel.MapBehaviour.ShowIndividualTransportDetails", MapBehaviour.ShowIndividualTransportDetails.INSTANCE, new Annotation[0]);
                SerializerRef[] serializers =
                        new SerializerRef[9];
                serializers[0] = MapBehaviour.SelectCurrentFootwalkSection.Serializer.INSTANCE;
                serializers[1] = MapBehaviour.SelectLocation.Serializer.INSTANCE;
                serializers[2] = MapBehaviour.SelectStationFlyout.Serializer.INSTANCE;
                serializers[3] = MapBehaviour.ShowConnectionDetails.Serializer.INSTANCE;
                serializers[4] = MapBehaviour.ShowDirectionsFlyout.Serializer.INSTANCE;
                // Index 5 must stay the singleton serializer, to line up with
                // ShowIndividualTransportDetails at index 5 of the class array.
                serializers[5] = singletonSerializer;
                serializers[6] = MapBehaviour.ShowJourneyDetails.Serializer.INSTANCE;
                serializers[7] = MapBehaviour.Zoom.Serializer.INSTANCE;
                serializers[8] = MapBehaviour.ZoomOnSection.Serializer.INSTANCE;

                return new SealedTypeSerializer<>("de.talnolor.map.viewmodel.MapBehaviour", orCreateKotlinClass, kClassArr, serializers, new Annotation[0]);
        }
    }
}
