package c;

/**
 * Stand-in for the HTTP client's callback.
 */
public interface e<T> {
    void a(s<T> response, t client);

    void a(Throwable failure);
}
