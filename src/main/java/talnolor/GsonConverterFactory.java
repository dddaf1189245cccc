/*
 * Retrofit converter factory whose converters are all backed by one Gson instance. Each converter
 * request looks up Gson's TypeAdapter for the requested type and wraps it, together with the Gson,
 * in a new request or response converter.
 */
package talnolor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public final class GsonConverterFactory extends Converter.Factory {
   public final Gson gson;

   public GsonConverterFactory(Gson gson) {
      this.gson = gson;
   }

   /**
    * Rejects a null Gson with NullPointerException before building the factory.
    */
   public static GsonConverterFactory create(Gson gson) {
      if (gson != null) {
         return new GsonConverterFactory(gson);
      } else {
         throw new NullPointerException("gson == null");
      }
   }

   @Override
   public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
      TypeToken token = TypeToken.get(type);
      Gson gson = this.gson;
      TypeAdapter adapter = gson.getAdapter(token);
      return new GsonResponseBodyConverter<>(gson, adapter);
   }

   @Override
   public final Converter requestBodyConverter(Type type) {
      TypeToken token = TypeToken.get(type);
      Gson gson = this.gson;
      TypeAdapter adapter = gson.getAdapter(token);
      return new GsonRequestBodyConverter<>(gson, adapter);
   }
}
