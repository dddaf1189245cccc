/*
 * Declares the codec for MyTripsUserSettings; DEFAULT passes 1 and a DbMigrationStep built with 1
 * to PolymorphicJsonCodec.
 */
package talnolor;

public final class MyTripsUserSettingsCodec extends PolymorphicJsonCodec<MyTripsUserSettings> {
    public static final MyTripsUserSettingsCodec DEFAULT = new MyTripsUserSettingsCodec(1, new DbMigrationStep(1));

    public MyTripsUserSettingsCodec(int i, UnaryFunction unaryFunction) {
        super(i, unaryFunction);
    }
}
