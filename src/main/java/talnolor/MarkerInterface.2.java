package talnolor;

public interface MarkerInterface {
}
