package talnolor;

public interface MarkerInterface2 {
}
