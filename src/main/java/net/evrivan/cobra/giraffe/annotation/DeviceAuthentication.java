package net.evrivan.cobra.giraffe.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Indicates that the given method requires the calling context to be
 * GiraffeDeviceContext.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DeviceAuthentication {}
