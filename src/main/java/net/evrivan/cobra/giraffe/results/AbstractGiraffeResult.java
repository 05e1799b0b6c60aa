/*
 * Base type for every result object that the network calls deserialize into. It carries a numeric
 * result code and an optional array of warnings, and it names the known codes as constants.
 */
package net.evrivan.cobra.giraffe.results;

import net.evrivan.cobra.gson.IJsonTarget;

public class AbstractGiraffeResult implements IJsonTarget {
    /**
     * Compare this value against the constants below. If the field is never filled it stays 0,
     * which matches none of them.
     */
    public int result;
    public Warning[] warnings;



    public static final int SUCCESS = 1000;

    public static final int NOT_AUTHORIZED = 1001;

    public static final int INVALID_LOGIN_INFO = 2101;

    public static final int INVALID_LOGIN_LINK = 2202;

    public static final int ALREADY_FAVORITE = 8206;

    public static final int NOT_FAVORITE = 8306;

    public static final int INVALID_TRACK = 8303;

    public static final int FB_NO_USER = 4705;

    public static final int FB_INEFFECTIVE = 4707;

    public static final int NOT_A_CONTACT = 4902;






    /**
     * A warning carries only a numeric code and no text.
     */
    public static class Warning
    {
        public int code;
    }



}
