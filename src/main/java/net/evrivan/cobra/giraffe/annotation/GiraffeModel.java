package net.evrivan.cobra.giraffe.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *  This annotation tags a class as a Giraffe model. An "Giraffe Model"
 *  is a special kind of standard model class (ie, a PoJo) that is used to
 *  bind to the JSON produced by the Giraffe Client API.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface GiraffeModel {}
