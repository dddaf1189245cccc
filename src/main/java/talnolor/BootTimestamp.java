/*
 * Protobuf-lite message class. The lite base class calls l to get new instances, builders, the
 * shared default instance, a lazily created parser and the field-name list that describes the
 * message. The default instance is built and registered when the class loads, and every builder
 * starts from it.
 */
package talnolor;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Lite protobuf message holding network, system and elapsed realtime timestamps, plus an optional
 * boot count and boot id.
 */
public final  class BootTimestamp extends
        GeneratedMessageLite<
                BootTimestamp, BootTimestamp.BootTimestampBuilder>
        implements MessageLiteOrBuilder {
    public int bootCount_;
    public long elapsedRealtime_;
    public long networkTimestamp_;
    public long systemTimestamp_;
    public boolean hasBootCount_;
    public String bootId_ = "";
    public boolean hasBootId_;
    public static final BootTimestamp defaultInstance;
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;

    static {
        defaultInstance = new BootTimestamp();
        GeneratedMessageLite.registerDefaultInstance(
                BootTimestamp.class, defaultInstance);
    }


    /**
     * Dispatches on the MethodToInvoke ordinal; any ordinal not listed reaches throw null, which
     * raises a NullPointerException.
     */
    @Override
    public final Object l(
            GeneratedMessageLite.MethodToInvoke method,
            GeneratedMessageLite lite) {
        switch (method.ordinal()) {
            case 3: {
                return new BootTimestamp();
            }
            case 0: {
                // Ordinal 0 asks for the memoized initialization state; returning 1 reports every
                // instance as initialized.
                return (byte) 1;
            }
            case 2: {
                // The strings match the declared field names exactly, so renaming a field means
                // updating its string here too.
                Object[] objects = new Object[]{
                        "networkTimestamp_",
                        "systemTimestamp_",
                        "elapsedRealtime_",
                        "bootCount_",
                        "hasBootCount_",
                        "bootId_",
                        "hasBootId_",
                };
                return GeneratedMessageLite.s(
                        defaultInstance, objects);
            }
            case 6: {
                // Double-checked locking: the volatile read skips the lock once PARSER is set, and
                // the second read inside the lock stops two threads from each creating a parser.
                GeneratedMessageLite.DefaultInstanceBasedParser parser = PARSER;
                if (parser == null) {
                    synchronized (BootTimestamp.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 5: {
                return defaultInstance;
            }
            case 4: {
                return new BootTimestampBuilder();
            }
        }
        throw null;
    }

    public static final class BootTimestampBuilder extends
            GeneratedMessageLite.Builder<
                    BootTimestamp, BootTimestampBuilder>
            implements MessageLiteOrBuilder {
        public BootTimestampBuilder() {
            super(defaultInstance);
        }
    }
}
