package talnolor;

/**
 * A lifecycle-bound source of connection request parameters, exposed as a stream.
 */
public interface ItemSelector<T> {
    void resume();

    void select(ConnectionRequestParams params);

    void pause();

    void clear();

    ValueStream<ConnectionRequestParams> items();

    void release();
}
