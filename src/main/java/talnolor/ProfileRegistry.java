package talnolor;

/**
 * Source of every profile, returned together as one ProfileCollection.
 */
public interface ProfileRegistry 
{
	ProfileCollection getAll();
}
