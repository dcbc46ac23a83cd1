package billing;

import java.util.List;

import com.android.billingclient.api.h_2;

/** Told the result of a product details query and the details found. */
public interface DetailsListener {
    void onResult(h_2 result, List<?> details);
}
