package c;

import com.google.a.a.c_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * Stand-in for the HTTP client's JSON converter: Gson reads a body, taking each field's JSON name
 * from com.google.a.a.c_2.
 */
public class i {
    private final Gson gson = new GsonBuilder().setFieldNamingStrategy(field -> {
        c_2 name = field.getAnnotation(c_2.class);
        return name != null ? name.a() : field.getName();
    }).create();

    public static i a() {
        return new i();
    }

    <T> T a(Reader body, Type type) {
        return gson.fromJson(body, type);
    }
}
