package c;

import com.google.gson.Gson;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * Stand-in for the HTTP client's JSON converter: Gson reads a body.
 */
public class i {
    private final Gson gson = new Gson();

    public static i a() {
        return new i();
    }

    <T> T a(Reader body, Type type) {
        return gson.fromJson(body, type);
    }
}
