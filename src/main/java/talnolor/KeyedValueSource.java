/*
 * Contract for a value named by a string key and loaded asynchronously from a Context and a Bundle
 * through a coroutine continuation.
 */
package talnolor;

import android.content.Context;
import android.os.Bundle;

import kotlin.coroutines.Continuation;

public interface KeyedValueSource<T> {
	String getKey();

	Object getValue(Context context, Bundle bundle, Continuation<? super T> continuation);
}
