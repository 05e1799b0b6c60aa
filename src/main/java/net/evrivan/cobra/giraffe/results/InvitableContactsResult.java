/*
 * Result that lists contacts who can be invited. Each contact holds its public ID, name, media key
 * and URL, email and call status.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

public class InvitableContactsResult extends AbstractGiraffeResult {

    public List<Contact> contacts;

    public class Contact
    {
        public String id_public;
        public String firstname;
        public String lastname;
        public String media_key;
        public String media_url;
        public String email;
        public String call_status;
    }

}
