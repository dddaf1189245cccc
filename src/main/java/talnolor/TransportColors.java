/*
 * An immutable set of thirty packed colors, one per means of transport, plus a generic slot and a
 * "more" slot. equals compares every color with Color3.isSame in declaration order and stops at
 * the first mismatch. hashCode folds the same thirty values with the multiplier 31, and toString
 * prints each color through Color3.format. The constructor takes the colors by position in field
 * order, so swapping two arguments gives a valid object with the wrong colors and no error.
 */
package talnolor;

public final class TransportColors {
    /**
     * Colors are held as raw long values and are interpreted only through Color3, for comparison
     * and formatting.
     */
    public final long walk;
    public final long transfer;
    public final long bike;
    public final long bikeSharing;
    public final long car;
    public final long eCar;
    public final long carSharing;
    public final long carPooling;
    public final long taxi;
    public final long ast;
    public final long bus;
    public final long parkRide;
    public final long bikeRide;
    public final long wheelchair;
    public final long bikeCr;
    public final long carCr;
    public final long suburbanTrain;
    public final long regional;
    public final long subway;
    public final long tram;
    public final long intercity;
    public final long intercityExpress;
    public final long generic;
    public final long ship;
    public final long plane;
    public final long cableway;
    public final long aerialCableway;
    public final long scooter;
    public final long more;
    public final long moped;

    /**
     * Assigns each argument to the field of the same name without validating or normalizing it, so
     * any long is accepted in any slot.
     */
    public TransportColors(long walk, long transfer, long bike, long bikeSharing, long car, long eCar, long carSharing, long carPooling, long taxi, long ast, long bus, long parkRide, long bikeRide, long wheelchair, long bikeCr, long carCr, long suburbanTrain, long regional, long subway, long tram, long intercity, long intercityExpress, long generic, long ship, long plane, long cableway, long aerialCableway, long scooter, long more, long moped) {
        this.walk = walk;
        this.transfer = transfer;
        this.bike = bike;
        this.bikeSharing = bikeSharing;
        this.car = car;
        this.eCar = eCar;
        this.carSharing = carSharing;
        this.carPooling = carPooling;
        this.taxi = taxi;
        this.ast = ast;
        this.bus = bus;
        this.parkRide = parkRide;
        this.bikeRide = bikeRide;
        this.wheelchair = wheelchair;
        this.bikeCr = bikeCr;
        this.carCr = carCr;
        this.suburbanTrain = suburbanTrain;
        this.regional = regional;
        this.subway = subway;
        this.tram = tram;
        this.intercity = intercity;
        this.intercityExpress = intercityExpress;
        this.generic = generic;
        this.ship = ship;
        this.plane = plane;
        this.cableway = cableway;
        this.aerialCableway = aerialCableway;
        this.scooter = scooter;
        this.more = more;
        this.moped = moped;
    }

