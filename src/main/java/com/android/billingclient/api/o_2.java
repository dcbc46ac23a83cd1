/*
 * Reuses seven untyped slots for unrelated roles, and the constructor chosen decides which objects
 * the slots hold and which methods can then run, because every method casts the slots to what its
 * own constructor stored. The ComponentDefinition constructor sorts declared dependencies into
 * sets, and the getters check a request against those sets before delegating to the registry kept
 * in i. The string constructors prepare an account validation request that execute posts as JSON.
 * Other constructors and setters fill slots that j, k or D1 later assemble into AppInfo,
 * InstallationToken or my, or parse a subscription offer from JSON.
 */
package com.android.billingclient.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;

import androidx.collection.SimpleArrayMap;

import app.api.ApiRequest2;
import app.api.HttpHelper;

import com.google.android.gms.internal.ads.d90;
import com.google.android.gms.internal.ads.h30;
import com.google.android.gms.internal.ads.hg;
import com.google.android.gms.internal.ads.i70;
import com.google.android.gms.internal.ads.j30;
import com.google.android.gms.internal.ads.my;
import com.google.android.gms.internal.ads.o31;
import com.google.android.gms.internal.ads.on;
import com.google.android.gms.internal.ads.oy;
import com.google.android.gms.internal.ads.pg0;
import com.google.android.gms.internal.ads.pq0;
import com.google.android.gms.internal.ads.rt0;
import com.google.android.gms.internal.ads.tu0;
import com.google.android.gms.internal.ads.up0;
import com.google.android.gms.internal.ads.ve;
import com.google.android.gms.internal.ads.w00;
import com.google.android.gms.internal.ads.y60;
import com.google.android.gms.internal.ads.yr0;
import com.google.android.gms.internal.ads.z10;
import com.google.android.gms.internal.ads.zzcgt;
import com.google.firebase.components.DependencyException;

import components.ComponentContainer;
import components.ComponentDefinition;
import components.ComponentRegistry;
import components.DeferredHandler;
import components.Dependency;
import components.DependencyEntry;

import core.AdsServices;

import di.BaseComponent;
import di.Binding;
import di.CachedBinding;
import di.DelegateBinding;
import di.RequestFactory;
import di.RequestParams;
import di.ResponseFactory;
import di.TaskRunner;

import events.ResultListener;

import inject.Deferred;
import app.inject.Provider;

import installations.InstallationToken;
import installations.RegistrationStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import jp.veltador.dallaren.communications.IxrerexException;

import offers.TransitionPlanDetails;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import providers.IndexedProvider;

import support.AppInfo;

import util.StringUtil;

public final class o_2 implements h30, ComponentContainer, ApiRequest2 {
    /**
     * Slot meaning differs per constructor: for example, b is the set of directly injected
     * dependencies in the container form but the action string in the validation-request form.
     */
    public Object b;
    public Object c;
    public Object d;
    public Object f;
    public Object h;
    public Object i;
    public Object g;

    /**
     * Only kinds 4 and 12 fill anything: 12 stores boxed values (b 10000000000L, c and d
     * 30000000000L, f 10), 4 creates two empty SimpleArrayMaps in h and i, and any other kind
     * leaves every slot null.
     */
    public o_2(int kind) {
        if (kind != 4) {
            if (kind != 12) {
                return;
            }
            b = 10000000000L;
            d = c = 30000000000L;
            f = 10;
            return;
        }
        h = new SimpleArrayMap<>();
        i = new SimpleArrayMap<>();
    }

    // Stores the newest request time among the signals of type 2.
    public static final void n(SQLiteDatabase database, ArrayList list) {
        int size = list.size();
        long lastTime = 0L;
        for (int index = 0; index < size; index++) {
            hg signal = (hg) list.get(index);
            // Only signals whose O() is 2 take part; for w() values 5 and 9 among them, lastTime
            // ends at 9.
            if (signal.O() == 2 && signal.w() > lastTime) {
                lastTime = signal.w();
            }
        }
        // Zero means no qualifying signal had a positive time, so the stored statistic is left as
        // it was instead of being overwritten.
        if (lastTime != 0L) {
            ContentValues values = new ContentValues();
            values.put("value", Long.valueOf(lastTime));
            // update changes only an existing row with this statistic_name; if that row is absent,
            // nothing is written.
            database.update("offline_signal_statistics", values, "statistic_name = 'last_successful_request_time'",
                    null);
        }
    }

