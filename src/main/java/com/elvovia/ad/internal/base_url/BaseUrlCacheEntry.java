/*
 * Final class implementing the memberless Cacheable interface without adding any members.
 */
package com.elvovia.ad.internal.base_url;

import com.elvovia.ad.internal.cache.Cacheable;

public final class BaseUrlCacheEntry implements Cacheable {}
