/*
 * Callback for a push subject that has no payload and may throw any exception.
 */
package net.evrivan.cobra.push;

public interface PushCallbackVoid
{
	void handle() throws Exception;
}
