/*
 * A two-integer object behind many interfaces: mode picks which branch runs in several methods,
 * and value is the number that branch works with. Depending on mode, value is a frame limit, a
 * repeat limit, a server id, a key length, a color-stop count or a code. compressTrace shortens
 * stack traces. parse reads flat JSON number lists into a ColorGradient, merging color and opacity
 * stops. execute and requestJson call server endpoints with value as the id, and a and e check key
 * lengths. Constructors fix mode, and mixHash and parse overwrite value, so a reused instance
 * carries those changes forward.
 */
package app.net;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Parcel;

import app.api.ApiRequest2;
import app.api.HttpHelper;
import app.api.UnreadCounts;
import app.event.IntSink;
import app.gradient.ColorGradient;
import app.json.JsonReadException;
import app.json.JsonTokenReader;
import app.json.TokenType;
import app.lock.IntentFilterFactory;
import app.module.VersionSource;
import app.net.stream.AbstractStream;
import app.trace.StackTraceTrimmer;
import app.util.GeometryUtils;

import com.google.android.gms.internal.ads.f51;
import com.google.android.gms.internal.ads.g70;
import com.google.android.gms.internal.ads.j51;
import com.google.android.gms.internal.ads.ky0;
import com.google.android.gms.internal.ads.lp0;
import com.google.android.gms.internal.ads.ly;
import com.google.android.gms.internal.ads.m8_2;
import com.google.android.gms.internal.ads.nr;
import com.google.android.gms.internal.ads.or;
import com.google.android.gms.internal.ads.p60;
import com.google.android.gms.internal.ads.q41;
import com.google.android.gms.internal.ads.yp0;
import com.google.android.gms.internal.ads.yr;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.PointGetModel;
import jp.veltador.dallaren.couchdb.model.VoucherModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IntModel implements ValueParser, StackTraceTrimmer, g70, p60, yp0, ky0, f51, VersionSource, ApiRequest2 {
    /**
     * Chooses the branch in compressTrace, d_4, execute, requestJson and zza; set only by
     * constructors.
     */
    public int mode;
    /**
     * Integer parameter whose meaning depends on mode; mixHash and parse write to it.
     */
    public int value;

    /**
     * The first argument becomes value and the second becomes mode.
     */
    public IntModel(int linkView, int mode) {
        this.mode = mode;
        this.value = linkView;
    }

    @Override
    public final byte[] a() throws GeneralSecurityException {
        byte[] aeadId = j51.d;
        int value = this.value;
        if (value != 16) {
            if (value != 32) {
                throw new GeneralSecurityException("Could not determine HPKE AEAD ID");
            }
            aeadId = j51.e;
        }
        return aeadId;
    }

    public final void mixHash(Object obj) {
        // Uses the usual 31-multiplier hash step, with null counted as 0 and overflow wrapping
        // silently. For example, value 1 mixed with a hash of 5 gives 36.
        this.value = (this.value * 31) + (obj == null ? 0 : obj.hashCode());
    }

    @Override
    public final StackTraceElement[] compressTrace(StackTraceElement[] trace) {
        switch (this.mode) {
            case 17: {
                // Keeps the first and last frames when the trace is longer than the limit.
                int maxDepth = this.value;
                if (trace.length <= maxDepth) {
                    return trace;
                }
                // Odd limits give the extra frame to the head. For example, a limit of 5 on 12
                // frames gives a tail of 2 and a head of 3, keeping frames 0 to 2 and 10 to 11.
                int tail = maxDepth / 2;
                int head = maxDepth - tail;
                StackTraceElement[] trimmed = new StackTraceElement[maxDepth];
                System.arraycopy(trace, 0, trimmed, 0, head);
                System.arraycopy(trace, trace.length - tail, trimmed, head, tail);
                return trimmed;
            }
            default: {
                // Collapses repeated sequences of frames, keeping at most the given number of repeats.
                int maxRepeats = this.value;
                // Maps each frame to the index where it was last seen as a loop start, so a second
                // sighting suggests a cycle as long as the gap.
                HashMap<StackTraceElement, Integer> seen = new HashMap<>();
                StackTraceElement[] compressed = new StackTraceElement[trace.length];
                int cIndex = 0;
                int runLength = 1;
                int hIndex = 0;
                while (hIndex < trace.length) {
                    StackTraceElement elem = trace[hIndex];
                    Integer prevIndex = seen.get(elem);
                    int lastConsumed = hIndex;
                    boolean repeated = false;
                    if (prevIndex != null) {
                        int lastSeen = prevIndex.intValue();
                        int gap = hIndex - lastSeen;
                        // The candidate repeat is compared frame by frame only if it fits entirely
                        // before the end of the trace.
                        if (hIndex + gap <= trace.length) {
                            repeated = true;
                            for (int i = 0; i < gap; i++) {
                                if (!trace[lastSeen + i].equals(trace[hIndex + i])) {
                                    repeated = false;
                                    break;
                                }
                            }
                        }
                        if (repeated) {
                            // A repeat is copied only while the run is below maxRepeats. Either
                            // way the whole repeated block is skipped, so later repeats vanish
                            // from the output.
                            if (runLength < maxRepeats) {
                                System.arraycopy(trace, hIndex, compressed, cIndex, gap);
                                cIndex += gap;
                                runLength++;
                            }
                            lastConsumed = hIndex + gap - 1;
                        }
                    }
                    // Frames that do not start a repeat are always kept and reset the run count.
                    // For example, A B A B A B with maxRepeats 2 keeps A B A B.
                    if (!repeated) {
                        compressed[cIndex] = elem;
                        cIndex++;
                        runLength = 1;
                    }
                    seen.put(elem, Integer.valueOf(hIndex));
                    hIndex = lastConsumed + 1;
                }
                StackTraceElement[] result = new StackTraceElement[cIndex];
                System.arraycopy(compressed, 0, result, 0, cIndex);
                // The original array is returned when nothing was removed.
                return cIndex < trace.length ? result : trace;
            }
        }
    }

    @Override
    public final void d_4(Object obj) {
        switch (this.mode) {
            case 7:
                int value = this.value;
                ((IntSink) obj).accept(value);
                return;
            case 8:
                int value2 = this.value;
                ((lp0) obj).h(value2);
                return;
            case 9:
                int value3 = this.value;
                ((IntSink) obj).accept(value3);
                return;
            case 10:
                int value4 = this.value;
                ((yr) obj).p(value4);
                return;
            default:
                int value5 = this.value;
                m8_2 parcelable = (nr) ((or) obj);
                Parcel parcel = parcelable.M();
                parcel.writeInt(value5);
                parcelable.u1(parcel, 7);
                return;
        }
    }

    @Override
    public final byte[] e(byte[] key, byte[] nonce, byte[] data, byte[] associatedData) throws GeneralSecurityException {
        // The key must have exactly the length stored by the validating constructor, 16 or 32. The
        // nonce, data and associated data then go to q41 built from the key.
        if (key.length != this.value) {
            throw new InvalidAlgorithmParameterException(IntentFilterFactory.appendInt("Unexpected key length: ", key.length));
        }
        return new q41(key, false).a(nonce, data, associatedData);
    }

    @Override
    public final Object execute() throws IxrerexException, IOException, JSONException {
        // Mode 20 loads the tickets for id value and turns each element of free_tickets into a
        // VoucherModel through gson. Mode 22 fetches mission points and returns them as a
        // PointGetModel. Every other mode returns the JSON object from requestJson.
        switch (this.mode) {
            case 20:
                JSONObject json = HttpHelper.getJson("free_ticket/" + this.value);
                // Responses without ok set to true become an IxrerexException.
                if (!json.optBoolean("ok")) {
                    throw new IxrerexException("@todo");
                }
                JSONArray tickets = json.getJSONArray("free_tickets");
                ArrayList vouchers = new ArrayList();
                int i = 0;
                while (i < tickets.length()) {
                    JSONObject ticket = tickets.getJSONObject(i);
                    vouchers.add((VoucherModel) UnreadCounts.gson.b(VoucherModel.class, ticket.toString()));
                    i++;
                }
                return vouchers;
            case 21:
                return requestJson();
            case 22:
                JSONObject json1 = ly.j(String.format(Locale.ROOT, "mission/%d/point_get", Integer.valueOf(this.value)));
                if (!json1.optBoolean("ok")) {
                    throw new IxrerexException("@todo");
                }
                PointGetModel pointGetModel = (PointGetModel) UnreadCounts.gson.b(PointGetModel.class, json1.toString());
                JSONObject meta = json1.optJSONObject("_meta");
                // The optional _meta.own_changeset is passed to updatePointBalance before the
                // model is returned; when it is absent, the model is still returned.
                if (meta != null) {
                    JSONObject changeset = meta.optJSONObject("own_changeset");
                    if (changeset != null) {
                        AbstractStream.updatePointBalance(changeset);
                    }
                }
                return pointGetModel;
            case 23:
                return requestJson();
            default:
                return requestJson();
        }
    }

    public final JSONObject requestJson() throws IxrerexException, IOException, JSONException {
        // Value is the id in the path or body. For example, mode 21 with value 42 requests
        // "agora/telephone_histories/42/get_real_time_limit_second". Mode 23 returns the result of
        // ly.j with no ok check here. Other modes post to_user_id and action done to the teller
        // endpoint.
        switch (this.mode) {
            case 21:
                JSONObject json = HttpHelper.getJson("agora/telephone_histories/" + this.value + "/get_real_time_limit_second");
                if (!json.optBoolean("ok")) {
                    throw new IxrerexException("@todo");
                }
                return json;
            case 23:
                return ly.j(IntentFilterFactory.most(new StringBuilder("agora/telephone_histories/"), this.value, "/get_call_token"));
            default:
                JSONObject body = new JSONObject();
                body.put("to_user_id", this.value);
                body.put("action", "done");
                JSONObject json2 = HttpHelper.postJson(body, "teller/send_partner_info_input_action");
                if (!json2.optBoolean("ok")) {
                    throw new IxrerexException("@todo");
                }
                return json2;
        }
    }

    @Override
    public final int getResourceId(Context context, String str, boolean z) {
        return 0;
    }

    @Override
    public final int getFallbackId(Context context, String str) {
        return this.value;
    }

    @Override
    public final Object parse(JsonTokenReader jsonReader, float scale) throws JsonReadException {
        boolean isArray = jsonReader.peek() == TokenType.BEGIN_ARRAY;
        if (isArray) {
            jsonReader.beginArray();
        }
        ArrayList values = new ArrayList();
        while (jsonReader.hasNext()) {
            values.add(Float.valueOf((float) jsonReader.nextDouble()));
        }
        // A lone stop at position 1 becomes two stops of the same color at 0 and 1.
        if (values.size() == 4 && ((Float) values.get(0)).floatValue() == 1.0f) {
            // For example, [1, 0.2, 0.4, 0.6] becomes [0, 0.2, 0.4, 0.6, 1, 0.2, 0.4, 0.6], and
            // the stop count becomes 2.
            values.set(0, Float.valueOf(0.0f));
            values.add(Float.valueOf(1.0f));
            values.add((Float) values.get(1));
            values.add((Float) values.get(2));
            values.add((Float) values.get(3));
            this.value = 2;
        }
        if (isArray) {
            jsonReader.endArray();
        }
        int colorCount = this.value;
        if (colorCount == -1) {
            // For example, 12 numbers give 3 color stops.
            colorCount = values.size() / 4;
            this.value = colorCount;
        }
        float[] colorPositions = new float[colorCount];
        int[] colors = new int[colorCount];
        int duplicates = 0;
        int green = 0;
        int red = 0;
        // Color stops come in groups of position, red, green and blue.
        for (int i = 0; i < this.value * 4; i++) {
            int stop = i / 4;
            double component = ((Float) values.get(i)).floatValue();
            int part = i % 4;
            if (part == 0) {
                if (stop > 0) {
                    float previous = colorPositions[stop - 1];
                    float position = (float) component;
                    // A position that does not rise above the previous stop is raised by 0.01
                    // above its own value, so two stops both at 0.5 become 0.5 and 0.51.
                    if (previous >= position) {
                        colorPositions[stop] = position + 0.01f;
                    } else {
                        colorPositions[stop] = (float) component;
                    }
                } else {
                    colorPositions[stop] = (float) component;
                }
            } else if (part == 1) {
                // Components in 0 to 1 are scaled to 0 to 255 and truncated, so 0.5 gives 127.
                red = (int) (component * 255.0d);
            } else if (part == 2) {
                green = (int) (component * 255.0d);
            } else if (part == 3) {
                // Color stops are fully opaque; opacity comes only from the trailing stops.
                colors[stop] = Color.argb(255, red, green, (int) (component * 255.0d));
            }
        }
        ColorGradient gradient = new ColorGradient(colorPositions, colors);
        // Any remaining values are opacity stops as pairs of position and opacity.
        if (values.size() > colorCount * 4) {
            // For example, 3 color stops in a list of 16 numbers leave 4 numbers, which form 2
            // opacity stops.
            int opacityCount = (values.size() - (this.value * 4)) / 2;
            float[] opacityPositions = new float[opacityCount];
            float[] opacities = new float[opacityCount];
            int opacityIndex = 0;
            for (int i = this.value * 4; i < values.size(); i++) {
                // The color section always has an even length, so even indices here are positions
                // and odd indices are opacities.
                if (i % 2 == 0) {
                    opacityPositions[opacityIndex] = ((Float) values.get(i)).floatValue();
                } else {
                    opacities[opacityIndex] = ((Float) values.get(i)).floatValue();
                    opacityIndex++;
                }
            }
            float[] positions = gradient.positions;
            // With no color stops, the opacity positions are used as they are.
            if (positions.length == 0) {
                positions = opacityPositions;
            } else if (opacityCount != 0) {
                // Merges both sorted position lists, dropping duplicates.
                float[] merged = new float[positions.length + opacityCount];
                int colorIndex = 0;
                int mergeIndex = 0;
                for (int i = 0; i < merged.length; i++) {
                    // NaN marks an exhausted list, and comparisons with NaN are false, so the
                    // other list is taken. Equal positions are written once and counted. For
                    // example, color stops [0, 1] and opacity stops [0, 0.5, 1] merge to [0, 0.5,
                    // 1] after two trailing slots are cut.
                    float colorPosition = colorIndex < positions.length ? positions[colorIndex] : Float.NaN;
                    float opacityPosition = mergeIndex < opacityCount ? opacityPositions[mergeIndex] : Float.NaN;
                    if (Float.isNaN(opacityPosition) || colorPosition < opacityPosition) {
                        merged[i] = colorPosition;
                        colorIndex++;
                    } else if (Float.isNaN(colorPosition) || opacityPosition < colorPosition) {
                        merged[i] = opacityPosition;
                        mergeIndex++;
                    } else {
                        merged[i] = colorPosition;
                        mergeIndex++;
                        colorIndex++;
                        duplicates++;
                    }
                }
                positions = duplicates != 0 ? Arrays.copyOf(merged, merged.length - duplicates) : merged;
            }
            int[] mergedColors = new int[positions.length];
            for (int i = 0; i < positions.length; i++) {
                float position = positions[i];
                int colorStop = Arrays.binarySearch(colorPositions, position);
                int opacityStop = Arrays.binarySearch(opacityPositions, position);
                // Here the RGB is interpolated between the surrounding color stops. The alpha
                // comes from the opacity stop found for this position.
                if (colorStop < 0 || opacityStop > 0) {
                    if (opacityStop < 0) {
                        // A failed binarySearch returns minus the insertion point minus one, so
                        // this recovers the insertion point. For example, searching for 0.5 in [0,
                        // 1] returns -2, which gives index 1.
                        opacityStop = (-opacityStop) - 1;
                    }
                    float opacity = opacities[opacityStop];
                    float[] stopPositions = gradient.positions;
                    int[] stopColors = gradient.colors;
                    // With fewer than two color stops, or at the first stop, the first color is
                    // used unchanged.
                    if (stopColors.length < 2 || position == stopPositions[0]) {
                        mergedColors[i] = stopColors[0];
                    } else {
                        int j = 1;
                        while (true) {
                            if (j >= stopPositions.length) {
                                throw new IllegalArgumentException("Unreachable code.");
                            } else if (!(stopPositions[j] < position) || j == stopPositions.length - 1) {
                                int previous = j - 1;
                                float fraction = (position - stopPositions[previous]) / (stopPositions[j] - stopPositions[previous]);
                                int endColor = stopColors[j];
                                int startColor = stopColors[previous];
                                float startRed = (float) Color.red(startColor);
                                float endRed = (float) Color.red(endColor);
                                PointF point = GeometryUtils.SHARED_POINT;
                                mergedColors[i] = Color.argb((int) (opacity * 255.0f), (int) (((endRed - startRed) * fraction) + startRed), (int) (((((float) Color.green(endColor)) - ((float) Color.green(startColor))) * fraction) + ((float) Color.green(startColor))), (int) (((((float) Color.blue(endColor)) - ((float) Color.blue(startColor))) * fraction) + ((float) Color.blue(startColor))));
                                break;
                            } else {
                                j++;
                            }
                        }
                    }
                } else {
                    // The position is an exact color stop, so its RGB is kept and only the alpha
                    // is derived from the opacity stops.
                    int color = gradient.colors[colorStop];
                    if (opacityCount >= 2 && !(position <= opacityPositions[0])) {
                        int j = 1;
                        while (true) {
                            if (j >= opacityPositions.length) {
                                throw new IllegalArgumentException("Unreachable code.");
                            } else if (!(opacityPositions[j] < position) || j == opacityPositions.length - 1) {
                                int alpha;
                                // At or past stop j that opacity is used; otherwise it is
                                // interpolated. For example, opacity 1 at 0 and 0 at 1 give 0.75
                                // at 0.25, which is alpha 191.
                                if (opacityPositions[j] <= position) {
                                    alpha = (int) (opacities[j] * 255.0f);
                                } else {
                                    int previous = j - 1;
                                    float fraction = (position - opacityPositions[previous]) / (opacityPositions[j] - opacityPositions[previous]);
                                    float startOpacity = opacities[previous];
                                    PointF point = GeometryUtils.SHARED_POINT;
                                    alpha = (int) ((((opacities[j] - startOpacity) * fraction) + startOpacity) * 255.0f);
                                }
                                mergedColors[i] = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
                                break;
                            } else {
                                j++;
                            }
                        }
                    } else {
                        mergedColors[i] = Color.argb((int) (opacities[0] * 255.0f), Color.red(color), Color.green(color), Color.blue(color));
                    }
                }
            }
            // The result replaces the plain color gradient, with one merged color for each merged
            // position.
            gradient = new ColorGradient(positions, mergedColors);
        }
        return gradient;
    }

    @Override
    public final int zza() {
        switch (this.mode) {
            case 5:
                switch (this.value) {
                    case 2:
                        return 10;
                    case 5:
                        return 11;
                    case 22:
                        return 1073741824;
                    case 23:
                        return 15;
                    case 29:
                        return 12;
                    case 42:
                        return 16;
                    default:
                        return 0;
                }
            case 6:
                return this.value;
            default:
                return this.value;
        }
    }

    public IntModel(int initialTrack, int finalTrack, int differentiator) {
        // Value takes finalTrack only in mode 5; every other mode takes initialTrack.
        this.mode = differentiator;
        if (differentiator != 5) {
            this.value = initialTrack;
            return;
        }
        this.value = finalTrack;
    }

    /**
     * The reqFactory argument is ignored. Mode 12 starts value at 2, mode 25 at 0 and any other
     * mode at 1.
     */
    public IntModel(int differentiator, ly reqFactory) {
        this.mode = differentiator;
        if (differentiator != 12) {
            if (differentiator != 25) {
                this.value = 1;
            } else {
                this.value = 0;
            }
        } else {
            this.value = 2;
        }
    }

    @Override
    public final Object zza_4() {
        switch (this.mode) {
            case 14:
                return this.value;
            default:
                return this.value;
        }
    }

    /**
     * Always mode 4; jsonObj is not stored.
     */
    public IntModel(int value, Object jsonObj) {
        this.mode = 4;
        this.value = value;
    }

    /**
     * Value keeps its default of 0.
     */
    public IntModel(int mode, PurchaseCallback2 secondary) {
        this.mode = mode;
    }

    /**
     * Copies only value, and always into mode 13.
     */
    public IntModel(IntModel linkIndex) {
        this.mode = 13;
        this.value = linkIndex.value;
    }

    /**
     * Mode 16 accepts only 16 or 32, which are the lengths a and e accept; 24, for example, throws
     * at construction.
     */
    public IntModel(int length) throws InvalidAlgorithmParameterException {
        this.mode = 16;
        if (length == 16 || length == 32) {
            this.value = length;
            return;
        }
        throw new InvalidAlgorithmParameterException(IntentFilterFactory.appendInt("Unsupported key length: ", length));
    }

    /**
     * Mode 19, with value 0.
     */
    public IntModel() {
        this(19, (PurchaseCallback2) null);
    }
}
