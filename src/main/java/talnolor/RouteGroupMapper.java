/*
 * Converts the server's map instances into MapInstance objects, in server order. For each instance
 * it resolves the optional GUI filter index, then each request reference index into the server's
 * request list. A MapRequest is built only once per mrid and kept in the source's filter cache, so
 * later references reuse it. A request's condition gives an optional condition set and a zoom
 * range, and its parameter indices are each resolved to filters.
 */
package talnolor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import de.talnolor.model.RequestFilter;
import de.talnolor.model.MapInstance;
import de.talnolor.model.MapRequest;
import de.talnolor.model.MapRequestCondition;
import de.talnolor.model.MapRequestConditionSet;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class RouteGroupMapper implements Function0<Object> {
    public final CondSetResolver source;

    public RouteGroupMapper(CondSetResolver source) {
        this.source = source;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CondSetResolver sourceL = this.source;
        ServerInfoResult serverInfoL = sourceL.getResult();
        Iterable<HciMapInstance> entryIterable = serverInfoL.getMapInstanceL();
        // Presizes from the iterable's size, or 10 when it is not a collection.
        ArrayList instanceArrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(entryIterable, 10));
        for (HciMapInstance entry : entryIterable) {
            String mruid = entry.getMid();
            Number filterId2 = entry.getGuiFltrX();
            RequestFilter filter = null;
            // An instance without a filter index gets a null filter.
            if (filterId2 != null) {
                FilterBuilder builder = sourceL.getRequestFilterParser();
                java.util.Set<String> list = Collections.emptySet();
                filter = builder.resolveFilter(filterId2.intValue(), list);
            }
            Iterable requestRefs = entry.getReqRefL();
            ArrayList requestsArrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(requestRefs, 10));
            // Each reference is an index into getMapRequestL, and an index outside that list
            // throws from get.
            for (Number intOrNull2: (Iterable<Number>) requestRefs) {
                int refKey = intOrNull2.intValue();
                // The cache lives on the source, so requests built in earlier invocations are
                // reused as well, and existing entries are never replaced here.
                LinkedHashMap map = sourceL.getFilterCache();
                String key = serverInfoL.getMapRequestL().get(refKey).getMrid();
                Object value = map.get(key);
                // A request built once is reused for every instance that refers to the same mrid.
                // A request type not listed keeps its own type.
                if (value == null) {
                    HciMapRequest request = serverInfoL.getMapRequestL().get(refKey);
                    String mruid2 = request.getMrid();
                    MapRequestType type = request.getType();
                    MapRequestType dataType;
                    // Each listed case maps the type to itself, so dataType always equals type.
                    switch (type) {
                        case LOCGEO:
                            dataType = MapRequestType.LOCGEO;
                            break;
                        case JNYGEO:
                            dataType = MapRequestType.JNYGEO;
                            break;
                        case FEAGEO:
                            dataType = MapRequestType.FEAGEO;
                            break;
                        case MAPLAY:
                            dataType = MapRequestType.MAPLAY;
                            break;
                    	default:
                        	dataType = type;
                        break;
                    }
                    HCIMapRequestCondition cnd = request.getCnd();
                    MapRequestCondition range = null;
                    if (cnd != null) {
                        Number condSetX = cnd.getCondSetX();
                        MapRequestConditionSet condition = null;
                        if (condSetX != null) {
                            java.util.List<Integer> condArrayList = Collections.emptyList();
                            // The condition set is resolved with an empty list; a condition
                            // without a set index keeps a null set but still carries its zoom
                            // range.
                            condition = sourceL.resolveCondSet(condSetX.intValue(), condArrayList);
                        }
                        int minP = cnd.getMinZoom();
                        int maxP = cnd.getMaxZoom();
                        // Without a condition there is no range at all.
                        range = new MapRequestCondition(condition, minP, maxP);
                    }
                    Iterable paramRefs = request.getParamL();
                    ArrayList paramsArrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(paramRefs, 10));
                    // Parameter indices are resolved in order through the same filter parser, each
                    // with an empty set.
                    for (Number intOrNull : (Iterable<Number>) paramRefs) {
                        paramsArrayList.add(sourceL.getRequestFilterParser().resolveFilter(intOrNull.intValue(), Collections.<String>emptySet()));
                    }
                    MapRequest mapRequest = new MapRequest(mruid2, dataType, range, paramsArrayList);
                    // The key equals the request's own mrid, since both come from the same list
                    // entry.
                    map.put(key, mapRequest);
                    value = mapRequest;
                }
                MapRequest cached = (MapRequest) value;
                requestsArrayList.add(cached);
            }
            // Requests keep reference order, and a repeated reference adds the same cached object
            // twice.
            instanceArrayList.add(new MapInstance(mruid, filter, requestsArrayList));
        }
        return instanceArrayList;
    }
}
