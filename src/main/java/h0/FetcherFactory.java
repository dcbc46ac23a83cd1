package h0;

import android.net.Uri;

/** Makes the fetcher that reads the data behind a local URI. */
public interface FetcherFactory {
    com.bumptech.glide.load.data.e_2 j(Uri uri);
}
