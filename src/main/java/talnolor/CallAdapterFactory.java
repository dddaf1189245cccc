/*
 * Supplies call adapters for methods whose return type is HttpCall. Other return types get null,
 * and a raw HttpCall throws. Otherwise the adapter is built for the first type argument and is
 * given the factory's callback executor, or null when the method carries MethodMarker3.
 * ExecutorCallbackCall wraps a delegate call so that enqueue reports both outcomes through the
 * executor, while every other method forwards straight to the delegate.
 */
package talnolor;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.Request;

public final class CallAdapterFactory extends CallAdapter.Factory {
   public final CallbackExecutor callbackExecutor;
   public CallAdapterFactory(CallbackExecutor callbackExecutor) {
      this.callbackExecutor = callbackExecutor;
   }

   @Override
   public final CallAdapter get(Type returnType, Annotation[] annotations) {
      CallbackExecutor executor = null;

      Class rawType = TypeUtils.getRawType(returnType);

      CallAdapter adapter;
      // Leaving notCall returns the null adapter, and leaving notParameterized falls through to
      // the throw.
      notCall: {
         Type responseType;
         notParameterized: {
            if (rawType != HttpCall.class) {
               adapter = null;
               break notCall;
            }

            if (!(returnType instanceof ParameterizedType)) {
               break notParameterized;
            }

            // For HttpCall<? extends Foo> the upper bound Foo becomes the response type.
            responseType = TypeUtils.getParameterUpperBound(0, (ParameterizedType) returnType);

            if (!(TypeUtils.isAnnotationPresent(annotations, MethodMarker3.class))) {
               executor = callbackExecutor;
            }

            adapter = new ExecutorCallAdapter(responseType, executor);
            return adapter;
         }

         throw new IllegalArgumentException("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
      }

      return adapter;
   }

   public static final class ExecutorCallbackCall<T> implements HttpCall<T> {
      public final Executor callbackExecutor;
      public final HttpCall<T> delegate;

      @Override
      public final void enqueue(ResponseCallback2<T> callback) {
         // Each outcome is posted to callbackExecutor, so the caller's callback runs there and not
         // on the thread the delegate reports on.
         ResponseCallback2 wrappedCallback = new ResponseCallback2<T>() {
            @Override
            public final void onResponse(HttpCall<T> call, HttpResponse2<T> response) {
               callbackExecutor.execute(new OnResponseRunnable(this, callback, response));
            }

            @Override
            public final void onFailure(HttpCall<T> call, Throwable t) {
               callbackExecutor.execute(new OnFailureRunnable(this, callback, t));
            }
         };
         this.delegate.enqueue(wrappedCallback);
      }

      @Override
      public final void cancel() {
         this.delegate.cancel();
      }

      @Override
      public final HttpCall<T> clone() {
         // The delegate is cloned and rewrapped with the same executor, so the clone keeps
         // dispatching callbacks the same way.
         HttpCall<T> cloned = this.delegate.clone();
         return new ExecutorCallbackCall<>(this.callbackExecutor, cloned);
      }

      @Override
      public final Request request() {
         return this.delegate.request();
      }

      @Override
      public final boolean isCanceled() {
         return this.delegate.isCanceled();
      }

      /**
       * This runs synchronously through the delegate and does not touch the executor.
       */
      @Override
      public final HttpResponse2<T> execute() {
         return this.delegate.execute();
      }

      public ExecutorCallbackCall(Executor callbackExecutor, HttpCall<T> delegate) {
         this.callbackExecutor = callbackExecutor;
         this.delegate = delegate;
      }
   }
}
