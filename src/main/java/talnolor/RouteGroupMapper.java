package talnolor;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import de.talnolor.model.Filter;
import de.talnolor.model.MapInstance;
import de.talnolor.model.MapRequest;
import de.talnolor.model.MapRequestCondition;
import de.talnolor.model.MapRequestConditionSet;

/**
 * Builds MapInstance objects from the server info, resolving each request index through the shared
 * cache keyed by mrid.
 */
public final class RouteGroupMapper implements NoArgFunction {
    public final RouteGroupSource source;

    public RouteGroupMapper(RouteGroupSource source) {
        this.source = source;
    }

    @Override
    // talnolor.NoArgFunction
    public final Object invoke() {
        RouteGroupSource sourceL = this.source;
        ServerInfoResult serverInfoL = sourceL.serverInfo;
        Iterable<RouteGroupEntry> entryIterable = serverInfoL.getMapInstanceL();
        // Presizes the list to the iterable's size, or to 10 when the size is not known.
        ArrayList instanceArrayList = new ArrayList(CollectionUtils2.sizeOrDefault(entryIterable, 10));
        for (RouteGroupEntry entry : entryIterable) {
            String mruid = entry.getName();
            Number filterId2 = entry.getFilterId();
            Filter filter = null;
            if (filterId2 != null) {
                FilterBuilder builder = sourceL.filterBuilder;
                EmptySet list = EmptySet.INSTANCE;
                filter = builder.resolveFilter(filterId2.intValue(), list);
            }
            Iterable requestRefs = entry.getMapRequestIds();
            ArrayList requestsArrayList = new ArrayList(CollectionUtils2.sizeOrDefault(requestRefs, 10));
            for (Number intOrNull2: (Iterable<Number>) requestRefs) {
                int refKey = intOrNull2.intValue();
                LinkedHashMap map = sourceL.cache;
                // Refs are indexes into the server's map request list, so an index out of range
                // throws.
                String key = ((HciMapRequest) serverInfoL.getMapRequestL().get(refKey)).getMrid();
                Object value = map.get(key);
                // A request built once is reused for every instance that refers to the same mrid.
                // A request type not listed maps to UNKNOWN.
                if (value == null) {
                    HciMapRequest request = (HciMapRequest) serverInfoL.getMapRequestL().get(refKey);
                    String mruid2 = request.getMrid();
                    MapRequestType type = request.getType();
                    MapDataType dataType;
                    switch (type) {
                        case LOCGEO:
                            dataType = MapDataType.LOC_GEO_POS;
                            break;
                        case JNYGEO:
                            dataType = MapDataType.JNY_GEO_POS;
                            break;
                        case FEAGEO:
                            dataType = MapDataType.GEO_FEATURE;
                            break;
                        case MAPLAY:
                            dataType = MapDataType.MAP_LAYER;
                            break;
                    	default:
                        	dataType = MapDataType.UNKNOWN;
                        break;
                    }
                    HCIMapRequestCondition cnd = request.getCnd();
                    MapRequestCondition range = null;
                    if (cnd != null) {
                        Number condSetX = cnd.getCondSetX();
                        MapRequestConditionSet condition = null;
                        if (condSetX != null) {
                            EmptyList condArrayList = EmptyList.INSTANCE;
                            condition = sourceL.resolveCondition(condSetX.intValue(), condArrayList);
                        }
                        int minP = cnd.getMinZoom();
                        int maxP = cnd.getMaxZoom();
                        // Without a condition there is no range at all.
                        range = new MapRequestCondition(condition, minP, maxP);
                    }
                    Iterable paramRefs = request.getParamL();
                    ArrayList paramsArrayList = new ArrayList(CollectionUtils2.sizeOrDefault(paramRefs, 10));
                    for (Number intOrNull : (Iterable<Number>) paramRefs) {
                        paramsArrayList.add(sourceL.filterBuilder.resolveFilter(intOrNull.intValue(), EmptySet.INSTANCE));
                    }
                    MapRequest mapRequest = new MapRequest(mruid2, dataType, range, paramsArrayList);
                    map.put(key, mapRequest);
                    value = (MapRequest) mapRequest;
                }
                MapRequest cached = (MapRequest) value;
                requestsArrayList.add(cached);
            }
            instanceArrayList.add(new MapInstance(mruid, filter, requestsArrayList));
        }
        return instanceArrayList;
    }
}
