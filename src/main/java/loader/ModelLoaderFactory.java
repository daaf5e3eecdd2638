/*
 * Builds a ModelLoader, given a MultiModelLoaderFactory to work with.
 */
package loader;

public interface ModelLoaderFactory {
    ModelLoader build(MultiModelLoaderFactory factory);
}
