/*
 * Holds the paused state of storeUpdatedSettings on a TripSyncRepository. invokeSuspend records
 * the result, sets the sign bit of label and calls storeUpdatedSettings again with this object.
 * The fields settings, settingsList, request and service are left for the callee to fill and read;
 * this class does not touch them.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.mytrips.MyTripsNotificationsServiceImpl", f = "MyTripsNotificationsServiceImpl.kt", l = {188, 137, 139}, m = "storeUpdatedSettings")
public final class MyTripsSettingsContinuation 
	extends ContinuationImpl 
{
	public Object result;
	public int label;
	public final TripSyncRepository owner;
	public Object settings;
	public Object settingsList;
	public Mutex request;
	public TripSyncRepository service;
	
	public MyTripsSettingsContinuation(final TripSyncRepository tripSyncRepository, final ContinuationImpl continuation) {
		super(continuation);
		owner = tripSyncRepository;
	}

	@Override
	public Object invokeSuspend(final Object result) {
		this.result = result;
		final int label = this.label;
		this.label = (label | Integer.MIN_VALUE);
		return owner.storeUpdatedSettings(null, null, this);
	}
}
