package androidx.media;

/** Stand-in for androidx.media's AudioAttributesImpl: the compat wrapper's result type. */
public interface AudioAttributesImpl {
}
