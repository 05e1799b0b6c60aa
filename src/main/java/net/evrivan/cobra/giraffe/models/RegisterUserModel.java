/*
 * Gathers the profile fields sent to register a new user: names, email, phone, birthday, gender
 * and language.
 */
package net.evrivan.cobra.giraffe.models;

import net.evrivan.cobra.giraffe.enums.Gender;
import net.evrivan.cobra.models.Birthday;

public class RegisterUserModel {
    public String firstname, lastname, email, phone;
    public Birthday birthday;
    public Gender gender;
    public String language;

}
