/* Stand-in for AppLovin MAX (adview.b), an ad service: the controller of an ad view. */
package com.applovin.impl.adview;

public class b {
}
