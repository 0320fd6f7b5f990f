package metadata;

/** What surrounds a route point: the shapes nearest first, and the points of interest. */
public class InstructionMetadata {
    private MetadataEntry[] entries = new MetadataEntry[0];
    private PoiMarker[] poiMarkers = new PoiMarker[0];

    public MetadataEntry[] getEntries() { return entries; }
    public void setEntries(MetadataEntry[] entries) { this.entries = entries; }
    public PoiMarker[] getPoiMarkers() { return poiMarkers; }
    public void setPoiMarkers(PoiMarker[] poiMarkers) { this.poiMarkers = poiMarkers; }
}
