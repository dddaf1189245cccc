/*
 * Serializable read-only view of web view settings: URL, user agent, and cache, cookie, header,
 * JavaScript and external-browser flags. A companion object builds its polymorphic serializer.
 */
package talnolor;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;

@Serializable
public interface WebviewParameters {
   CompanionObject Companion = CompanionObject.INSTANCE;

   boolean isCacheEnabled();

   String getUserAgent();

   String getUrl();

   boolean isCookiesEnabled();

   boolean isHeaderEnabled();

   boolean isJavascriptEnabled();

   boolean isOpenInBrowser();

   final class CompanionObject {
      public static final CompanionObject INSTANCE = new CompanionObject();

      /**
       * Each call builds a new sealed serializer for the two listed subclasses. The subclass array
       * and the serializer array must stay in the same order, so each class pairs with its own
       * serializer.
       */
      public final KSerializer<WebviewParameters> serializer() {
         KClass baseClass = Reflection.getOrCreateKotlinClass(WebviewParameters.class);
         KClass[] subclasses = new KClass[]{Reflection.getOrCreateKotlinClass(WebViewParams.class), Reflection.getOrCreateKotlinClass(WebviewDataImpl.class)};
         KSerializer[] serializers = new KSerializer[]{WebViewParams.Serializer.INSTANCE, WebviewDataImpl.Serializer.INSTANCE};
         Annotation[] annotations = new Annotation[0];
         return new SealedClassSerializer<>("de.talnolor.externallink.WebviewParameters", baseClass, subclasses, serializers, annotations);
      }
   }
}
