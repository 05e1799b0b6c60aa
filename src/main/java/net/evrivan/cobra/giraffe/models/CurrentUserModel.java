/*
 * Extends UserModel with the current user's email and phone lists, gender, birthday, language and
 * a CciCustomer billing record.
 */
package net.evrivan.cobra.giraffe.models;

import java.util.List;

import net.evrivan.cobra.giraffe.enums.Gender;
import net.evrivan.cobra.models.Birthday;

public class CurrentUserModel extends UserModel {

    public static class Email {

        /**
         * primary and integrated are primitives on each email and phone entry, so both read as
         * false when absent.
         */
        public boolean primary;
        public String value;
        public  boolean integrated;
    }

    public static class Phone {

        public boolean primary;
        public String value;
        public  boolean integrated;
        public String country;
    }

    public List<Email> emails;
    public List<Phone> phones;
    public Gender gender;
    public Birthday birthday;
    public CciCustomer billing_cci;
    public String language;
    public String modifier;
}
