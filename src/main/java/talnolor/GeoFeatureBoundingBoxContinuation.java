/*
 * Carries the suspended state of HciGeoFeatureService.geoFeatureGeoPosBoundingBox. On resumption
 * it stores the value, flags label and re-enters that method with null arguments and itself as
 * continuation.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.hci.service.HciGeoFeatureService", f = "HciGeoFeatureService.kt", l = 52, m = "geoFeatureGeoPosBoundingBox")
public final class GeoFeatureBoundingBoxContinuation extends ContinuationImpl {
	public int label;
	public Object result;
	public final HciGeoFeatureService owner;

	public GeoFeatureBoundingBoxContinuation(HciGeoFeatureService hciGeoFeatureService, ContinuationImpl continuation) {
		super(continuation);
		this.owner = hciGeoFeatureService;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		this.result = object;
		this.label |= Integer.MIN_VALUE;
		return this.owner.geoFeatureGeoPosBoundingBox(null, null, null, null, null, this);
	}
}
