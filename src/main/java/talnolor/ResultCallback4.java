/*
 * Callback that reports a string result on success and carries no details on error.
 */
package talnolor;

public interface ResultCallback4
{
    void onSuccess(String result);

    void onError();
}
