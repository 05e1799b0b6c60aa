/*
 * Prints each log entry as one line on standard output with a one-letter severity, and then prints
 * any throwable's stack trace. Clearing prints a debug marker line.
 */
package net.evrivan.cobra.logg;

import net.evrivan.cobra.Logg;

public class LoggOutput_Default
		implements LoggOutput
{
	@Override
	public void log(Logg.Level level, String tag, String message, Throwable ex)
	{
		switch(level)
		{
			case DEBUG:
				write('D', tag, message);
				break;
			case ERROR:
				write('E', tag, message);
				break;
			case INFO:
				write('I', tag, message);
				break;
			case VERBOSE:
				write('V', tag, message);
				break;
			case WARNING:
				write('W', tag, message);
				break;
		}
		if(ex != null)
		{
			// The stack trace goes to standard error, so it can interleave out of order with the
			// stdout line.
			ex.printStackTrace();
		}
	}

	private void write(char severity, String tag, String message)
	{
		// The tag is padded or cut to exactly 16 characters, e.g. DEBUG, "PushInvoker", "ok"
		// prints "[D] PushInvoker" followed by six spaces and "ok".
		System.out.println(String.format("[%1s] %-16.16s %s", severity, tag, message));
	}

	@Override
	public void clear()
	{
		log(Logg.Level.DEBUG, "", "--CLEAR--", null);
	}
}
