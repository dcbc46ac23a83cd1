package app.encoding;

/** What a DecompressorProvider finds under an encoding name: the reader of that encoding. */
public interface ImageRequest {
}
