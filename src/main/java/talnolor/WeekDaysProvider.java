/*
 * Builds an enum serializer for all WeekDay values under the given serial name.
 */
package talnolor;

public final class WeekDaysProvider implements Function0 {
    @Override
    public final Object invoke() {
        return EnumSerializers.create("io.ktor.util.date.WeekDay", WeekDayEnum.values());
    }
}
