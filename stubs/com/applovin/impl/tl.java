/* Stand-in for AppLovin MAX (tl), an ad service: a native ad response. No ad network is here, so
 * none is ever made. */
package com.applovin.impl;

public final class tl {
    private tl() {
    }
}
