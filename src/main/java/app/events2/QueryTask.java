/*
 * Runs one of the measurement client's lookups as a Callable, so it can be submitted to an
 * executor and its result read later. Before fetching the client and checking that it is
 * initialized, each branch readies the holder's service. Then it forwards the three stored strings
 * in order.
 */
package app.events2;

import java.util.concurrent.Callable;

public final class QueryTask implements Callable {
    public final ServiceHolder holder;
    /**
     * Selects the lookup: 0 and 1 both call queryEntries, while 2 and any other value call
     * queryItems. The two branches in each pair are identical.
     */
    public final int kind;
    public final String first;
    public final String second;
    public final String third;

    /**
     * The int comes last in the argument list but is stored as kind. The strings keep their order
     * as first, second and third.
     */
    public QueryTask(ServiceHolder serviceHolder, String str, String str2, String str3, int i) {
        this.kind = i;
        this.holder = serviceHolder;
        this.first = str;
        this.second = str2;
        this.third = str3;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        String str3 = this.third;
        String str = this.second;
        String str2 = this.first;
        ServiceHolder serviceHolder = this.holder;
        switch (i) {
            case 0:
                serviceHolder.service.ensureReady();
                MeasurementClient measurementClient = serviceHolder.service.client;
                MeasurementService.checkInitialized(measurementClient);
                // For example, QueryTask(h, "a", "b", "c", 0) calls queryEntries("a", "b", "c"),
                // and the returned result becomes the Callable's value.
                return measurementClient.queryEntries(str2, str, str3);
            case 1:
                serviceHolder.service.ensureReady();
                MeasurementClient measurementClient2 = serviceHolder.service.client;
                MeasurementService.checkInitialized(measurementClient2);
                return measurementClient2.queryEntries(str2, str, str3);
            case 2:
                serviceHolder.service.ensureReady();
                MeasurementClient measurementClient3 = serviceHolder.service.client;
                MeasurementService.checkInitialized(measurementClient3);
                return measurementClient3.queryItems(str2, str, str3);
            default:
                serviceHolder.service.ensureReady();
                MeasurementClient measurementClient4 = serviceHolder.service.client;
                MeasurementService.checkInitialized(measurementClient4);
                return measurementClient4.queryItems(str2, str, str3);
        }
    }
}
