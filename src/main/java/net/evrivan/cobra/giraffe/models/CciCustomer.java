/*
 * Lists a customer's emails and phones as arrays; each phone carries a PhoneType whose JSON names
 * home and work map through @SerializedName.
 */
package net.evrivan.cobra.giraffe.models;

import com.google.gson.annotations.SerializedName;

public class CciCustomer {

    public static class Email {

        public String value;
    }
    public static class Phone {

        public PhoneType type;
        public String value;
    }

    public enum PhoneType {

        @SerializedName("home") HOME,
        @SerializedName("work") WORK,
    }

    public Email[] emails;
    public Phone[] phones;
}
