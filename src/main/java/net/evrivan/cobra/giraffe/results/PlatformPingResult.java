/*
 * Adds no fields; a ping reply carries only the inherited result data.
 */
package net.evrivan.cobra.giraffe.results;

public class PlatformPingResult extends AbstractGiraffeResult {}