    /**
     * Identity short-circuits, and any object that is not a TransportColors, including null, is
     * unequal. A new field needs a check here, a step in hashCode and a pair in toString, or equal
     * objects could print or hash differently.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransportColors)) {
            return false;
        }
        TransportColors other = (TransportColors) obj;
        // Comparisons go through Color3.isSame rather than ==, so Color3 decides what counts as
        // the same color.
        if (!Color3.isSame(this.walk, other.walk)) {
            return false;
        }
        if (!Color3.isSame(this.transfer, other.transfer)) {
            return false;
        }
        if (!Color3.isSame(this.bike, other.bike)) {
            return false;
        }
        if (!Color3.isSame(this.bikeSharing, other.bikeSharing)) {
            return false;
        }
        if (!Color3.isSame(this.car, other.car)) {
            return false;
        }
        if (!Color3.isSame(this.eCar, other.eCar)) {
            return false;
        }
        if (!Color3.isSame(this.carSharing, other.carSharing)) {
            return false;
        }
        if (!Color3.isSame(this.carPooling, other.carPooling)) {
            return false;
        }
        if (!Color3.isSame(this.taxi, other.taxi)) {
            return false;
        }
        if (!Color3.isSame(this.ast, other.ast)) {
            return false;
        }
        if (!Color3.isSame(this.bus, other.bus)) {
            return false;
        }
        if (!Color3.isSame(this.parkRide, other.parkRide)) {
            return false;
        }
        if (!Color3.isSame(this.bikeRide, other.bikeRide)) {
            return false;
        }
        if (!Color3.isSame(this.wheelchair, other.wheelchair)) {
            return false;
        }
        if (!Color3.isSame(this.bikeCr, other.bikeCr)) {
            return false;
        }
        if (!Color3.isSame(this.carCr, other.carCr)) {
            return false;
        }
        if (!Color3.isSame(this.suburbanTrain, other.suburbanTrain)) {
            return false;
        }
        if (!Color3.isSame(this.regional, other.regional)) {
            return false;
        }
        if (!Color3.isSame(this.subway, other.subway)) {
            return false;
        }
        if (!Color3.isSame(this.tram, other.tram)) {
            return false;
        }
        if (!Color3.isSame(this.intercity, other.intercity)) {
            return false;
        }
        if (!Color3.isSame(this.intercityExpress, other.intercityExpress)) {
            return false;
        }
        if (!Color3.isSame(this.generic, other.generic)) {
            return false;
        }
        if (!Color3.isSame(this.ship, other.ship)) {
            return false;
        }
        if (!Color3.isSame(this.plane, other.plane)) {
            return false;
        }
        if (!Color3.isSame(this.cableway, other.cableway)) {
            return false;
        }
        if (!Color3.isSame(this.aerialCableway, other.aerialCableway)) {
            return false;
        }
        if (!Color3.isSame(this.scooter, other.scooter)) {
            return false;
        }
        if (!Color3.isSame(this.more, other.more)) {
            return false;
        }
        // The moped check returns its result directly, so true means all thirty colors matched.
        if (Color3.isSame(this.moped, other.moped)) {
            return true;
        }
        return false;
    }

    /**
     * Builds the hash as a left fold in declaration order: each step combines the running hash
     * with the next color through combineHash and the multiplier 31. Field order matters, because
     * exchanging the values of two colors can change the result even though the set of values is
     * the same.
     */
    @Override
    public final int hashCode() {
        int colorInit = Color3.INIT;
        // The seed is the walk hash times 31; for example, a walk hash of 1 gives 31 before
        // transfer is combined in.
        int hash = LongHashCombiner.combineHash(Long.hashCode(this.walk) * 31, 31, this.transfer);
        hash = LongHashCombiner.combineHash(hash, 31, this.bike);
        hash = LongHashCombiner.combineHash(hash, 31, this.bikeSharing);
        hash = LongHashCombiner.combineHash(hash, 31, this.car);
        hash = LongHashCombiner.combineHash(hash, 31, this.eCar);
        hash = LongHashCombiner.combineHash(hash, 31, this.carSharing);
        hash = LongHashCombiner.combineHash(hash, 31, this.carPooling);
        hash = LongHashCombiner.combineHash(hash, 31, this.taxi);
        hash = LongHashCombiner.combineHash(hash, 31, this.ast);
        hash = LongHashCombiner.combineHash(hash, 31, this.bus);
        hash = LongHashCombiner.combineHash(hash, 31, this.parkRide);
        hash = LongHashCombiner.combineHash(hash, 31, this.bikeRide);
        hash = LongHashCombiner.combineHash(hash, 31, this.wheelchair);
        hash = LongHashCombiner.combineHash(hash, 31, this.bikeCr);
        hash = LongHashCombiner.combineHash(hash, 31, this.carCr);
        hash = LongHashCombiner.combineHash(hash, 31, this.suburbanTrain);
        hash = LongHashCombiner.combineHash(hash, 31, this.regional);
        hash = LongHashCombiner.combineHash(hash, 31, this.subway);
        hash = LongHashCombiner.combineHash(hash, 31, this.tram);
        hash = LongHashCombiner.combineHash(hash, 31, this.intercity);
        hash = LongHashCombiner.combineHash(hash, 31, this.intercityExpress);
        hash = LongHashCombiner.combineHash(hash, 31, this.generic);
        hash = LongHashCombiner.combineHash(hash, 31, this.ship);
        // Plane is folded in by hand here: its hash is added to the running hash, the sum is
        // multiplied by 31, and cableway is then combined with that product.
        int tail = LongHashCombiner.combineHash((Long.hashCode(this.plane) + hash) * 31, 31, this.cableway);
        tail = LongHashCombiner.combineHash(tail, 31, this.aerialCableway);
        tail = LongHashCombiner.combineHash(tail, 31, this.scooter);
        tail = LongHashCombiner.combineHash(tail, 31, this.more);
        // Moped is added last with no multiply, like the border step in the four-color holder.
        return Long.hashCode(this.moped) + tail;
    }

