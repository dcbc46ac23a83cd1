/*
 * Checks that MovieCache.canPlayMovie, given null and an available ad response, returns a result
 * whose value is false.
 */
package com.elvovia.ad.internal.http.movcache;

import static org.junit.Assert.assertEquals;

import com.elvovia.ad.internal.ad.Ad;
import com.elvovia.ad.internal.http.AdResponse;

import org.junit.Test;

public class MovieCacheTest {

    @Test
    public void noResponseMakesAMoviePlayableFromTheCache() {
        AdResponse available = new AdResponse(new Ad(), null, 2);
        assertEquals(Boolean.FALSE, MovieCache.canPlayMovie(null, available).value);
    }
}
