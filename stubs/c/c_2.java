package c;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the HTTP client's call: a(e) sends a GET on a background thread and answers the
 * callback on the main thread, with a null body when the answer is not 2xx.
 */
public class c_2<T> {
    private final t client;
    private final String url;
    private final Type bodyType;

    c_2(t client, String url, Type bodyType) {
        this.client = client;
        this.url = url;
        this.bodyType = bodyType;
    }

    public void a(e<T> callback) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                T body = null;
                if (connection.getResponseCode() / 100 == 2) {
                    try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                        body = client.converter.a(reader, bodyType);
                    }
                }
                connection.disconnect();
                s<T> response = new s<>(body);
                mainThread.post(() -> callback.a(response, client));
            } catch (Exception failure) {
                mainThread.post(() -> callback.a(failure));
            }
        }).start();
    }
}
