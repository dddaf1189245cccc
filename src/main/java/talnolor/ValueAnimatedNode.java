/*
 * Animated node holding a value and an offset, read from the "value" and "offset" keys of a
 * ReadableMap when one is given; getValue returns their sum.
 */
package talnolor;

import com.facebook.react.bridge.ReadableMap;

public class ValueAnimatedNode extends AnimatedNodeBase {

    public double value;
    public double offset;
    public NodeConfig config;

    public ValueAnimatedNode() {
        this(null);
    }

    @Override
    public String describe() {
        return "ValueAnimatedNode[" + tag + "]: value: " + this.value + " offset: " + this.offset;
    }

    public Object evaluate() {
        return null;
    }

    public final double getValue() {
        // A NaN sum triggers recompute before the sum is returned; with no map the value starts as
        // NaN, so the first read recomputes.
        if (Double.isNaN(this.offset + this.value)) {
            recompute();
        }
        return this.offset + this.value;
    }

    public ValueAnimatedNode(ReadableMap readableMap) {
        this.value = readableMap != null ? readableMap.getDouble("value") : Double.NaN;
        this.offset = readableMap != null ? readableMap.getDouble("offset") : 0.0d;
    }
}
