/*
 * A mutable holder of five untyped slots that serves as the builder for several unrelated value
 * types: session and app event records, exception and frame records, result records, trace events,
 * account settings and an HTTP request. Which meaning the slots carry is fixed by the constructor
 * used, either a flag constructor or a copy constructor that spreads an existing object back into
 * the slots. The matching build method then casts each slot to its own type. The required slots
 * are checked first, and an IllegalStateException names every missing property at once. The String
 * constructors instead prepare execute, which posts an email or password change and returns the
 * JSON response.
 */
package app.net;

import android.accounts.Account;

import androidx.collection.ArraySet;

import app.account.AccountSettings;
import app.animation.AnimatedValue;
import app.api.ApiRequest2;
import app.api.HttpHelper;
import com.google.common.base.Preconditions;
import device.DeviceInfo2;
import app.encoding.ChannelRef;
import app.encoding.TraceEvent;
import app.encoding.TraceSeverity;
import app.http.HeaderBuilder;
import app.keyframe.KeyframeValue;
import app.lock.IntentFilterFactory;
import app.record.RecordStatus;
import app.record.RecordToken;
import app.record.ResultRecord;
import app.signin.SignInConfig;
import app.support.EventApp;
import app.support.EventAppData;
import app.support.EventDevice;
import app.support.EventException;
import app.support.EventExceptionData;
import app.support.EventExecution;
import app.support.EventExecutionData;
import app.support.EventExitInfo;
import app.support.EventFrame;
import app.support.EventLog;
import app.support.EventSignal;
import app.support.ReportList;
import app.support.SessionEvent;

import com.google.android.gms.internal.ads.ly;

import java.io.IOException;

import jp.veltador.dallaren.communications.IxrerexException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each build method reads the same five slots under different types, so a builder must be finished
 * with the build method that matches how it was filled; a non-null slot of another type fails at
 * its cast.
 */
public final class ApiRequest implements ApiRequest2 {
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;
    public Object quinary;

    /**
     * Flag 14 fills all five slots with fresh objects. Flag 15 starts the HTTP request layout with
     * method GET and an empty HeaderBuilder, which addHeader and setMethod rely on. Flag 3 presets
     * quinary to SignInConfig.DEFAULT for buildAccountRef. Flag 4 and any other flag leave every
     * slot null.
     */
    public ApiRequest(int flag) {
        switch (flag) {
            case 4:
                primary = null;
                secondary = null;
                tertiary = null;
                quaternary = null;
                quinary = null;
                break;
            case 14:
                tertiary = new com.android.billingclient.api.l_2(9);
                primary = new IntModel(25, (ly) null);
                secondary = new com.android.billingclient.api.i_2();
                quaternary = new DeviceInfo2();
                quinary = new com.android.billingclient.api.s(6);
                break;
            case 15:
                primary = "GET";
                secondary = new HeaderBuilder(3);
                break;
            case 3:
                quinary = SignInConfig.DEFAULT;
                break;
            default:
                break;
        }
    }

