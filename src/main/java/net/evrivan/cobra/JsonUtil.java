package net.evrivan.cobra;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Objects;

import net.evrivan.cobra.annotations.JsonExclude;
import net.evrivan.cobra.gson.BirthdaySerializer;
import net.evrivan.cobra.gson.DateTimeSerializer;
import net.evrivan.cobra.gson.IJsonTarget;
import net.evrivan.cobra.gson.LocalDateSerializer;
import net.evrivan.cobra.models.Birthday;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Utility helper functions for dealing with JSON data.
 */
public final class JsonUtil {

    /**
     * The cache instance of GSON.
     * <p>
     * Do not use this globally, prefer to use {@link JsonUtil#GetGson()}.
     */
    private static Gson cache_gson;


    /**
     * The cache instance of GSON which enforces the {@link JsonExclude} interface.
     * <p>
     * Do not use this globally, prefer to use {@link JsonUtil#GetGSONWithExcludes()}.
     */
    private static Gson cache_gson_excludes;


    /**
     * <u>Safely</u> parse a string of JSON.
     *
     * @param jsonData JSON data to parse
     * @param clazz    Parsing class (instance of IJsonTarget)
     * @param          <T> Parsing class
     * @return Instance of the object T
     * @throws NullPointerException if a non-null object is not produced.
     * @see IJsonTarget
     */
    public static <T extends IJsonTarget> T ParseNonNull(String jsonData, Class<T> clazz) {
        return Objects.requireNonNull(GetGson().fromJson(jsonData, clazz));
    }


    /**
     * <u>Safely</u> parse a string of JSON.
     *
     * @param jsonData JSON data to parse
     * @param clazz    Parsing class (instance of IJsonTarget)
     * @param          <T> Parsing class
     * @return Instance of the object T
     * @throws NullPointerException if a non-null object is not produced.
     * @see IJsonTarget
     */
    public static <T extends IJsonTarget> T ParseNonNull(JsonElement jsonData, Class<T> clazz) {
        return Objects.requireNonNull(GetGson().fromJson(jsonData, clazz));
    }


    /**
     * Parse a string of JSON.
     *
     * @param jsonData JSON data to parse
     * @param clazz    Parsing class (instance of IJsonTarget)
     * @param          <T> Parsing class
     * @return Instance of the object T; could be null
     * @see IJsonTarget
     */
    public static <T extends IJsonTarget> T Parse(String jsonData, Class<T> clazz) {
        return GetGson().fromJson(jsonData, clazz);
    }


    /**
     * Parse a string of JSON without any safeties; this means there is <b>no safe type check</b>
     * and <b>no null check</b>.
     * <p>
     * The only reason to use this is for Generics, which <i>is not</i> supported by IJsonTarget.
     */
    public static class Unsafe {
        /**
         * Parse a string of JSON without any safeties.
         *
         * @param jsonData JSON data to parse
         * @param clazz    Parsing class
         * @param          <T> Parsing class
         * @return Instance of the object T; could be null
         */
        public static <T> T Parse(String jsonData, Class<T> clazz) {
            return GetGson().fromJson(jsonData, clazz);
        }


        /**
         * Parse a string of JSON without any safeties.
         *
         * @param jsonData JSON data to parse
         * @param type     Parsing class' type
         * @param          <T> Parsing class
         * @return Instance of the object T; could be null
         */
        public static <T> T Parse(String jsonData, Type type) {
            return GetGson().fromJson(jsonData, type);
        }
    }


    /**
     * Stringify a JSON-serializable object
     *
     * @param obj Json-serializable object; this is a valid object
     * @return The object's JSON string. "null" if object is null.
     */
    public static String Stringify(Object obj) {
        return GetGson().toJson(obj);
    }


    /**
     * Stringify a JSON-serializable object with its type. This helps in the case of determining
     * which object of an abstract type to use during serialization.
     *
     * @param obj  Json-serializable object; this is a valid object
     * @param type Type to stringify as
     * @return The object's JSON string. "null" if object is null.
     */
    public static String Stringify(Object obj, Type type) {
        return GetGson().toJson(obj, type);
    }


    /**
     * Gets the cache GSON instance.
     * <p>
     * To optimize for speed, the recommended implementation is to have one
     * static cache. This will provide thread-safe use of the object.
     *
     * @return GSON instance
     */
    public static Gson GetGson() {
        if (cache_gson == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(DateTime.class, new DateTimeSerializer());
            builder.registerTypeAdapter(LocalDate.class, new LocalDateSerializer());
            builder.registerTypeAdapter(Birthday.class, new BirthdaySerializer());
            cache_gson = builder.create();
        }
        return cache_gson;
    }


    /**
     * Gets the cache GSON instance.
     * <p>
     * Unlike {@link JsonUtil#GetGson()}, this variant respects {@link JsonExclude} annotations
     * and some type adapters. Keep in mind fields that contain {@link JsonExclude}
     * will be respected; other field-specific annotations will still be ignored.
     * <p>
     * To optimize for speed, the recommended implementation is to have one
     * static cache. This will provide thread-safe use of the object.
     *
     * @return GSON instance
     */
    public static Gson GetGSONWithExcludes() {
        if (cache_gson_excludes == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.addDeserializationExclusionStrategy(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes field) {
                    JsonExclude annotation = field.getAnnotation(JsonExclude.class);
                    return annotation != null && annotation.fromDeserialization();
                }

                @Override
                public boolean shouldSkipClass(Class<?> aClass) {
                    JsonExclude annotation = aClass.getAnnotation(JsonExclude.class);
                    return annotation != null && annotation.fromDeserialization();
                }
            });
            builder.addSerializationExclusionStrategy(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes field) {
                    JsonExclude annotation = field.getAnnotation(JsonExclude.class);
                    return annotation != null && annotation.fromSerialization();
                }

                @Override
                public boolean shouldSkipClass(Class<?> aClass) {
                    JsonExclude annotation = aClass.getAnnotation(JsonExclude.class);
                    return annotation != null && annotation.fromSerialization();
                }
            });
            builder.registerTypeAdapter(DateTime.class, new DateTimeSerializer());
            builder.registerTypeAdapter(LocalDate.class, new LocalDateSerializer());
            builder.registerTypeAdapter(Birthday.class, new BirthdaySerializer());
            cache_gson_excludes = builder.create();
        }
        return cache_gson_excludes;
    }


}
