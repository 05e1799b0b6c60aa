/*
 * Single-method callback that is handed the exception from an initialization failure.
 */
package net.evrivan.puma.call;

public interface ICameraErrorHandler {
    void onInitError(Exception e);
}
