package talnolor;

public interface Transformer3<I, O> {
    O apply(I input);
}
