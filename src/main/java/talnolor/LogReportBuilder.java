/*
 * Builds a structured log message that records the severity, the message text, and the app,
 * backend and device that produced it. The constructor writes the level and both message fields
 * between begin and end, then appends the metadata fields after end.
 */
package talnolor;

import android.content.Context;

public final class LogReportBuilder extends LogMessage {

    /**
     * Severity levels whose toString returns the stored lowercase word, and that word becomes the
     * level field.
     */
    public enum LogLevel {
        LEVEL_EMERGENCY("emergency"),
        LEVEL_ALERT("alert"),
        LEVEL_CRITICAL("critical"),
        LEVEL_ERROR("error"),
        LEVEL_WARNING("warning"),
        LEVEL_NOTICE("notice"),
        LEVEL_INFO("info"),
        LEVEL_DEBUG("debug");

        private String level;

        LogLevel(String str) {
            this.level = str;
        }

        @Override
        public String toString() {
            return this.level;
        }
    }

    public LogReportBuilder(LogLevel logLevel, String str, Context context) {
        begin();
        add(new LogField("level", logLevel.toString()));
        // short_message and compact_message carry the same prefixed text.
        add(new LogField("short_message", StringConcat.concat("MobileShop Android: ", str)));
        add(new LogField("compact_message", StringConcat.concat("MobileShop Android: ", str)));
        end();
        BackendConfig currentBackend = AppConfig.getCurrentBackend();
        add(new LogField("Component", "MobileShop Android"));
        add(new LogField("Release-Version", BuildInfoReader.read(context, BuildInfoKey.VERSION)));
        add(new LogField("MobileService-Version", currentBackend.getMobileServiceApiVersion()));
        add(new LogField("User-Agent", currentBackend.getUserAgent(context)));
        add(new LogField("Device-Identifier", DeviceIdentifier.getHashedDeviceId(context)));
        // Puts revision and commit hash into one value, separated by space, dash, space.
        add(new LogField("Revision", BuildInfoReader.read(context, BuildInfoKey.REVISION) + " - " + BuildInfoReader.read(context, BuildInfoKey.COMMIT_HASH)));
    }
}
