/*
 * Holds one question with its ConnectQuestionType and a list of options, each with a key, text and
 * ConnectOptionTone.
 */
package net.evrivan.cobra.giraffe.models;

import java.util.List;

import net.evrivan.cobra.giraffe.enums.ConnectOptionTone;
import net.evrivan.cobra.giraffe.enums.ConnectQuestionType;
import net.evrivan.cobra.gson.IJsonTarget;

public class ConnectQuestionModel implements IJsonTarget {

    public static class Option {
        public String key;
        public String text;
        public ConnectOptionTone tone;
    }

    public long id;
    public String text;
    public ConnectQuestionType type;
    public List<Option> options;
}
