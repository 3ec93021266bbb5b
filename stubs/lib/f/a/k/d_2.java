package f.a.k;

/**
 * Stand-in for the obfuscated RxJava 2 Consumer (f.a.k.d_2): a(T) = accept(T).
 */
public interface d_2<T> {

    void a(T value) throws Exception;
}
