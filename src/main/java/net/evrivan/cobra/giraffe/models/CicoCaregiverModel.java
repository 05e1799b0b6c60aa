/*
 * Holds a caregiver's id and names; getFullname joins them with one space, so a null part prints
 * as the text null.
 */
package net.evrivan.cobra.giraffe.models;

public class CicoCaregiverModel {

    public int id;
    public String firstname;
    public String lastname;

    public String getFullname() {
        return firstname + " " + lastname;
    }
}
