/*
 * Weight calculator that reads priorities and weights directly from routing nodes, and converts
 * arrival times into the destination's time base.
 */
package talnolor;

import java.util.Map;

public final class TimeWeightCalculator extends WeightCalculator {
    @Override
    public final long calculateTime(RoutingNode destinationNode, long arrivalTime) {
        long arrivalTimeMinutesUTCtoSSUTC;
        TimeConverter timeConverter = destinationNode.timeConverter;
        // Without a converter, the arrival time is used unchanged; in both cases
        // TimeUtils.applyDate then applies the node's modification date.
        if (timeConverter != null) {
            arrivalTimeMinutesUTCtoSSUTC = timeConverter.convert(arrivalTime, false);
        } else {
            arrivalTimeMinutesUTCtoSSUTC = arrivalTime;
        }
        return TimeUtils.applyDate(arrivalTimeMinutesUTCtoSSUTC, destinationNode.modificationDate);
    }

    @Override
    public final Map<Priority, Integer> getPriorities(RoutingNode targetNode) {
        return targetNode.getResult().getPriorities();
    }

    @Override
    public final int getWeight(RoutingNode targetNode, Priority priority) {
        return targetNode.getWeight(priority);
    }

    public TimeWeightCalculator(WeightCalculatorOwner owner) {
        super(owner);
    }
}
