package com.elvovia.ad.internal.ad_check;

/**
 * A check that an ad must pass before it is selected.
 */
public interface AdCheck {
}
