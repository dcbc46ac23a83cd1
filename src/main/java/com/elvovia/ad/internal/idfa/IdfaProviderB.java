/*
 * Final class with no fields, constructors or methods of its own.
 */
package com.elvovia.ad.internal.idfa;

public final class IdfaProviderB {
}
