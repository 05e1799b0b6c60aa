/*
 * Gson adapter for Joda DateTime: serialize writes the ISO form with milliseconds in UTC, and
 * deserialize tries a chain of parsers in order and returns the first success. A parser that fails
 * throws IllegalArgumentException, which is swallowed so the next pattern is tried. If the final
 * lenient parse also fails, the result is null rather than an exception.
 */
package net.evrivan.cobra.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

// Serializes as ISO in UTC; deserializes ISO plus several fallback formats
public class DateTimeSerializer implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {
  @Override
  public JsonElement serialize(DateTime value, Type type, JsonSerializationContext context) {
    // Converting to UTC means an instant given as 14:30+02:00 is written as 12:30:00.000Z.
    DateTimeFormatter formatter =
        ISODateTimeFormat.dateTime().withZoneUTC();
    return new JsonPrimitive(value.toString(formatter));
  }

  @Override
  public DateTime deserialize(JsonElement json, Type type, JsonDeserializationContext jdc)
      throws JsonParseException {
    return deserialize(json.getAsString());
  }

  public DateTime deserialize(String json) {
    // ISO: 2014-01-25T00:00:00.000Z
    try {
      // The strict ISO parser runs first so strings carrying an offset keep their instant; the
      // later patterns treat offset-less text as UTC.
      return ISODateTimeFormat.dateTime().withZoneUTC().parseDateTime(json);
    } catch (IllegalArgumentException e) {}

    // Space separated: 2014-01-25 13:30:00 (Assume UTC)
    try {
      return DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withZoneUTC().parseDateTime(json);
    } catch (IllegalArgumentException e) {}

    // Naive format no seconds: 2014-01-25T13:30 (Assume UTC)
    try {
      return DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm").withZoneUTC().parseDateTime(json);
    } catch (IllegalArgumentException e) {}

    // Naive format no Milliseconds: 2014-01-25T13:30:00 (Assume UTC)
    try {
      return DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss").withZoneUTC().parseDateTime(json);
    } catch (IllegalArgumentException e) {}


    // Last Resort
    try {
      return DateTime.parse(json);
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

}
