package net.evrivan.cobra.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Leaves a field, or every field of a type, out of JSON when the Gson of
 * JsonUtil.GetGSONWithExcludes() is used. Read at run time by its exclusion strategies.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface JsonExclude {
  /** Left out when writing JSON. */
  boolean fromSerialization() default true;

  /** Left out when reading JSON. */
  boolean fromDeserialization() default true;
}
