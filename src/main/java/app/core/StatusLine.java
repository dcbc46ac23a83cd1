/*
 * The type field, set by each constructor, picks the role an instance plays. Types 3 and 8 are
 * parsed HTTP or ICY status lines for the gRPC OkHttp transport and okhttp3. Type 2 trims stack
 * traces, type 7 reads header blocks from an inflating byte stream, and the callbacks handle news
 * threads, voice calls and purchases. The fields code, message and payload change meaning with the
 * type, so each method casts them to what its branch expects. toString rebuilds a parsed line from
 * the stored protocol, code and message.
 */
package app.core;

import android.os.Handler;

import com.google.android.gms.internal.measurement.m3_2;
import com.tapjoy.Tapjoy;

import app.api.CompletionCallback;
import app.billing.InAppPurchaseManager;
import app.billing.PurchaseUtil;
import app.billing.ReceiptCallback;
import app.billing.UserPrefs;
import app.frames.BlockInflater;
import app.frames.HeaderEntry;
import app.frames.LimitedReader;
import app.io.BufferingReader;
import app.io.ByteBlock;
import app.io.ByteReader;
import app.io.InflatingReader;
import app.io.IoLogging;
import app.lock.IntentFilterFactory;
import app.logging.Logger2;
import app.net.IntModel;
import app.trace.StackTraceFilter;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.logging.Logger;

import jp.veltador.dallaren.NewUserTutorialRunnable;
import jp.veltador.dallaren.VoiceCallActivity;
import jp.veltador.dallaren.VoiceCallPollTask;
import jp.veltador.dallaren.couchdb.model.DirectMessageThread;
import jp.veltador.dallaren.couchdb.model.InAppBillingReceipt;
import jp.veltador.dallaren.fragment.NewsFromTellerFragment2;

import org.json.JSONObject;

public final class StatusLine implements StackTraceFilter , CompletionCallback, ReceiptCallback
{
	public final int type;

	public int code;
	public Object message;
	public Object payload;
	
	/**
	 * Type 1 starts with an eight-slot array in message and code 0; every other type gets code 1
	 * and null message and payload.
	 */
	public StatusLine(int type)
	{
		this.type = type;
		if (type != 1)
		{
			this.code = 1;
			return;
		}
		this.message = new Object[8];
		this.code = 0;
	}
	public StatusLine(int code, Object arg0, Object arg1, int type)
	{
		this.type = type;
		this.payload = arg0;
		this.message = arg1;
		this.code = code;
	}
	/**
	 * Used by both parsers: payload holds the protocol enum, message the reason phrase and code
	 * the numeric status.
	 */
	public StatusLine(Enum player, int skyboxRes, String id, int type)
	{
		this.type = type;
		this.payload = player;
		this.message = id;
		this.code = skyboxRes;
	}
	/**
	 * Trims traces longer than 1024 elements: message holds the filters to try and payload the
	 * IntModel used when none is enough.
	 */
	public StatusLine(StackTraceFilter[] modifiers)
	{
		super();
		type = 2;
		code = 1024;
		message = modifiers;
		payload = new IntModel(1024, 17);
	}
	/**
	 * Chains the source through a LimitedReader that receives this instance, then a
	 * BufferingReader, an InflatingReader with a BlockInflater and an outer BufferingReader.
	 * readHeaders pulls from payload and drains the InflatingReader kept in message.
	 */
	public StatusLine(final ByteReader amigoBytes)
	{
		super();
		type = 7;
		LimitedReader limitedReader = new LimitedReader(this, amigoBytes, 0);
		BlockInflater inflater = new BlockInflater();
		Logger logger = IoLogging.logger;
		BufferingReader buffered = new BufferingReader(limitedReader);
		message = new InflatingReader(buffered, inflater);
		payload = new BufferingReader((InflatingReader) message);
	}
	
