/*
 * Empty marker interface whose only content is the JsonTarget annotation.
 */
package net.evrivan.cobra.gson;

import net.evrivan.cobra.annotations.JsonTarget;

@JsonTarget
public interface IJsonTarget {
}
