package net.evrivan.cobra.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import net.evrivan.cobra.models.Birthday;

// Serializes as Birthday.getValue(), "yyyy-MM-dd" with 0 for a missing part (e.g. "0000-03-14");
// deserializes the same text. An empty string is no birthday.
public class BirthdaySerializer implements JsonSerializer<Birthday>, JsonDeserializer<Birthday> {
  @Override
  public JsonElement serialize(Birthday value, Type type, JsonSerializationContext context) {
    return new JsonPrimitive(value.getValue());
  }

  @Override
  public Birthday deserialize(JsonElement json, Type type, JsonDeserializationContext jdc)
      throws JsonParseException {
    String text = json.getAsString();
    if (text.isEmpty()) return null;

    String[] parts = text.split("-");
    if (parts.length != 3) {
      throw new JsonParseException("Invalid birthday: " + text);
    }

    try {
      return new Birthday(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    } catch (NumberFormatException e) {
      throw new JsonParseException("Invalid birthday: " + text, e);
    }
  }

}
