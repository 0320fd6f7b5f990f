/*
 * Mutable holder for segment and file details that are set one field at a time: index and count,
 * file ID, sender, addressee, name, size, timestamp, checksum and optional data. Only the file ID
 * and the last-segment flag can be read back through this class.
 */
package pdf417;

public final class Pdf417ResultMetadata {
    private int segmentIndex;
    private String fileId;
    private boolean lastSegment;
    private String sender;
    private String addressee;
    private String fileName;
    private int[] optionalData;
    /**
     * -1 marks these four values as not yet set. segmentIndex and the remaining fields instead
     * start at 0, false or null.
     */
    private int checksum = -1;
    private long fileSize = -1;
    private long timestamp = -1;
    private int segmentCount = -1;

    public String getFileId() {
        return this.fileId;
    }

    public boolean isLastSegment() {
        return this.lastSegment;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setLastSegment(boolean lastSegment) {
        this.lastSegment = lastSegment;
    }

    public void setOptionalData(int[] optionalData) {
        this.optionalData = optionalData;
    }

    public void setChecksum(int checksum) {
        this.checksum = checksum;
    }

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
