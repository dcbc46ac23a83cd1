/*
 * Runs one app-level operation for a zzq descriptor on the holder's measurement service, chosen by
 * kind. Every branch begins by readying the service. Kind 0 updates the app, and any kind above 2
 * passes it to handleApp. Kinds 1 and 2 first check that they are on the scheduler's worker thread
 * and that the service is started, then work with the descriptor's package string b. Kind 2 stores
 * consent built from the descriptor's x field. It calls updateApp only when that consent differs
 * from the value stored before.
 */
package app.events2;

import com.google.android.gms.measurement.internal.zzq;

public final class ServiceTask implements Runnable {
    public final int kind;
    public final ServiceHolder holder;
    public final zzq appInfo;

    public ServiceTask(ServiceHolder serviceHolder, zzq zzqVar, int i) {
        this.kind = i;
        this.holder = serviceHolder;
        this.appInfo = zzqVar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        zzq zzqVar = this.appInfo;
        ServiceHolder serviceHolder = this.holder;
        switch (i) {
            case 0:
                serviceHolder.service.ensureReady();
                serviceHolder.service.updateApp(zzqVar);
                return;
            case 1:
                serviceHolder.service.ensureReady();
                MeasurementService measurementService = serviceHolder.service;
                // This branch must run on the scheduler's worker thread; the check comes before
                // any service state is touched.
                measurementService.getScheduler().checkOnWorkerThread();
                measurementService.ensureStarted();
                com.bumptech.glide.d.f(zzqVar.b);
                measurementService.processApp(zzqVar);
                return;
            case 2:
                serviceHolder.service.ensureReady();
                MeasurementService measurementService2 = serviceHolder.service;
                measurementService2.getScheduler().checkOnWorkerThread();
                measurementService2.ensureStarted();
                com.bumptech.glide.d.f(zzqVar.b);
                ConsentSettings b = ConsentSettings.fromValue(100, zzqVar.x);
                String str = zzqVar.b;
                // The earlier consent has to be read before setConsent replaces it, so the
                // comparison below sees the old value.
                ConsentSettings previous = measurementService2.getConsent(str);
                measurementService2.getLogger().debug.log(str, "Setting consent, package, consent", b);
                measurementService2.setConsent(str, b);
                // Re-process the app only when the stored consent changed
                if (b.isChangedFrom(previous, (ConsentType[]) b.values.keySet().toArray(new ConsentType[0]))) {
                    measurementService2.updateApp(zzqVar);
                    return;
                }
                // When nothing changed, the new consent is still stored, but updateApp is not
                // called.
                return;
            default:
                serviceHolder.service.ensureReady();
                serviceHolder.service.handleApp(zzqVar);
                return;
        }
    }
}
