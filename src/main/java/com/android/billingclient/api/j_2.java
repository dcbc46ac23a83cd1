package com.android.billingclient.api;

import billing.DetailsListener;

/** Told the result of consuming a purchase (b), and as a DetailsListener that of a product details query. */
public interface j_2 extends DetailsListener {
    void b(h_2 result);
}
