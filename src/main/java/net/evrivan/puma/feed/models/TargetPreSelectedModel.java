/*
 * Identifies a target by type and id only, without name or media key.
 */
package net.evrivan.puma.feed.models;

public class TargetPreSelectedModel {

    public final TargetModel.Type type;
    public final Long id;

    public TargetPreSelectedModel(TargetModel.Type type, Long id) {
        this.type = type;
        this.id = id;
    }
}
