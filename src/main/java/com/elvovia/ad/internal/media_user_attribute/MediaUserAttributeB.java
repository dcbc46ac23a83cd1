package com.elvovia.ad.internal.media_user_attribute;

/**
 * Final class with no fields, constructors or methods of its own.
 */
public final class MediaUserAttributeB {}
