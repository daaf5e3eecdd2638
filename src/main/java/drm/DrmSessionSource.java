package drm;

/** Marks a source of DRM sessions. */
public interface DrmSessionSource {
}
