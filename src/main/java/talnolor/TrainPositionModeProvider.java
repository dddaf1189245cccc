/*
 * Creates, on each invoke, an enum serializer under the given qualified name, covering all
 * SettingsKey values.
 */
package talnolor;

public final class TrainPositionModeProvider implements NoArgFunction {

    @Override
    public final Object invoke() {
        return EnumSerializer.create("de.talnolor.request.TrainPositionMode", SettingsKey.values());
    }
}
