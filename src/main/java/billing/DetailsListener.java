package billing;

import java.util.ArrayList;

import com.android.billingclient.api.h_2;

/** Told the result of a product details query and the details found. */
public interface DetailsListener {
    void onProductDetailsLoaded(h_2 result, ArrayList details);
}
