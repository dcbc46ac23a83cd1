/*
 * Final implementation of the AdCheck interface that declares no members of its own.
 */
package com.elvovia.ad.internal.adselector;

import com.elvovia.ad.internal.ad_check.AdCheck;

public final class AdSelectionCheck implements AdCheck {}
