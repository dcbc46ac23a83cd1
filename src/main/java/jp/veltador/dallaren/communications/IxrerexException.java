/*
 * Checked exception for communication failures that carries a numeric error code, silent and
 * dialog flags, and an optional error JSON body. isTokenExpired classifies the exception by its
 * code.
 */
package jp.veltador.dallaren.communications;

public class IxrerexException
extends java.lang.Exception
{
	public IxrerexException(final java.lang.String message)
	{
		super(message);
	}

	public IxrerexException(final java.lang.String errorMessage, final long errorCode)
	{
		this(errorMessage);
		this.errorCode = errorCode;
	}

	/**
	 * Returns true only for codes 40043 and 40044, so the default code of 99999 counts as not
	 * expired.
	 */
	public final boolean isTokenExpired()
	{
		return this.errorCode == 40043L || this.errorCode == 40044L;
	}

	public final void setSilent(final boolean silent)
	{
		this.silent = silent;
	}

	public final void setErrorJson(final org.json.JSONObject errorJson)
	{
		this.errorJson = errorJson;
	}

	/**
	 * Kept when the single-argument constructor is used.
	 */
	public long errorCode = 99999L;
	public boolean silent = false;
	public boolean showDialog = true;
	public org.json.JSONObject errorJson;

	@Override
	public final java.lang.String getMessage()
	{
		// Falls back to a fixed Japanese message when none was given, so getMessage never returns
		// null.
		if(super.getMessage() == null) { return "通信に失敗しました"; }
		return super.getMessage();
	}
}
