/*
 * Token-expired subclass built with a null message, so getMessage yields the parent's fixed
 * fallback text; setToken attaches a token afterwards.
 */
package jp.veltador.dallaren.communications;

public class IxrerexTokenExpiredException
extends jp.veltador.dallaren.communications.IxrerexException
{
	protected IxrerexTokenExpiredException()
	{
		super(null);
	}

	public String token;

	public final void setToken(final String token) {
		this.token = token;
	}
}
