package com.elvovia.ad.internal.http.movcache;

public final class MovieCacheEntryFactory implements KeyObserver {}
