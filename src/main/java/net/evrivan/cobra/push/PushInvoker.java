/*
 * Keeps a map from subject to registration. Each registration either calls a no-argument callback,
 * or first parses the intent's "data" extra as JSON into its registered class. register stores or
 * replaces an entry while holding the instance lock. handleIntent looks up the entry and reports
 * any rejected intent to both Logg and Canary. It runs the callback inside a try, so callback
 * failures are logged and reported instead of thrown to the caller.
 */
package net.evrivan.cobra.push;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.Map;

import net.evrivan.cobra.Canary;
import net.evrivan.cobra.JsonUtil;
import net.evrivan.cobra.Logg;
import net.evrivan.cobra.gson.IJsonTarget;

/**
 * Routes an intent with action "net.evrivan.push.<subject>" to that subject's callback while a
 * partial wake lock is held.
 */
public class PushInvoker
{
	private static final String LOGTAG = "PushInvoker";
	private static final String PUSH_PREFIX = "net.evrivan.push.";
	/**
	 * Keyed by the action text after the prefix; registering a subject again replaces the earlier
	 * entry.
	 */
	private final Map<String, IRegistration> registrations;
	private final PowerManager nativePowerManager;
	private final Context ctx;
	private final String name;

	public PushInvoker(String name, Context ctx)
	{
		this.name = name;
		this.ctx = ctx;
		this.registrations = new HashMap<>(16);
		this.nativePowerManager = (PowerManager)ctx.getSystemService(Context.POWER_SERVICE);
	}

	public synchronized void register(String subject, PushCallbackVoid callback)
	{
		this.registrations.put(subject, new RegistrationNoData(callback));
	}

	public synchronized <T extends IJsonTarget> void register(String subject, PushCallback<T> callback, Class<T> dataClass)
	{
		this.registrations.put(subject, new RegistrationWithData<>(callback, dataClass));
	}

	public void handleIntent(Intent intent)
	{
		String rawAction = intent.getAction();
		if(rawAction == null)
		{
			Logg.w(LOGTAG, "handleIntent() with null action");
			Canary.LogException(this.ctx, LOGTAG, new Exception("handleIntent() with null action"));
			return;
		}
		if(!rawAction.startsWith(PUSH_PREFIX))
		{
			Logg.w(LOGTAG, "handleIntent() with invalid action `" + rawAction + "`");
			Canary.LogException(this.ctx, LOGTAG, new Exception("handleIntent() with invalid action `" + rawAction + "`"));
			return;
		}
		// E.g. action "net.evrivan.push.sync" gives subject "sync".
		String subject = rawAction.substring(PUSH_PREFIX.length());

		IRegistration reg = registrations.get(subject);
		if(reg == null)
		{
			Logg.w(LOGTAG, "handleIntent() with unregistered subject `" + subject + "`");
			Canary.LogException(this.ctx, LOGTAG, new Exception("handleIntent() with unregistered subject `" + subject + "`"));
			return;
		}

		// The lock tag joins the instance name and the subject, e.g. name "app" with subject
		// "sync" gives "app::sync".
		PowerManager.WakeLock wakeLock = this.nativePowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.name + "::" + subject);
		wakeLock.acquire();
		// Catching Throwable keeps a failing callback or parse from escaping, so the release below
		// is still reached.
		try
		{
			// This is null when the intent has no "data" extra; no-data registrations ignore it.
			String data = intent.getStringExtra("data");
			Logg.i(LOGTAG, "invoke subject=" + subject + " data=" + data + ")");
			reg.invoke(data);
		}
		catch(Throwable error)
		{
			Logg.i(LOGTAG, "invoke exception=" + error.getClass().getSimpleName() + " message=" + error.getMessage() + ")");
			Canary.LogException(this.ctx, LOGTAG, error);
		}
		wakeLock.release();
	}

	/**
	 * Common shape that lets both registration kinds share one map and be called with the raw
	 * extra.
	 */
	private interface IRegistration
	{
		void invoke(String data) throws Exception;
	}

	private static final class RegistrationNoData implements IRegistration
	{
		private final PushCallbackVoid callback;

		private RegistrationNoData(PushCallbackVoid callback)
		{
			this.callback = callback;
		}

		@Override
		public void invoke(String data) throws Exception
		{
			this.callback.handle();
		}
	}

	private static final class RegistrationWithData<T extends IJsonTarget> implements IRegistration
	{
		private final Class<T> dataClass;
		private final PushCallback<T> callback;

		private RegistrationWithData(PushCallback<T> callback, Class<T> dataClass)
		{
			this.dataClass = dataClass;
			this.callback = callback;
		}

		@Override
		public void invoke(String data) throws Exception
		{
			// Parsing runs at invoke time, inside handleIntent's try, before the callback sees any
			// data.
			T deserializedData = JsonUtil.ParseNonNull(data, this.dataClass);
			this.callback.handle(deserializedData);
		}
	}
}
