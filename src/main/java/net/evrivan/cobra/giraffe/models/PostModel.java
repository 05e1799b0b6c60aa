/*
 * Carries a post's text plus a boxed media id, which can stay null because it is a Long.
 */
package net.evrivan.cobra.giraffe.models;

public class PostModel {
    public String text;
    public Long media_id;
}
