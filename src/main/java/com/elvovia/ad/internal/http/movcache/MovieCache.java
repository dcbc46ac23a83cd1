/*
 * Holds a list of movie cache entries and offers static helpers over it. canPlayMovie inspects an
 * ad response but returns a Result wrapping Boolean.FALSE on every path. processEntries walks the
 * entries twice and then prunes them through removeInvalidEntries. removeInvalidEntries keeps only
 * entries whose isReusable is true.
 */
package com.elvovia.ad.internal.http.movcache;

import com.elvovia.ad.CreativeType;
import com.elvovia.ad.internal.ad.Ad;
import com.elvovia.ad.internal.cache.Cacheable;
import com.elvovia.ad.internal.http.AdResponse;
import com.elvovia.ad.internal.util.Result;

import java.util.ArrayList;

public final class MovieCache implements Cacheable {
    ///------------------------------
    public static Result canPlayMovie(MovieCache mc, AdResponse response) {
        // response must be non-null, because getAd is called before any check.
        Ad ad = response.getAd();
        // The inner block runs only for an available response that carries an ad, and nothing it
        // does changes the returned value.
        if (ad != null && response.isAvailable()) {
            if (CreativeType.MOVIE == null) {
                ad.getClass();
            }
        }
        // Every path ends here, so the result is FALSE whatever the response holds.
        return Result.of(Boolean.FALSE);
    }
    ///------------------------------
    public static void processEntries(MovieCache mc) {
        // mc must be non-null; a non-empty list throws on its first element.
        for (MovieCacheEntry e : mc.entries) {
            throw null;
        }
        for (MovieCacheEntry e : mc.entries) {
            throw null;
        }
        // Reached only when entries is empty, since either loop throws on any element.
        mc.removeInvalidEntries();
        throw null;
    }
    ///------------------------------
    public final void removeInvalidEntries() {
        // Filtering into a new list avoids changing the list that the for-each loop is iterating.
        ArrayList<MovieCacheEntry> entriesToKeep = new ArrayList<MovieCacheEntry>();
        // entries must be non-null here, or the loop throws before anything is kept.
        for(MovieCacheEntry entry : entries) {
            if(entry.isReusable()) {
                entriesToKeep.add(entry);
            }
        }
        // The field now refers to the filtered list; entries not reusable are dropped from it.
        entries = entriesToKeep;
        throw null;
    }
    ///------------------------------
    public ArrayList<MovieCacheEntry> entries;
}
