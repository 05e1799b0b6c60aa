/*
 * Sends each log call to android.util.Log at the matching priority. It uses the overload that
 * takes a throwable only when one is given. Clearing erases nothing and writes a debug marker line
 * instead.
 */
package net.evrivan.cobra.logg;

import android.util.Log;

import net.evrivan.cobra.Logg;

public class LoggOutput_Android
		implements LoggOutput
{
	@Override
	public void log(Logg.Level level, String tag, String message, Throwable ex)
	{
		if(ex == null)
		{
			// Any level not listed in these cases is dropped without output.
			switch(level)
			{
				case DEBUG:
					Log.d(tag, message);
					break;
				case ERROR:
					Log.e(tag, message);
					break;
				case INFO:
					Log.i(tag, message);
					break;
				case VERBOSE:
					Log.v(tag, message);
					break;
				case WARNING:
					Log.w(tag, message);
					break;
			}
		}
		else
		{
			switch(level)
			{
				case DEBUG:
					Log.d(tag, message, ex);
					break;
				case ERROR:
					Log.e(tag, message, ex);
					break;
				case INFO:
					Log.i(tag, message, ex);
					break;
				case VERBOSE:
					Log.v(tag, message, ex);
					break;
				case WARNING:
					Log.w(tag, message, ex);
					break;
			}
		}
	}

	@Override
	public void clear()
	{
		log(Logg.Level.DEBUG, "", "--CLEAR--", null);
	}
}
