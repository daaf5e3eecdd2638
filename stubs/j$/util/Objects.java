package j$.util;

/** Stand-in for the desugared java.util.Objects: hands on to the JDK's. */
public final class Objects {
    public static <T> T requireNonNull(T obj) {
        return java.util.Objects.requireNonNull(obj);
    }

    public static int hash(Object... values) {
        return java.util.Objects.hash(values);
    }
}
