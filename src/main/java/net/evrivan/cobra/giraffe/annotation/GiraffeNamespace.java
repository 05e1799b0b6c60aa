package net.evrivan.cobra.giraffe.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *  This annotation tags a class as the namespace of a Giraffe Client. It
 *  contains Request/Result definitions, as well as a method per API call.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface GiraffeNamespace {}
