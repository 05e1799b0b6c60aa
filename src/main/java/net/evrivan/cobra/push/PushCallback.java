/*
 * Callback that receives a typed payload for a push subject and may throw any exception.
 */
package net.evrivan.cobra.push;

public interface PushCallback<T>
{
	void handle(T data) throws Exception;
}
