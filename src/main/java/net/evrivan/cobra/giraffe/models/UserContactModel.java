/*
 * A user seen as a contact, adding two flags to all inherited UserModel fields.
 */
package net.evrivan.cobra.giraffe.models;

public class UserContactModel extends UserModel {
    public boolean can_edit;
    public boolean editor;
}
