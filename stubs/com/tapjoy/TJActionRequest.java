/* Stand-in for Tapjoy (TJActionRequest; not served), an ad service. */
package com.tapjoy;

public interface TJActionRequest {
}