    @Override
    public final Object getDependency(Class type) {
        // b holds the dependencies declared for direct injection; an undeclared class fails here
        // before the registry in i is asked.
        if (!((Set) b).contains(Dependency.of(type))) {
            String message = String.format("Attempting to request an undeclared dependency %s.", type);
            throw new DependencyException(message);
        }
        Object instance = ((ComponentContainer) i).getDependency(type);
        if (!type.equals(ResultListener.class)) {
            return instance;
        }
        ResultListener listener = (ResultListener) instance;
        // For ResultListener, a new DeferredHandler is returned on each call instead of the object
        // obtained from the registry.
        return new DeferredHandler();
    }

    @Override
    public final Deferred getDeferred(Dependency dependency) {
        // d holds the dependencies declared for Deferred injection, filled by the
        // ComponentDefinition constructor.
        if (!((Set) d).contains(dependency)) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency Deferred<%s>.",
                    dependency));
        }
        return ((ComponentContainer) i).getDeferred(dependency);
    }

    @Override
    public final h30 c(up0 factory) {
        // Stores the factory in d for D1 and returns this so calls can be chained.
        d = factory;
        return this;
    }

    @Override
    public final h30 d(pq0 listener) {
        c = listener;
        return this;
    }

    @Override
    public final Provider getProviderForClass(Class type) {
        // Goes through Dependency.of, so the same check against the provider set c applies as in
        // getProviderOf.
        return getProviderOf(Dependency.of(type));
    }

    @Override
    public final Object execute() throws IOException, IxrerexException, JSONException {
        JSONObject request = new JSONObject();
        // The action in b picks the fields sent; an action other than the three known ones posts
        // an empty object.
        if (((String) b).equals("email")) {
            request.put("email", (String) c).put("action", (String) b);
        } else if (((String) b).equals("password")) {
            request.put("old_password", (String) d).put("password", (String) f).put("password_confirmation", (String) g)
                    .put("action", (String) b);
        } else if (((String) b).equals("create")) {
            request.put("email", (String) c).put("password", (String) h).put("password_confirmation", (String) i)
                    .put("action", (String) b);
        }
        JSONObject response = HttpHelper.postJson(request, "resume_informations/validate");
        // optBoolean yields false when "ok" is missing or not a boolean, so a response without it
        // also counts as a failure.
        if (!response.optBoolean("ok")) {
            throw new IxrerexException("@todo");
        }
        return response;
    }

    @Override
    public final Set getSetOf(Dependency dependency) {
        // f holds the dependencies declared as set instances.
        if (!((Set) f).contains(dependency)) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency Set<%s>.", dependency));
        }
        return ((ComponentContainer) i).getSetOf(dependency);
    }

    @Override
    public final Provider getProviderOf(Dependency dependency) {
        if (!((Set) c).contains(dependency)) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency Provider<%s>.",
                    dependency));
        }
        return ((ComponentContainer) i).getProviderOf(dependency);
    }

    @Override
    public final Object getInstance(Dependency dependency) {
        if (!((Set) b).contains(dependency)) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency %s.", dependency));
        }
        return ((ComponentContainer) i).getInstance(dependency);
    }

    @Override
    public final Deferred getDeferredForClass(Class type) {
        return getDeferred(Dependency.of(type));
    }

    public final AppInfo j() {
        String missing;
        // Missing names accumulate, so with both b and c null the message reads "Missing required
        // properties: identifier version".
        if ((String) b == null) {
            missing = " identifier";
        } else {
            missing = "";
        }
        if ((String) c == null) {
            missing = missing.concat(" version");
        }
        if (!missing.isEmpty()) {
            String message = "Missing required properties:".concat(missing);
            throw new IllegalStateException(message);
        }
        String identifier = (String) b;
        String version = (String) c;
        String label = (String) d;
        androidx.media3.common.f_2.r(f);
        String owner = (String) this.g;
        String installId = (String) this.h;
        String platform = (String) this.i;
        return new AppInfo(identifier, version, label, owner, installId, platform);
    }

    /**
     * Only registrationStatus, expiresInSecs and tokenCreationEpochInSecs are required; b, c, d
     * and i may stay null and are passed on as they are.
     */
    public final InstallationToken k() {
        String missing;
        if ((RegistrationStatus) f == null) {
            missing = " registrationStatus";
        } else {
            missing = "";
        }
        if ((Long) g == null) {
            missing = missing.concat(" expiresInSecs");
        }
        if ((Long) h == null) {
            missing = StringUtil.concat(missing, " tokenCreationEpochInSecs");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new InstallationToken((String) b, (RegistrationStatus) f, (String) c, (String) d, (Long) g, (Long) h, (String) i);
    }

    public final Set l(Class type) {
        return getSetOf(Dependency.of(type));
    }

    public final void m(RegistrationStatus status) {
        // Rejecting null here means a slot set through m always passes the registrationStatus
        // check in k.
        if (status == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        this.f = status;
    }

    @Override
    public final my D1() {
        // f, g, h and i are each passed to yr0.B0 with their class before my is built; b, c and d
        // are not.
        yr0.B0((i70) f, i70.class);
        yr0.B0((j30) g, j30.class);
        yr0.B0((d90) h, d90.class);
        yr0.B0((w00) i, w00.class);
        // Fresh pg0 and on objects are created on every call, while the remaining arguments come
        // from the slots.
        return new my((oy) b, (w00) i, (d90) h, new pg0(5), new on(null), (i70) f, (j30) g, (pq0) c, (up0) d);
    }

    public o_2(oy source) {
        // Only b is set; c and d come later from the chained setters, and f to i stay null unless
        // assigned elsewhere.
        b = source;
    }

    public o_2(InstallationToken token) {
        // Copies each token field into the slot k reads it back from, so k on this object rebuilds
        // a token with the same values.
        b = token.id;
        f = token.registrationStatus;
        c = token.token;
        d = token.refreshToken;
        g = token.expiresInSecs;
        h = token.tokenCreationEpochInSecs;
        i = token.error;
    }

    public o_2(BaseComponent parent, RequestParams params) {
        // c refers to this object itself, and b keeps the parent component whose factories and
        // bindings are reused below.
        c = this;
        b = parent;
        o31 parentFactory = parent.instanceFactory;
        // The cached binding is stored in d and reused as the context binding by both factories
        // below.
        Binding contextBinding = (Binding) (d = CachedBinding.of(new IndexedProvider(parentFactory, 19)));
        if (params == null) {
            // The params check runs only after d is already assigned.
            throw new NullPointerException("instance cannot be null");
        }
        o31 paramsFactory = (o31) (this.f = new o31(params));
        // The delegate is created empty and handed to RequestFactory first, and its target is
        // bound only after the result binding that depends on that factory exists.
        DelegateBinding delegate = new DelegateBinding();
        this.g = delegate;
        BaseComponent component = (BaseComponent) b;
        o31 factory = component.instanceFactory;
        Binding clockBinding = component.clockBinding;
        TaskRunner taskRunner = component.taskRunner;
        Binding executorBinding = component.executorBinding;
        RequestFactory requestFactory = new RequestFactory(factory, contextBinding, clockBinding, taskRunner, delegate,
                executorBinding);
        h = requestFactory;
        ResponseFactory responseFactory = (ResponseFactory) (i = new ResponseFactory(contextBinding, requestFactory));
        Binding storageBinding = component.storageBinding;
        Binding resultBinding = CachedBinding.of(new TransitionPlanDetails(factory, storageBinding, contextBinding,
                executorBinding, paramsFactory, responseFactory));
        // The delegate may be bound only once.
        if (delegate.delegate != null) {
            throw new IllegalStateException();
        }
        delegate.delegate = resultBinding;
    }

    public o_2(Context context, zzcgt versionInfo, ve settings, z10 loader, String slotName, rt0 reporter) {
        d = context;
        this.g = versionInfo;
        c = settings;
        this.f = loader;
        b = slotName;
        this.h = reporter;
        // i takes whatever AdsServices storage holds at construction time; later changes there are
        // not reflected.
        i = AdsServices.instance.storage.current();
    }

    public o_2(y60 owner, WebView webView, String source, tu0 listener) {
        g = new ArrayList<>();
        h = new HashMap<>();
        d = owner;
        this.f = webView;
        this.i = listener;
        c = source;
        // b starts as an empty string, with an empty list in g and an empty map in h.
        b = "";
    }

    public o_2(JSONObject object) throws JSONException {
        b = object.optString("basePlanId");
        String offerId = object.optString("offerId");
        // An offerId of "" becomes null, so c is never an empty string.
        c = true == offerId.isEmpty() ? null : offerId;
        // getString and getJSONArray throw JSONException when offerIdToken or pricingPhases is
        // missing, whereas the other keys are optional.
        d = object.getString("offerIdToken");
        f = new n_2(object.getJSONArray("pricingPhases"));
        JSONObject installmentDetails = object.optJSONObject("installmentPlanDetails");
        h = installmentDetails == null ? null : new l_2(installmentDetails);
        JSONObject transitionDetails = object.optJSONObject("transitionPlanDetails");
        this.i = transitionDetails != null ? new TransitionPlanDetails(transitionDetails) : null;
        ArrayList list = new ArrayList<>();
        JSONArray array = object.optJSONArray("offerTags");
        // Without an offerTags array, g ends up as an empty list rather than null.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        }
        g = list;
    }

    // Sorts the declared dependencies by how they are injected.
    public o_2(ComponentDefinition definition, ComponentRegistry registry) {
        HashSet instances = new HashSet<>();
        HashSet providers = new HashSet<>();
        HashSet deferred = new HashSet<>();
        HashSet setInstances = new HashSet<>();
        HashSet setProviders = new HashSet<>();
        for (DependencyEntry entry : (Set<DependencyEntry>) definition.dependencies) {
            int injection = entry.injection;
            int type = entry.type;
            Dependency dependency = entry.dependency;
            // Injection 0 means a direct instance, 2 means Deferred, and any other value means a
            // provider; type 2 puts the instance or provider into the set variant, so injection 1
            // with type 2 lands in setProviders.
            if (injection == 0) {
                if (type == 2) {
                    setInstances.add(dependency);
                } else {
                    instances.add(dependency);
                }
                continue;
            }
            if (injection == 2) {
                deferred.add(dependency);
                continue;
            }
            if (type == 2) {
                setProviders.add(dependency);
            } else {
                providers.add(dependency);
            }
        }
        Set events = definition.publishedEvents;
        // Declaring ResultListener when events are published lets getDependency accept that class
        // even though no entry listed it.
        if (!events.isEmpty()) {
            instances.add(Dependency.of(ResultListener.class));
        }
        // The sets are wrapped as unmodifiable, so callers of the getters cannot change which
        // dependencies count as declared.
        b = Collections.unmodifiableSet(instances);
        c = Collections.unmodifiableSet(providers);
        d = Collections.unmodifiableSet(deferred);
        f = Collections.unmodifiableSet(setInstances);
        this.g = Collections.unmodifiableSet(setProviders);
        h = events;
        this.i = registry;
    }

    /**
     * Fills the slots that execute reads for the "email" action: c for the email.
     */
    public o_2(String email) {
        c = email;
        b = "email";
    }

    public o_2(String oldPassword, String password, String passwordConfirmation) {
        // Old password, new password and confirmation go to d, f and g, matching the "password"
        // branch of execute.
        d = oldPassword;
        this.f = password;
        this.g = passwordConfirmation;
        b = "password";
    }

    public o_2(String email, String password, String passwordConfirmation, int variant) {
        // Email, password and confirmation go to c, h and i for the "create" branch of execute.
        c = email;
        this.h = password;
        this.i = passwordConfirmation;
        b = "create";
    }
}
