/*
 * Binder-facing operations of a measurement service, since the interface extends IInterface:
 * logging and batching events, reading and setting user and conditional properties, default
 * parameters, sessions and app lifecycle; most of them take a zzq app descriptor.
 */
package app.events2;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.measurement.internal.zzq;

import java.util.List;

public interface EventService extends IInterface {
    void addConditionalUserProperty(zzac list, zzq list2);

    void resetAppData(zzq list);

    /**
     * One of the few operations with no zzq argument; it turns a zzau value and a string into a
     * byte array.
     */
    byte[] batchEvents(zzau list, String str);

    void startSession(zzq list);

    List getConditionalUserProperties(String str, String str2, zzq list);

    void setDefaultEventParameters(Bundle bundle, zzq list);

    /**
     * This takes three strings and a flag but no descriptor, unlike getUserPropertiesForApp, which
     * also takes a zzq.
     */
    List getUserProperties(String str, String str2, String str3, boolean z);

    void setUserProperty(zzlk list, zzq list2);

    void onEventLogged(long j, String str, String str2, String str3);

    String getAppInstanceId(zzq list);

    void logEvent(zzau list, zzq list2);

    void recordAppStart(zzq list);

    List getConditionalPropertiesByOrigin(String str, String str2, String str3);

    List getUserPropertiesForApp(String str, String str2, boolean z, zzq list);

    void initializeApp(zzq list);
}
