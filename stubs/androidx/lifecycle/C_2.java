package androidx.lifecycle;

/** Stand-in for a lifecycle observer interface: H receives each new value. */
public interface C_2 {
    void H(Object obj);
}
