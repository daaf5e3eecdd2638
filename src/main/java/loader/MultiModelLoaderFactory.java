package loader;

/** Builds loaders for many kinds of model. */
public class MultiModelLoaderFactory {
}
