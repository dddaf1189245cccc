/*
 * Builds a new sealed-class serializer for the Geometry base type named by the string on each
 * invoke.
 */
package talnolor;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;

public final class GeometrySerializer implements NoArgFunction {
    @Override
    public final Object invoke() {
        ReflectType geometryClass = Reflection.getOrCreateKotlinClass(LazySerializableBase.class);
        ReflectType pointGeometryClass = Reflection.getOrCreateKotlinClass(PointGeometry.class);
        ReflectType lineStringClass = Reflection.getOrCreateKotlinClass(LineString.class);
        ReflectType multiLineStringClass = Reflection.getOrCreateKotlinClass(MultiLineString.class);
        ReflectType multiPointClass = Reflection.getOrCreateKotlinClass(MultiPoint.class);
        // The subclass array and the serializer array are matched by position, seven each. A new
        // geometry type must go into both at the same index. No class annotations are passed.
        return new SealedClassSerializer<>("de.talnolor.haconmap.api.geojson.Geometry", geometryClass, new ReflectType[]{pointGeometryClass, lineStringClass, multiLineStringClass, multiPointClass, Reflection.getOrCreateKotlinClass(MultiPolygon.class), Reflection.getOrCreateKotlinClass(Point2.class), Reflection.getOrCreateKotlinClass(Polygon2.class)}, new KSerializer[]{PointGeometry.Serializer.INSTANCE, LineString.LineStringSerializer.INSTANCE, MultiLineString.Serializer.INSTANCE, MultiPoint.Serializer.INSTANCE, MultiPolygon.MultiPolygonSerializer.INSTANCE, Point2.PointSerializer.INSTANCE, Polygon2.Serializer.INSTANCE}, new Annotation[0]);
    }
}
