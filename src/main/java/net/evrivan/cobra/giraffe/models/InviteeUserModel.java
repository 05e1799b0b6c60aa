/*
 * Carries an invitee's names, email, phone, gender, birthday, language and media as a base64
 * string.
 */
package net.evrivan.cobra.giraffe.models;

import net.evrivan.cobra.giraffe.enums.Gender;
import net.evrivan.cobra.models.Birthday;

public class InviteeUserModel {

    public String firstname;
    public String lastname;
    public String email;
    public String phone;
    public Gender gender;
    public Birthday birthday;
    public String language;

    public String media_base64;
}
