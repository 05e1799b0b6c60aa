package net.evrivan.cobra.giraffe.request;

/**
 * AbstractGiraffeRequest
 *
 * Abstract class for all Giraffe API request classes.
 */
public abstract class AbstractGiraffeRequest {
}