	/**
	 * Example: "HTTP/1.1 200 OK" sets index 9, maps the minor digit '1' to HTTP_1_1, parses "200"
	 * from positions 9 to 11, checks the space at 12 and keeps "OK". "ICY 404" maps to HTTP_1_0
	 * with index 4, code 404 and an empty message.
	 */
	public static StatusLine parseGrpc(final String asciiStatusLine) throws ProtocolException
	{
		int index = 0;
		io.grpc.okhttp.internal.Protocol version;
		if (asciiStatusLine.startsWith("HTTP/1."))
		{
			index = 9;
			if (asciiStatusLine.length() >= index && asciiStatusLine.charAt(8) == ' ')
			{
				// Subtracting 48, the code of '0', turns the digit character into its value; only
				// 0 and 1 are accepted.
				int httpMinorVersion = asciiStatusLine.charAt(7) - 48;
				if (httpMinorVersion == 0)
				{
					version = io.grpc.okhttp.internal.Protocol.HTTP_1_0;
				}
				else
				{
					if (httpMinorVersion != 1)
					{
						throw new ProtocolException("Unexpected status line: " + asciiStatusLine);
					}
					version = io.grpc.okhttp.internal.Protocol.HTTP_1_1;
				}
			}
			else
			{
				throw new ProtocolException("Unexpected status line: " + asciiStatusLine);
			}
		}
		else
		{
			if (!asciiStatusLine.startsWith("ICY "))
			{
				throw new ProtocolException("Unexpected status line: " + asciiStatusLine);
			}
			version = io.grpc.okhttp.internal.Protocol.HTTP_1_0;
			index = 4;
		}
		
		// The status code needs three characters, so "HTTP/1.1 20" (length 11, fewer than 12) is
		// rejected.
		if (asciiStatusLine.length() < index + 3)
		{
			throw new ProtocolException("Unexpected status line: " + asciiStatusLine);
		}
		
		int statusCode;
		try
		{
			statusCode = Integer.parseInt(asciiStatusLine.substring(index, index + 3));
		}
		catch (NumberFormatException exception)
		{
			throw new ProtocolException("Unexpected status line: " + asciiStatusLine);
		}
		
		String message = "";
		// The reason phrase is optional, but anything after the code must start with a space, so
		// "HTTP/1.1 200OK" fails.
		if (asciiStatusLine.length() > index + 3)
		{
			if (asciiStatusLine.charAt(index + 3) != ' ')
			{
				throw new ProtocolException("Unexpected status line: " + asciiStatusLine);
			}
			message = asciiStatusLine.substring(index + 4);
		}
		
		return new StatusLine(version, statusCode, message, 3);
	}
	
	@Override
	public final void onStart()
    {
        // Type 4 does nothing here. Every other type inserts the message thread at index code into
        // the news fragment held by payload, and only while that fragment is attached.
        switch (this.type)
		{
			case 4:
				break;
			default:
				if(((NewsFromTellerFragment2)((com.google.protobuf.v1_2) this.payload).c).isAdded()){
					((NewsFromTellerFragment2)((com.google.protobuf.v1_2) this.payload).c).newsAdapter.insert((DirectMessageThread)this.message, this.code);
				}
		}	
    }
	
	@Override
	public final void onResult(Object result)
	{
		switch(this.type){
			case 4:
				startCallTimer((JSONObject) result);
				break;
			default:
				startCallTimer((JSONObject) result);
		}
	}

	@Override
	public final void onFailure()
	{
		if (((InAppPurchaseManager) this.payload).restoring)
		{
			((InAppPurchaseManager) this.payload).restoring = false;
		}
		PurchaseUtil.runOnUiThreadSafely(((InAppPurchaseManager) this.payload).activity);
		if (((InAppPurchaseManager) this.payload).purchaseCallback != null)
		{
			Logger2.getInstance().log("Purchase finished with failure");
			((InAppPurchaseManager) this.payload).purchaseCallback.stop();
		}
	}
	
