/*
 * Contract for a source with a version and a revision that offers suspendable fetch and sync, each
 * taking a transform function.
 */
package talnolor;

public interface VersionedDataSource 
{
	Object fetch(UnaryFunction transform, ContinuationImpl continuation);
	Integer getRevision();
	ProducerBuilder getSource();
	Object sync(TwoArgFunction transform, ContinuationImpl continuation);
	Integer getVersion();
}
