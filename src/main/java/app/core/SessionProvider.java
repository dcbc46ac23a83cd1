/*
 * Builds a Session from six injected providers plus two static values read from ChatListCategory.
 * Each get call queries the providers again and constructs a new Session, so nothing is cached
 * here.
 */
package app.core;

import android.app.Application;
import android.os.Handler;

import app.util.Checks;

import com.google.android.gms.internal.ads.o31;

public final class SessionProvider implements ResetPasswordClickListener
{
	public final FortuneTellerController applicationProvider;
	public final FortuneTellerController settingsProvider;
	public final FortuneTellerController timerProvider;
	public final FortuneTellerController billingProvider;
	public final FortuneTellerController storeProvider;
	public final FortuneTellerController eventProvider;

	/**
	 * The o31 and BaseFragment parameters are stored in FortuneTellerController fields, so both
	 * types must be assignable to it. get later casts billingProvider back to BaseFragment to call
	 * its own get.
	 */
	public SessionProvider(o31 applicationProvider, FortuneTellerController settingsProvider, FortuneTellerController timerProvider, BaseFragment billingProvider, FortuneTellerController storeProvider, FortuneTellerController eventProvider)
	{
		this.applicationProvider = applicationProvider;
		this.settingsProvider = settingsProvider;
		this.timerProvider = timerProvider;
		this.billingProvider = billingProvider;
		this.storeProvider = storeProvider;
		this.eventProvider = eventProvider;
	}
	@Override
	public final Session get()
	{
		Application application = (Application) this.applicationProvider.get();
		HttpClientHolder settings = (HttpClientHolder) this.settingsProvider.get();
		// The static handler and holder are read on every call and passed to Checks.check before
		// Session receives them.
		Handler handler = ChatListCategory.mainHandler;
		Checks.check(handler);
		DetailHolder mainHandler = ChatListCategory.detailHolder;
		Checks.check(mainHandler);
		return new Session(application, settings, handler, mainHandler, (StartCallback) this.timerProvider.get(), ((BaseFragment) this.billingProvider).get(), (ReceiptList) this.storeProvider.get(), (EventDispatcher) this.eventProvider.get());
	}
}
