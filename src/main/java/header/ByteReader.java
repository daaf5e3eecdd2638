/*
 * Reads input as unsigned bytes and 16-bit values, fills buffers, and skips bytes; any call may
 * throw IOException. readUInt8 returns a short so that the full 0 to 255 range fits.
 */
package header;

import java.io.IOException;

public interface ByteReader {
    short readUInt8() throws IOException;

    int readUInt16() throws IOException;

    int read(int byteCount, byte[] buffer) throws IOException;

    long skip(long byteCount) throws IOException;
}