	@Override
	public final void onReceipt(InAppBillingReceipt receipt)
	{
		
		// Reports the purchase with message as the product id and code as the JPY amount.
		// Exceptions here are swallowed, so the callback reset and receipt verification below
		// still run.
		try
		{
			Tapjoy.trackPurchase((String) this.message, "JPY", this.code, null);
			HashMap values = new HashMap();
			values.put("af_revenue", this.code);
			values.put("af_currency", "JPY");
			m3_2.s(((InAppPurchaseManager) this.payload).activity, (String) this.message, values);
			
		}
		catch (Exception ignored)
		{
			
		}
		
		if (((InAppPurchaseManager) this.payload).purchaseCallback != null)
		{
			((InAppPurchaseManager) this.payload).purchaseCallback.reset();
		}
		((InAppPurchaseManager) this.payload).verifyReceipt(receipt, new UserPrefs(this, 1));
	}


	@Override
	public final StackTraceElement[] filterStackTrace(StackTraceElement[] elements) 
    {
        // A trace within the limit of 1024 returns unchanged, without running any filter.
        if (elements.length <= this.code) {
            return elements;
        }

        StackTraceElement[] trimmed = elements;
        StackTraceFilter[] filters = (StackTraceFilter[])this.message;
        int count = filters.length;
        for (int index = 0; index < count; index = index + 1) {
            // every filter is applied to the untrimmed trace
            trimmed = filters[index].filterStackTrace(elements);
            if (trimmed.length <= this.code) {
                return trimmed;
            }
        }

        // Reaching here means no filter result fit within the limit, so the last result is passed
        // to IntModel.compressTrace. With no filters, that is the original trace.
        return (trimmed.length <= this.code) ? trimmed : ((IntModel)this.payload).compressTrace(trimmed);
    }

	
	public final void startCallTimer(JSONObject response)
	{
		switch (this.type)
		{
			case 4:
				// A finishing or destroyed activity gets no timer. With a limit of 300,
				// callStartTime becomes 300 and a new Timer runs VoiceCallPollTask at once and
				// then every 1000 ms.
				if (!((VoiceCallActivity) this.payload).isFinishing() && !((VoiceCallActivity) this.payload).isDestroyed())
				{

					// A missing limit defaults to -1. Any value below 1 posts
					// NewUserTutorialRunnable on the handler in message after 150 ms instead of
					// starting a timer.
					final long limit = response.optInt("real_time_limit_second", -1);

					if (limit < 1)
					{
						((Handler) this.message).postDelayed(new NewUserTutorialRunnable(this, 21), 150);
						return;
					}

					((VoiceCallActivity) this.payload).callStartTime = limit;
					((VoiceCallActivity) this.payload).timer = new Timer();
					((VoiceCallActivity) this.payload).timeoutTask = new VoiceCallPollTask(((VoiceCallActivity) this.payload));
					((VoiceCallActivity) this.payload).timer.schedule(((VoiceCallActivity) this.payload).timeoutTask, 0, 1000);
				}
				return;
			default:
				return;
		}
	}
	
