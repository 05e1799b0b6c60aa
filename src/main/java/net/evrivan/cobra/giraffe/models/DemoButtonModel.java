/*
 * Adds text fields, a phone number, a typed video MediaModelKeyType and an untyped picture
 * MediaModelKey to ButtonSpec.
 */
package net.evrivan.cobra.giraffe.models;

import net.evrivan.cobra.gson.IJsonTarget;
import net.evrivan.cobra.models.ButtonSpec;

public class DemoButtonModel extends ButtonSpec implements IJsonTarget {

    public long id;
    public String text;
    public String phone;
    public String closetext;
    public String refertext;
    public String hinttext;
    public String phonetext;
    public MediaModelKeyType video;
    public MediaModelKey picture;
}
