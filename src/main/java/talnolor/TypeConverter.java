package talnolor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Converts values from one type to another.
 */
public interface TypeConverter<F, T> {
	/**
	 * Convert a value from one type to another.
	 */
	T convert(F value);

	/**
	 * Creates {@link TypeConverter} instances based on a type.
	 */
	abstract class Factory {

		/**
		 * The default returns null, which means this factory does not handle the type.
		 */
		public TypeConverter stringConverter(Type type) {
			// default implementation
			return null;
		}

		/**
		 * Returns a {@link TypeConverter} for converting an HTTP response body to {@code type}, or {@code null} if {@code type} cannot be handled by this factory.
		 */
		public TypeConverter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, RestClient retrofit) {
			return null;
		}
	}
}
