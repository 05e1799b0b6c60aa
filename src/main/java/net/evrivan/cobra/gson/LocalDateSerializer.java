package net.evrivan.cobra.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

// Serializes and deserializes as an ISO date: 2014-01-25
public class LocalDateSerializer implements JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {
  @Override
  public JsonElement serialize(LocalDate value, Type type, JsonSerializationContext context) {
    return new JsonPrimitive(value.toString(ISODateTimeFormat.date()));
  }

  @Override
  public LocalDate deserialize(JsonElement json, Type type, JsonDeserializationContext jdc)
      throws JsonParseException {
    try {
      return ISODateTimeFormat.date().parseLocalDate(json.getAsString());
    } catch (IllegalArgumentException e) {
      throw new JsonParseException("Invalid date: " + json.getAsString(), e);
    }
  }

}
