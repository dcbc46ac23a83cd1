package h0;

/** Loads the data of an image model (a URL, a resource, bytes) for the image loader. */
public interface ModelLoader {
}
