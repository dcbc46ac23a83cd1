/* Stand-in for Facebook Share (ShareContent), part of a sign-in service. */
package com.facebook.share.model;

public abstract class ShareContent {
}
