/*
 * Each instance keeps a mode b, an int c and an untyped payload d_3, and every interface method
 * casts d_3 to the type its role needs, so a method works only on an instance built for that role.
 * The roles include compressing a bitmap, reading variable-length integers from a byte buffer
 * while c counts bytes consumed, splitting an HEVC config record into prefixed units,
 * fingerprinting text with rolling word hashes, posting a user update, and handling callbacks.
 * d_4, onResult and f choose their branch by b.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.util.Base64OutputStream;
import android.util.JsonWriter;

import com.google.android.gms.internal.ads.ah1;
import com.google.android.gms.internal.ads.b5_2;
import com.google.android.gms.internal.ads.bd;
import com.google.android.gms.internal.ads.be;
import com.google.android.gms.internal.ads.ce;
import com.google.android.gms.internal.ads.d90;
import com.google.android.gms.internal.ads.da_2;
import com.google.android.gms.internal.ads.de_2;
import com.google.android.gms.internal.ads.f1_2;
import com.google.android.gms.internal.ads.f5_2;
import com.google.android.gms.internal.ads.i9_2;
import com.google.android.gms.internal.ads.lq0;
import com.google.android.gms.internal.ads.ow0;
import com.google.android.gms.internal.ads.sa0;
import com.google.android.gms.internal.ads.ub_2;
import com.google.android.gms.internal.ads.vf;
import com.google.android.gms.internal.ads.vn1;
import com.google.android.gms.internal.ads.wa1;
import com.google.android.gms.internal.ads.wt;
import com.google.android.gms.internal.ads.xt;
import com.google.android.gms.internal.ads.yb_2;
import com.google.android.gms.internal.ads.yf1;
import com.google.android.gms.internal.ads.yg1;
import com.google.android.gms.internal.ads.z91;
import com.google.android.gms.internal.ads.zzasv;
import com.google.android.gms.internal.ads.zzayd;
import com.google.android.gms.internal.ads.zzcba;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.PriorityQueue;

import app.ads.AdsLog;
import ads.DialogButtonListener;
import app.api.ApiRequest2;
import app.api.CompletionCallback;
import app.api.DialogClickListener;
import app.api.HttpHelper;
import app.api.TellerActions;
import app.api.UnreadCounts;
import app.billing.DialogClickListener2;
import app.billing.KarteController;
import bytes.BytesResource;
import config.Config;
import config.Mode;
import core.Payload;
import load.Options;
import logging.LogEvent;
import app.receiver.AdHost;
import resource.RecyclableBuffer;
import result.Status;
import transcode.Transcoder;

import jp.veltador.dallaren.FirstPartnerInformationActivity;
import jp.veltador.dallaren.KarteActivity;
import jp.veltador.dallaren.KarteSubHierarchyActivity;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.couchdb.model.StatusByTellerId;
import jp.veltador.dallaren.couchdb.model.User;
import jp.veltador.dallaren.pager.FtBaseViewPager;

import org.json.JSONException;
import org.json.JSONObject;

public final class k0_2 implements Transcoder, ub_2, wt, Continuation, sa0, ApiRequest2, CompletionCallback {

	/**
	 * Mode set by the constructor; d_4, onResult and f switch on it.
	 */
	public int b;
	/**
	 * Payload whose type depends on the constructor used, for example yb_2, bd, Mode,
	 * Bitmap.CompressFormat or JSONObject.
	 */
	public Object d_3;
	/**
	 * Role-dependent integer: JPEG quality, merger index, running byte count, teller id (-1 for
	 * none), queue size or an expected flag.
	 */
	public int c;

	public k0_2(int c) {
		this.b = 7;

		this.d_3 = new ce();
		this.c = c;

	}



    public static k0_2 c() {
        // Mode 16 stores Mode.DEFAULT with c zero, which is the pair a() turns into a Config.
        return new k0_2(16, 0);
    }

	@Override
	public final void b(i9_2 source) {
		// d_3 must be a yb_2 and c is this source's index into merger.b.
		yb_2 merger = (yb_2) this.d_3;
		int index = this.c;
		// The first call runs while merger.i is null. The loop body runs once, with i=0. State -1
		// becomes 1, state 1 stays, and any other state records a zzayd error that blocks every
		// later call.
		if (merger.i == null) {
			for (int i = 0; i <= 0; i++) {
				source.e(i, merger.d);
			}
			int state = merger.h;
			zzayd error = null;

			if (state == -1) {
				merger.h = 1;

			} else if (state != 1) {
				error = new zzayd();

			}
			merger.i = error;
		}
		if (merger.i == null) {
			ArrayList pending = merger.c;


			// This source's key is removed from the pending list, and the source at index 0 is
			// kept in merger.g. Once no keys remain, merger.f receives merger.g.
			pending.remove(merger.b[index]);
			if (index == 0) {
				merger.g = source;
			}
			if (pending.isEmpty()) {
				merger.f.b(merger.g);
			}
		}

	}

    /**
     * Parses an HEVC configuration record.
     */
    public static k0_2 g(bd parsableByteArray) throws zzasv {
        try {
            // 21 header bytes are skipped, and the low two bits of the next byte give the NAL
            // length size minus one: a byte 0xFF gives a length size of 4.
            parsableByteArray.K(21);
            int lengthSizeMinusOne = parsableByteArray.n() & 3;
            int numberOfArrays = parsableByteArray.n();
            int start = parsableByteArray.j();
            int totalLength = 0;
            // The first pass only measures: each unit needs four prefix bytes plus its own length,
            // so units of 10 and 20 bytes need 38.
            for (int i = 0; i < numberOfArrays; i++) {
                parsableByteArray.K(1);
                int count = parsableByteArray.q();
                for (int k = 0; k < count; k++) {
                    int unitLength = parsableByteArray.q();
                    totalLength += unitLength + 4;
                    parsableByteArray.K(unitLength);
                }
            }
            // The reader is rewound to the start of the arrays so the second pass reads the same
            // units again to copy them.
            parsableByteArray.I(start);
            byte[] buffer = new byte[totalLength];
            int offset = 0;
            for (int i = 0; i < numberOfArrays; i++) {
                parsableByteArray.K(1);
                int count = parsableByteArray.q();
                for (int k = 0; k < count; k++) {
                    int unitLength = parsableByteArray.q();
                    // Each unit is preceded by the first four bytes of lq0.l.
                    System.arraycopy(lq0.l, 0, buffer, offset, 4);
                    offset += 4;
                    byte[] data = parsableByteArray.b;
                    int position = parsableByteArray.j();

                    System.arraycopy(data, position, buffer, offset, unitLength);
                    offset += unitLength;
                    parsableByteArray.K(unitLength);
                }
            }
            // When there are no units the list is null. The mode is 6 and c is the length size.
            return new k0_2(totalLength == 0 ? null : Collections.singletonList(buffer), lengthSizeMinusOne + 1, 6);
        } catch (ArrayIndexOutOfBoundsException e) {
            // A truncated record surfaces as an out-of-bounds read and is rethrown as zzasv.
            throw new zzasv("Error parsing HEVC config", e);
        }
    }

    public final Config a() {
		// d_3 must hold a Mode, as set by mode 16.
		return new Config(this.c, (Mode) d_3);
	}

	@Override
	public final void onStart() {

	}

	@Override
	public final Object then(Task task) {
		// d_3 must be a b5_2. A successful task logs the client's event bytes with event code c
		// and yields TRUE; a failed task logs nothing and yields FALSE.
		wa1 client = (b5_2) this.d_3;
		int code = this.c;
		Boolean logged;
		if (task.isSuccessful()) {
			ow0 logger = (ow0) task.getResult();
			byte[] eventBytes = ((f5_2) client.d()).d();
			// getClass on a null result throws NullPointerException before a LogEvent is built.
			logger.getClass();
			LogEvent event = new LogEvent(logger, eventBytes);
			event.eventCode = code;
			event.log();
			logged = Boolean.TRUE;
		} else {
			logged = Boolean.FALSE;
		} return logged;
	}

	public k0_2(int kind, int unused) {
		this.b = kind;
		// The kind picks d_3. Any unlisted kind becomes mode 1 with quality 100 and JPEG, the
		// setup k() expects.
		switch (kind) {
			case 2:
				this.d_3 = Status.SUCCESS;
				break;
			case 3:
				this.d_3 = new bd(8, 1);
				break;
			case 4:
				this.d_3 = new bd(8, 0);
				break;
			case 16:
				this.d_3 = Mode.DEFAULT;
				break;
			default:
				this.b = 1;
				this.c = 100;
				this.d_3 = Bitmap.CompressFormat.JPEG;
				break;
		}
	}

	public k0_2(int c, Payload d_3) {
		this.b = 14;
		this.c = c;
		this.d_3 = d_3;

	}

	public final String l() {

		// d_3 must be a zzcba.
		return ((zzcba) d_3).f;


	}

    public k0_2(Object d_3, int c, int b) {
		this.b = b;
		this.c = c;
		this.d_3 = d_3;


	}

    public final long j(vn1 input) throws IOException {
        // The count of leading zero bits in the first byte gives the number of extra bytes, and
        // the first set bit is cleared as a length marker. 0x81 gives 1 with no extra bytes; 0x40
        // 0x05 gives one extra byte and the value 5.
        byte[] buffer = ((bd) d_3).b;
        int read = 0;
        input.k(buffer, 0, 1, false);
        int first = ((bd) d_3).b[0] & 0xff;
        // A zero first byte has no marker bit, so Long.MIN_VALUE is returned and c is left
        // unchanged.
        if (first != 0) {
            int mask = 128;
            int extraBytes = 0;
            while ((first & mask) == 0) {
                mask >>= 1;
                extraBytes++;
            }
            int value = first & ~mask;
            input.k(((bd) d_3).b, 1, extraBytes, false);
            while (read < extraBytes) {
                read++;
                // Each extra byte is appended big-endian to the bits left in the first byte.
                value = (((bd) d_3).b[read] & 0xff) + (value << 8);
            }
            // c accumulates the total bytes consumed across calls: one for the first byte plus the
            // extra bytes.
            c = extraBytes + 1 + c;
            return value;
        }
        return Long.MIN_VALUE;
    }

    public k0_2(JSONObject d_3) {
        this.b = 18;
        this.d_3 = d_3;

        // -1 tells execute to leave out the teller_id query.
        this.c = -1;
    }

    /**
     * Queues rolling hashes over windows of up to six words of each lowercased line,
     * then hashes the queued entries into the encoded output.
     */
    public final String h(ArrayList paths) {
        StringBuilder stringBuilder = new StringBuilder();
        int size = paths.size();
        for (int i = 0; i < size; i++) {
            // The paths are lowercased, joined and split again, so a path containing newlines
            // becomes several lines.
            stringBuilder.append(((String) paths.get(i)).toLowerCase(Locale.US)).append('\n');
        }
        String string = stringBuilder.toString();
        String[] split = string.split("\n");
        // split drops trailing empty strings, so this early return happens only when every line is
        // empty.
        if (split.length == 0) {
            return "";
        }
        d90 hashOutput = new d90();
        // c serves both as the queue's initial capacity and as the size limit passed to lq0.d0.
        PriorityQueue priorityQueue = new PriorityQueue<>(this.c, new z91(3));
        for (int i = 0; i < split.length; i++) {
            String[] words = lq0.H(split[i], false);
            if (words.length != 0) {
                int maxSize = this.c;

                int length = words.length;
                // A line with fewer than six words is hashed once as a whole.
                if (length < 6) {
                    lq0.d0(maxSize, lq0.k0(words, length), lq0.B(words, 0, length), length, priorityQueue);
                } else {
                    long rollingHash = lq0.k0(words, 6);
                    lq0.d0(maxSize, rollingHash, lq0.B(words, 0, 6), 6, priorityQueue);
                    long power = lq0.d(5, 16785407L);
                    // Each step slides the six-word window one word: the outgoing word scaled by
                    // power is removed, the result is multiplied by 16785407, and the incoming
                    // word is added, all modulo 1073807359. An 8-word line gives windows starting
                    // at 0, 1 and 2.
                    for (int k = 1; k < words.length - 5; k++) {
                        long shifted = (rollingHash + 1073807359L
                                - (lq0.c(words[k - 1]) + 2147483647L) % 1073807359L * power % 1073807359L) % 1073807359L
                                * 16785407L % 1073807359L;

                        rollingHash = ((lq0.c(words[k + 5]) + 2147483647L) % 1073807359L + shifted) % 1073807359L;

                        lq0.d0(maxSize, rollingHash, lq0.B(words, k, 6), words.length, priorityQueue);
                    }
                }

            }
        }
        // A PriorityQueue iterator follows heap order, not sorted order, so entries are written in
        // that order.
        for (Object queued : priorityQueue) {
            de_2 entry = (de_2) queued;
            try {

                // d_3 must be a be here. On the first IOException the loop stops, and the output
                // holds only what was written so far.
                byte[] hashBytes = ((be) d_3).b(entry.b);

                ((Base64OutputStream) hashOutput.d_3).write(hashBytes);
            } catch (IOException e) {
                AdsLog.error("Error while writing hash to byteStream", e);
                break;
            }
        }
        return hashOutput.toString();
    }

	@Override
	public final Object execute() throws IOException, IxrerexException, JSONException {

		String path = "updateUser";
		// c is the teller id; -1 posts to the plain path.
		if (c != -1) {
			path += "?teller_id=" + c;
		}
		// The response is parsed into a User through the shared gson.
		JSONObject json = HttpHelper.postJson((JSONObject) d_3, path);

		User user = new User();
        return (User) UnreadCounts.gson.b(User.class, json.toString());
	}

    public final long i(da_2 input) throws EOFException, InterruptedException {
        // Uses the same decoding as j(), but reads through da_2.b, which may throw EOFException or
        // InterruptedException.
        byte[] buffer = ((bd) d_3).b;
        int read = 0;
        input.b(buffer, 0, 1);
        int first = ((bd) d_3).b[0] & 0xff;
        if (first != 0) {
            int mask = 128;
            int extraBytes = 0;
            while ((first & mask) == 0) {
                mask >>= 1;
                extraBytes++;
            }
            int value = first & ~mask;
            input.b(((bd) d_3).b, 1, extraBytes);
            while (read < extraBytes) {
                read++;
                value = (((bd) d_3).b[read] & 0xff) + (value << 8);
            }
            c = extraBytes + 1 + c;
            return value;
        }
        return Long.MIN_VALUE;
    }

    @Override
	public final void v(JsonWriter jsonWriter) throws IOException {
		int code = this.c;
        Map map = (Map) this.d_3;
		Object ignored = xt.b;
		// Writes a "params" object holding "firstline" with the code c, followed by the map's
		// entries through xt.e.
		jsonWriter.name("params").beginObject();
		jsonWriter.name("firstline").beginObject();
		jsonWriter.name("code").value(code);
		jsonWriter.endObject();
		xt.e(jsonWriter, map);
		jsonWriter.endObject();
	}

    public k0_2(int c, f1_2 d_3) {
        this.b = 13;
        this.c = c;
        this.d_3 = d_3;

    }

    @Override
    public final RecyclableBuffer k(RecyclableBuffer resource, Options options) {
        Bitmap bitmap = (Bitmap) resource.get();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // d_3 gives the format and c the quality (100 in the default mode). The source is recycled
        // only after its bytes have been copied into the stream.
        bitmap.compress((Bitmap.CompressFormat) d_3, c, stream);
        resource.recycle();
        return new BytesResource(stream.toByteArray());
    }

    @Override
    public final void d_4(final Object obj) {
        // Mode 11 passes the stored listener and index to the target; any other mode treats obj as
        // an ah1 and passes c.
        switch (this.b) {
            case 11: {
                vf listener = (vf) this.d_3;
                int index = this.c;
                yg1 target = (yg1) obj;
                int ignored = yf1.Y;
                target.o(listener, index);

				return;
            }
            default:

                ((ah1) obj).a(c);
        }

    }

    public k0_2(int c, Object d_3, int b) {
        this.b = b;
        this.c = c;
        this.d_3 = d_3;
    }

    @Override
	public final void onResult(final Object obj) {
        switch (this.b) {
            case 19: {

                StatusByTellerId status = (StatusByTellerId) obj;
                // c is the expected active flag, 1 or 0. A match fetches the status when c is 1
                // and the detail when c is 0.
                int active = status.isTelActive() ? 1 : 0;

                int expected = c;
                if (active == expected) {
                    if (expected == 1) {
                        TellerActions actions = (TellerActions) d_3;
                        FortuneTeller teller = actions.teller;
                        TellerActions.fetchTellerStatus(actions);
                    } else {
                        TellerActions actions = (TellerActions) d_3;
                        FortuneTeller teller = actions.teller;
                        TellerActions.fetchTellerDetail(actions);
                    }
                }

                // When the teller is inactive but paused, the dialog is shown only if the flag
                // differs from c and the activity is not finishing. With c=1 and a paused teller,
                // active is 0, so the dialog appears.
                if (!status.isTelActive()) {
                    if (status.isTelPaused()) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(((TellerActions) d_3).activity);
                        alertDialogBuilder.setMessage("現在鑑定制限中です\n鑑定リクエストを送りますか？");
                        alertDialogBuilder.setPositiveButton(R.string.request_chat_positive_text, new DialogClickListener(this, active, 0));
                        alertDialogBuilder.setNegativeButton("キャンセル", new DialogButtonListener(this, 4));
                        if (active != this.c) {

                            if (!((TellerActions) d_3).activity.isFinishing()) {
                                alertDialogBuilder.show();
                            }
                        }
                    }
                } else if (active != this.c) {
                    TellerActions actions = (TellerActions) d_3;
                    FortuneTeller teller = actions.teller;
                    actions.requestPhoneCall(active);
                }

				return;
            }
            // Modes 20 and default both go to f, which switches on b again.
            case 20:

                f((JSONObject) obj);

				return;
            default:

                f((JSONObject) obj);
        }

    }

    public final void f(JSONObject json) {
        switch (this.b) {
            case 20:
                // d_3 is an AdHost and c a page index. The alert appears only if the activity is
                // alive, is one of the three karte screens, and its pager is on page c. The dialog
                // cannot be cancelled by touch or back.
                Activity aboutAct = (Activity) ((AdHost) d_3).activity;
                if (aboutAct != null && (!aboutAct.isFinishing())) {
                    AdHost ad = (AdHost) d_3;
                    final int adUserId = c;

                    boolean showAlert = false;
                    Activity aboutAct2 = (Activity) ad.activity;
                    if (aboutAct2 != null && (!aboutAct2.isFinishing())) {
                        Activity activity = (Activity) ad.activity;
                        if (activity instanceof KarteActivity || activity instanceof KarteSubHierarchyActivity || activity instanceof FirstPartnerInformationActivity) {
                            showAlert = ((FtBaseViewPager) activity.findViewById(R.id.tpKarte)).getCurrentItem() == adUserId;
                        }
                    }
                    if (showAlert) {
                        AlertDialog.Builder alert = new AlertDialog.Builder((Activity) ad.activity);
                        alert.setMessage("保存しました");
                        alert.setPositiveButton("OK", new DialogClickListener2(ad, 1));
                        AlertDialog alertModal = alert.create();
                        alertModal.setCanceledOnTouchOutside(false);
                        alertModal.setCancelable(false);
                        alertModal.show();
                    }
                }
                return;
            default:
                ((KarteController) d_3).loadProfile();
                ((KarteController) d_3).showSavedDialog(this.c);
                return;
        }

    }
}
