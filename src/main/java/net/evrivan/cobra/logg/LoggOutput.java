/*
 * Pluggable sink for tagged, leveled log messages with an optional throwable, plus a clear action.
 */
package net.evrivan.cobra.logg;

import net.evrivan.cobra.Logg;

public interface LoggOutput
{
	void log(Logg.Level level, String tag, String message, Throwable ex);
	void clear();
}
