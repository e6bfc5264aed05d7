package c;

/**
 * Stand-in for the HTTP client's response: a() is the body, null when the answer was not 2xx.
 */
public class s<T> {
    private final T body;

    s(T body) {
        this.body = body;
    }

    public T a() {
        return body;
    }
}
