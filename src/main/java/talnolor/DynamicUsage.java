/*
 * Describes a usage entry through abstract accessors for status, code, times, alerts, title,
 * label, price segments, note and graphics. Serialization goes through ProviderSerializer, both
 * from the class annotation and from the companion's serializer method.
 */
package talnolor;

import java.util.List;
import kotlinx.serialization.KSerializer;

@Serializable(with = ProviderSerializer.class)
public abstract class DynamicUsage {
    public abstract Content getStatus();

    public abstract String getCode();

    public abstract UsageDescriptorDto<BaseResource> getTimes();

    public abstract UsageState getAlerts();

    public abstract String getTitle();

    public abstract String getLabel();

    public abstract List<UsagePriceInformation> getSegments();

    public abstract String getNote();

    public abstract Graphics getProvider();

    /**
     * Lets callers obtain the serializer without reflection; it returns the same instance named in
     * the annotation.
     */
    public final static class Companion {
        public final KSerializer<DynamicUsage> serializer() {
            return ProviderSerializer.INSTANCE;
        }
    }

    public static final Companion Companion = new Companion();
}
