package entries;

/** An asset that follows another one. */
public class AssetEntry {
}
