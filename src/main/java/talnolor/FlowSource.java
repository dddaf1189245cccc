/*
 * Persistent key-to-mapper map that also reads values by key; get passes itself and the key to
 * KeyedReaders.read.
 */
package talnolor;

public interface FlowSource extends PersistentKeyMap<ValueKey<Object>, Mapper<Object>>, ScreenDataProvider, KeyedReader {

    @Override
    default Object get(ReadKey key) {
        return KeyedReaders.read(this, key);
    }

    PersistentLocalMap.Builder builder();

    PersistentLocalMap put(ReadKey key, Mapper value);
}
