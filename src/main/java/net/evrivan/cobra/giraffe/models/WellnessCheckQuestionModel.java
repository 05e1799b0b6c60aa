/*
 * A wellness check question with an id, a type, text and a list of answer options.
 */
package net.evrivan.cobra.giraffe.models;

import java.util.List;

import net.evrivan.cobra.giraffe.enums.WellnessCheckOptionTone;
import net.evrivan.cobra.giraffe.enums.WellnessCheckQuestionType;
import net.evrivan.cobra.gson.IJsonTarget;

public class WellnessCheckQuestionModel implements IJsonTarget {
	/**
	 * Static nested class, so options can be created without a question instance; each holds a
	 * tone, display text and a key.
	 */
	public static class Option {
        public WellnessCheckOptionTone	tone;
		public String					text;
		public String					key;
	}
    public long                         id;
	public WellnessCheckQuestionType	type;
	public String						text;
	public List<Option>					options;
}
