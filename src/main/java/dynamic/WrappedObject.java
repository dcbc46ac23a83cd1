package dynamic;

/** An object passed across the ad service boundary without its type. */
public interface WrappedObject {
}
