/*
 * Final class with no fields, constructors or methods of its own.
 */
package com.elvovia.ad.internal.media_config;

public final class MediaConfigD {
}
