/*
 * Adds a background thread named after the invoker. handleIntentAsync queues intents onto that
 * thread, so they are handled one at a time in arrival order.
 */
package net.evrivan.cobra.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

public final class PushInvokerAsync extends PushInvoker
{
	private final Handler handler;

	public PushInvokerAsync(String name, Context ctx)
	{
		super(name, ctx);

		HandlerThread ht = new HandlerThread(name);
		// The thread must be started before getLooper, which returns null for a thread that is not
		// alive.
		ht.start();
		this.handler = new Handler(ht.getLooper());
	}

	public void handleIntentAsync(final Intent intent)
	{
		this.handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				handleIntent(intent);
			}
		});
	}
}