	@Override
    public final String toString() {
		// Any protocol other than HTTP_1_0 prints as HTTP/1.1, so a parsed "ICY 200 OK" comes back
		// as "HTTP/1.0 200 OK".
		switch(this.type){
			case 3:
				final StringBuilder result = new StringBuilder(
						((io.grpc.okhttp.internal.Protocol) this.payload) == io.grpc.okhttp.internal.Protocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1")
						.append(' ')
						.append(this.code);
				if ((String) this.message != null) {
					result.append(' ').append((String) this.message);
				}

				return result.toString();
			case 8:
				StringBuilder statusLine = new StringBuilder();
				statusLine.append(((okhttp3.Protocol) this.payload) == okhttp3.Protocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1").append(' ').append(this.code);

				if ((String) this.message != null) {
					statusLine.append(' ').append((String) this.message);
				}

				return statusLine.toString();
			default:
				return super.toString();
		}
    }
	
	public static StatusLine parseOkHttp(final String statusLine)
	{
		// ProtocolException is passed on unchecked, the method declares no exceptions
		try
		{
			int codeStart = 0;
			okhttp3.Protocol protocol;
			
			if (statusLine.startsWith("HTTP/1."))
			{
				codeStart = 9;
				if (statusLine.length() >= codeStart && statusLine.charAt(8) == ' ')
				{
					final int httpMinorVersion = statusLine.charAt(7) - 48;
					if (httpMinorVersion == 0)
					{
						protocol = okhttp3.Protocol.HTTP_1_0;
					}
					else if (httpMinorVersion == 1)
					{
						protocol = okhttp3.Protocol.HTTP_1_1;
					}
					else
					{
						throw new ProtocolException("Unexpected status line: " + statusLine);
					}
				}
				else
				{
					throw new ProtocolException("Unexpected status line: " + statusLine);
				}
			}
			else
			{
				if (!statusLine.startsWith("ICY "))
				{
					throw new ProtocolException("Unexpected status line: " + statusLine);
				}
				protocol = okhttp3.Protocol.HTTP_1_0;
				codeStart = 4;
			}
			
			if (statusLine.length() < codeStart + 3)
			{
				throw new ProtocolException("Unexpected status line: " + statusLine);
			}
			
			int code;
			try
			{
				code = Integer.parseInt(statusLine.substring(codeStart, codeStart + 3));
			}
			catch (NumberFormatException exception)
			{
				throw new ProtocolException("Unexpected status line: " + statusLine);
			}
			
			String message = "";
			if (statusLine.length() > codeStart + 3)
			{
				if (statusLine.charAt(codeStart + 3) != ' ')
				{
					throw new ProtocolException("Unexpected status line: " + statusLine);
				}
				message = statusLine.substring(codeStart + 4);
			}
			
			return new StatusLine(protocol, code, message, 8);
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}
	
	/**
	 * Reads a count of name/value pairs, each block preceded by its int length. length is first
	 * added to code, the compressed budget named in the final error.
	 */
	public final ArrayList readHeaders(int length) throws IOException
    {
        this.code = this.code + length;
        int numberOfPairs = ((ByteReader) this.payload).readInt();

        // Counts outside 0 to 1024 are rejected before the list is allocated, so a corrupt count
        // cannot size a huge ArrayList.
        if (numberOfPairs < 0)
        {
            throw new IOException(IntentFilterFactory.concatNumber("numberOfPairs < 0: ", numberOfPairs));
        }

        if (numberOfPairs > 1024)
        {
            throw new IOException(IntentFilterFactory.concatNumber("numberOfPairs > 1024: ", numberOfPairs));
        }

        ArrayList entries = new ArrayList(numberOfPairs);

        for (int index = 0; index < numberOfPairs; ++index)
        {
            int nameLength = ((ByteReader) this.payload).readInt();
            ByteBlock name = ((ByteReader) this.payload).readBlock(nameLength).normalized();
            int valueLength = ((ByteReader) this.payload).readInt();
            ByteBlock value = ((ByteReader) this.payload).readBlock(valueLength);
			boolean emptyName;
			if (name.size() == 0){
				emptyName = true;
			}else{
				emptyName = false;
			}
            if (emptyName)
            {
                throw new IOException("name.size == 0");
            }

            entries.add(new HeaderEntry(name, value));
        }

        // With budget left, the InflatingReader is drained and code is checked again; any value
        // other than zero then fails with IOException.
        if (this.code > 0)
        {
            ((InflatingReader) this.message).drain();

            if (this.code != 0)
            {
                throw new IOException("compressedLimit > 0: " + this.code);
            }
        }

        return entries;
    }

	/**
	 * The cast to T is unchecked and never fails at runtime, so any Throwable escapes undeclared.
	 * The RuntimeException return type lets callers write throw sneakyThrow(x), although the
	 * method never returns.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
