package net.evrivan.cobra.giraffe.results;

import java.util.List;

/**
 * CaregiverLoginResult
 *
 * Result object for the caregiver login call.
 */
public class CaregiverLoginResult extends AbstractGiraffeResult {

    /**
     * Caregiver authorization session token
     */
    public String session;

    /**
     * Caregiver's user information
     */
    public User user;

    /**
     * List of device-apps.
     */
    public List<App> apps;

    /**
     * The apps list is null, not empty, when the response omits it.
     */
    public static class App {
        /**
         * Device-app server URL.
         */
        public String url;

        /**
         * Name of device-app this info refers to.
         */
        public String name;

        /**
         * Icon key for device-app
         */
        public String icon_key;
    }

    /**
     * The id is a primitive long, so a user sent without an id reads as 0, not null.
     */
    public static class User {

        /**
         * Caregiver user ID
         */
        public long id;

        /**
         * Caregiver's last name
         */
        public String lastname;

        /**
         * Caregiver's first name
         */
        public String firstname;

    }

}
