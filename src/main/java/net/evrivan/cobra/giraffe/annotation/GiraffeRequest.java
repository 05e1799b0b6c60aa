package net.evrivan.cobra.giraffe.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *  This annotation tags a class as the request for a Giraffe Client call.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface GiraffeRequest {}
