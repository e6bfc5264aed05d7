package c;

import c.a.f;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

/**
 * Stand-in for the HTTP client: a(Class) makes a service interface into a Proxy whose methods,
 * each carrying a c.a.f path, return a c_2 call for the base URL plus that path.
 */
public class t {
    final String baseUrl;
    final i converter;

    t(String baseUrl, i converter) {
        this.baseUrl = baseUrl;
        this.converter = converter;
    }

    @SuppressWarnings("unchecked")
    public <T> T a(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
                (proxy, method, args) -> {
                    Type bodyType = ((ParameterizedType) method.getGenericReturnType())
                            .getActualTypeArguments()[0];
                    return new c_2<Object>(this, baseUrl + method.getAnnotation(f.class).a(), bodyType);
                });
    }

    /**
     * Stand-in for the client's builder.
     */
    public static class a_2 {
        private String baseUrl;
        private i converter;

        public a_2 a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public a_2 a(i converter) {
            this.converter = converter;
            return this;
        }

        public t a() {
            return new t(baseUrl, converter);
        }
    }
}
