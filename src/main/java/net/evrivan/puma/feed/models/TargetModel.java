/*
 * Holds one selectable target (everyone, a single user or a family), built only through static
 * factories from a User or FamilyModel. All fields except selected are fixed.
 */
package net.evrivan.puma.feed.models;

import net.evrivan.cobra.giraffe.models.FamilyModel;
import net.evrivan.puma.db.user.User;

public class TargetModel {

    public final Type type;
    public final Long id;
    public final String name;
    public final String media_key;
    public boolean selected;

    private TargetModel(Type type, Long id, String name, String media_key) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.media_key = media_key;
    }

    public static TargetModel All() {
        // The everyone target uses id -1 with an empty name and media key.
        return new TargetModel(Type.ALL, -1L, "", "");
    }

    public static TargetModel FromUser(User user) {
        // The display name joins first and last name with one space.
        return new TargetModel(Type.USER, user.getId(), user.getFirstName() + " " + user.getLastName(), user.getMediaKey());
    }

    public static TargetModel FromFamily(FamilyModel family) {
        return new TargetModel(Type.FAMILY, family.id, family.name, family.media_key);
    }

    public enum Type {
        ALL,
        USER,
        FAMILY
    }
}