    /**
     * Formats all thirty colors first, then appends name=value pairs in declaration order. The
     * output starts with a DesignSystemGlobalColorsMeansOfTransportImpl( prefix rather than the
     * class name.
     */
    @Override
    public final String toString() {
        String walkText = Color3.format(this.walk);
        String transferText = Color3.format(this.transfer);
        String bikeText = Color3.format(this.bike);
        String bikeSharingText = Color3.format(this.bikeSharing);
        String carText = Color3.format(this.car);
        String eCarText = Color3.format(this.eCar);
        String carSharingText = Color3.format(this.carSharing);
        String carPoolingText = Color3.format(this.carPooling);
        String taxiText = Color3.format(this.taxi);
        String astText = Color3.format(this.ast);
        String busText = Color3.format(this.bus);
        String parkRideText = Color3.format(this.parkRide);
        String bikeRideText = Color3.format(this.bikeRide);
        String wheelchairText = Color3.format(this.wheelchair);
        String bikeCrText = Color3.format(this.bikeCr);
        String carCrText = Color3.format(this.carCr);
        String suburbanTrainText = Color3.format(this.suburbanTrain);
        String regionalText = Color3.format(this.regional);
        String subwayText = Color3.format(this.subway);
        String tramText = Color3.format(this.tram);
        String intercityText = Color3.format(this.intercity);
        String intercityExpressText = Color3.format(this.intercityExpress);
        String genericText = Color3.format(this.generic);
        String shipText = Color3.format(this.ship);
        String planeText = Color3.format(this.plane);
        String cablewayText = Color3.format(this.cableway);
        String aerialCablewayText = Color3.format(this.aerialCableway);
        String scooterText = Color3.format(this.scooter);
        String moreText = Color3.format(this.more);
        String mopedText = Color3.format(this.moped);
        // The arguments to each following call continue where the previous label left off: the
        // value for that label, the next label, its value, then the label after it. Each label is
        // therefore written once.
        StringBuilder appendString = StringConcat2.concat("DesignSystemGlobalColorsMeansOfTransportImpl(walk=", walkText, ", transfer=", transferText, ", bike=");
        StringBuilderAppender.appendAll(appendString, bikeText, ", bikeSharing=", bikeSharingText, ", car=");
        StringBuilderAppender.appendAll(appendString, carText, ", eCar=", eCarText, ", carSharing=");
        StringBuilderAppender.appendAll(appendString, carSharingText, ", carPooling=", carPoolingText, ", taxi=");
        StringBuilderAppender.appendAll(appendString, taxiText, ", ast=", astText, ", bus=");
        StringBuilderAppender.appendAll(appendString, busText, ", parkRide=", parkRideText, ", bikeRide=");
        StringBuilderAppender.appendAll(appendString, bikeRideText, ", wheelchair=", wheelchairText, ", bikeCr=");
        StringBuilderAppender.appendAll(appendString, bikeCrText, ", carCr=", carCrText, ", suburbanTrain=");
        StringBuilderAppender.appendAll(appendString, suburbanTrainText, ", regional=", regionalText, ", subway=");
        StringBuilderAppender.appendAll(appendString, subwayText, ", tram=", tramText, ", intercity=");
        StringBuilderAppender.appendAll(appendString, intercityText, ", intercityExpress=", intercityExpressText, ", generic=");
        StringBuilderAppender.appendAll(appendString, genericText, ", ship=", shipText, ", plane=");
        StringBuilderAppender.appendAll(appendString, planeText, ", cableway=", cablewayText, ", aerialCableway=");
        StringBuilderAppender.appendAll(appendString, aerialCablewayText, ", scooter=", scooterText, ", more=");
        // The last call appends the final pairs and the closing parenthesis and returns the
        // finished string.
        return StringBuilderFinisher.appendAndBuild(appendString, moreText, ", moped=", mopedText, ")");
    }
}