    /**
     * Timestamp, type, app and device are required, while the log in quinary may stay null.
     * Missing names accumulate in the order checked; for example, with tertiary and primary both
     * null the message ends in " timestamp type".
     */
    public final SessionEvent buildEvent() {
        String str = "";
        if (tertiary == null) {
            str = " timestamp";
        }
        if (primary == null) {
            str = str.concat(" type");
        }
        if (secondary == null) {
            str = IntentFilterFactory.append(str, " app");
        }
        if (quaternary == null) {
            str = IntentFilterFactory.append(str, " device");
        }
        // An empty string means no required slot was missing.
        if (str.isEmpty()) {
            return new SessionEvent((Long) tertiary, (String) primary, (EventApp) secondary, (EventDevice) quaternary, (EventLog) quinary);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Only execution and uiOrientation are required; customAttributes, internalKeys and background
     * pass through as null when unset.
     */
    public final EventAppData buildExecution() {
        String str = "";
        if (tertiary == null) {
            str = " execution";
        }
        if (quinary == null) {
            str = str.concat(" uiOrientation");
        }
        if (str.isEmpty()) {
            return new EventAppData((EventExecution) tertiary, (ReportList) primary, (ReportList) secondary, (Boolean) quaternary, (Integer) quinary);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Signal and binaries are required; tertiary, primary and secondary may be null.
     */
    public final EventExecutionData buildSignal() {
        String str = "";
        if (quaternary == null) {
            str = " signal";
        }
        if (quinary == null) {
            str = str.concat(" binaries");
        }
        if (str.isEmpty()) {
            return new EventExecutionData((ReportList) tertiary, (EventException) primary, (EventExitInfo) secondary, (EventSignal) quaternary, (ReportList) quinary);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Type, frames and overflowCount are required; primary and quaternary are optional and passed
     * through as they are.
     */
    public final EventExceptionData buildFrame() {
        String str = "";
        if (tertiary == null) {
            str = " type";
        }
        if (secondary == null) {
            str = str.concat(" frames");
        }
        if (quinary == null) {
            str = IntentFilterFactory.append(str, " overflowCount");
        }
        if (str.isEmpty()) {
            return new EventExceptionData((String) tertiary, (String) primary, (ReportList) secondary, (EventException) quaternary, (Integer) quinary);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Pc, symbol, offset and importance are required; the secondary String is optional.
     */
    public final EventFrame buildPcFrame() {
        String str = "";
        if (tertiary == null) {
            str = " pc";
        }
        if (primary == null) {
            str = str.concat(" symbol");
        }
        if (quaternary == null) {
            str = IntentFilterFactory.append(str, " offset");
        }
        if (quinary == null) {
            str = IntentFilterFactory.append(str, " importance");
        }
        if (str.isEmpty()) {
            return new EventFrame((Long) tertiary, (String) primary, (String) secondary, (Long) quaternary, (Integer) quinary);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    @Override
    public final Object execute() throws IxrerexException, IOException, JSONException {
        JSONObject wrapper = new JSONObject();

        if (((String) quinary).equals("email")) {
            wrapper.put("email", (String) tertiary)
                    .put("action", (String) quinary);
        } else if (((String) quinary).equals("password")) {
            wrapper.put("old_password", (String) primary)
                    .put("password", (String) secondary)
                    .put("password_confirmation", (String) quaternary)
                    .put("action", (String) quinary);
        }

        JSONObject json = HttpHelper.postJson(wrapper, "resume_informations/edit");
        // A response without ok set to true becomes a IxrerexException; otherwise the whole response
        // object is returned.
        if (!json.optBoolean("ok")) {
            throw new IxrerexException("@todo");
        }

        return json;
    }

    /**
     * No slot is checked here, so unset slots reach ResultRecord as null.
     */
    public final ResultRecord buildRecord() {
        return new ResultRecord((String) tertiary, (String) primary, (String) secondary, (RecordToken) quaternary, (RecordStatus) quinary);
    }

    /**
     * The URL slot is the only one required; the whole builder is then handed to the request
     * constructor.
     */
    public final okhttp3.x_2 buildRequest() {
        if (((okhttp3.r_2) tertiary) == null) {
            throw new IllegalStateException("url == null");
        } else {
            return new okhttp3.x_2(this);
        }
    }

    /**
     * Description, severity and timestampNanos must be non-null, and each failure is reported with
     * that name by checkNotNull. A channel reference and a subchannel reference may not both be
     * set, which checkArgument reports as an IllegalArgumentException.
     */
    public final TraceEvent buildDescriptor() {
        ApiRequest request = this;
        String description = (String) request.tertiary;
        Preconditions.checkNotNull(description, "description");
        TraceSeverity severity = (TraceSeverity) request.primary;
        Preconditions.checkNotNull(severity, "severity");
        Long timestampNanos = (Long) request.secondary;
        Preconditions.checkNotNull(timestampNanos, "timestampNanos");
        Preconditions.checkArgument((((ChannelRef) request.quaternary) == null) || (((ChannelRef) request.quinary) == null), "at least one of channelRef and subchannelRef must be null");

        return new TraceEvent(
                description,
                severity,
                timestampNanos,
                (ChannelRef) request.quaternary,
                (ChannelRef) request.quinary);
    }

    /**
     * Builds without validation; unset slots become null fields.
     */
    public final AccountSettings buildAccountRef() {
        return new AccountSettings((android.accounts.Account) tertiary, (ArraySet) primary, (String) secondary, (String) quaternary, (SignInConfig) quinary);
    }

    /**
     * The header is validated before anything changes, so an invalid name or value leaves the
     * existing headers intact. Removing all earlier values first means the header ends up with
     * exactly this one value.
     */
    public final void addHeader(String str, String str2) {
        HeaderBuilder headers = (HeaderBuilder) this.secondary;

        HeaderBuilder.checkHeader(str, str2);

        headers.removeAll(str);
        headers.addUnchecked(str, str2);
    }

    /**
     * An empty method is rejected. A method for which the check returns true is also rejected,
     * with a message saying it needs a body.
     */
    public final void setMethod(String str) {
        if (str.length() == 0) {
            throw new IllegalArgumentException("method.length() == 0");
        }

        if (com.bumptech.glide.e_2.s(str)) {
            throw new IllegalArgumentException(IntentFilterFactory.enclose("method ", str, " must have a request body."));
        }

        this.primary = str;
        // Clears quaternary whenever the method changes, so nothing set there earlier stays paired
        // with the new method.
        this.quaternary = null;
    }

    /**
     * Spreads an existing event into the same slots buildEvent reads, so the event can be changed
     * and rebuilt.
     */
    public ApiRequest(SessionEvent youtubeComContext) {
        tertiary = youtubeComContext.timestamp;
        primary = youtubeComContext.type;
        secondary = youtubeComContext.app;
        quaternary = youtubeComContext.device;
        quinary = youtubeComContext.log;
    }

    /**
     * Uses the slot layout of buildExecution, so the copy round-trips through that method.
     */
    public ApiRequest(EventAppData youtubeComContext) {
        tertiary = youtubeComContext.execution;
        primary = youtubeComContext.customAttributes;
        secondary = youtubeComContext.internalKeys;
        quaternary = youtubeComContext.background;
        quinary = youtubeComContext.uiOrientation;
    }

    /**
     * The argument is not stored; all slots stay null.
     */
    public ApiRequest(Object ignored) {
    }

    public ApiRequest(AnimatedValue jsonDocument, KeyframeValue operation, KeyframeValue influence, KeyframeValue keepalive, KeyframeValue priority) {
        tertiary = jsonDocument;
        primary = operation;
        secondary = influence;
        quaternary = keepalive;
        quinary = priority;
    }

    /**
     * Copies the request's fields back into the request layout. Quaternary is cleared, and the
     * headers are taken from the result of c().
     */
    public ApiRequest(okhttp3.x_2 nameFactor) {
        tertiary = nameFactor.a;
        primary = nameFactor.b;
        quaternary = null;
        quinary = nameFactor.d;
        secondary = nameFactor.c.c();
    }

    /**
     * Sets up an email change: execute sees "email" in quinary and sends the address held in
     * tertiary.
     */
    public ApiRequest(String useKey) {
        tertiary = useKey;
        quinary = "email";
    }

    /**
     * Sets up a password change: execute sees "password" in quinary and sends the three strings
     * from primary, secondary and quaternary.
     */
    public ApiRequest(String oldPassword, String password, String confirmPassword) {
        primary = oldPassword;
        secondary = password;
        quaternary = confirmPassword;
        quinary = "password";
    }
}
