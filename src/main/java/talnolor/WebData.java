/*
 * Content model whose implementations serialize under the name "de.talnolor.externallink.WebData".
 */
package talnolor;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;

@maf
public interface WebData extends ContentModel {
    WebDataCompanion Companion = WebDataCompanion.INSTANCE;

    String getReconstructionKey();

    final class WebDataCompanion {
        public static final WebDataCompanion INSTANCE = new WebDataCompanion();

        /**
         * Builds a new m3f on each call, listing WebviewDataImpl and WebviewTicketingParams with
         * their serializers in matching order.
         */
        public final x09<WebData> serializer() {
            return new m3f<>("de.talnolor.externallink.WebData", Reflection.getOrCreateKotlinClass(WebData.class), new j09[]{Reflection.getOrCreateKotlinClass(WebviewDataImpl.class), Reflection.getOrCreateKotlinClass(WebviewTicketingParams.class)}, new x09[]{WebviewDataImpl.Serializer.serializer, WebviewTicketingParams.Serializer.INSTANCE}, new Annotation[0]);
        }
    }
}
