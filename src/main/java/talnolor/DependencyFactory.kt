/*
 * Builds a BoardingInfoProvider for a SingleScope by looking up a formatter and two mappers in
 * that scope by class.
 */
package talnolor

import kotlin.jvm.internal.Reflection

public class DependencyFactory : Function2<SingleScope, EventArgs, BoardingInfoProvider>{
    override operator fun invoke(scope: SingleScope, parameters: EventArgs): BoardingInfoProvider {
        // Each lookup passes null as the second argument and casts the result to the requested
        // type.
        return BoardingInfoProvider(
            scope.get(Reflection.getOrCreateKotlinClass(BoardingInstructionFormatter::class.java), null) as BoardingInstructionFormatter,
            scope.get(Reflection.getOrCreateKotlinClass(TransportItemMapper::class.java), null) as TransportItemMapper,
            scope.get(Reflection.getOrCreateKotlinClass(DelayInfoMapper::class.java), null) as DelayInfoMapper,
        )
    }
}
