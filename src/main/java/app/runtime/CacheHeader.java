/*
 * Value object for a fixed cache header of version, flags, modified time and length. It is stored
 * as a 24-byte big-endian record: two ints followed by two longs. read and write mirror each other
 * field for field. equals and hashCode cover all four fields, so two headers match only when every
 * field matches.
 */
package app.runtime;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class CacheHeader {

    public final int version;
    public final int flags;
    public final long modifiedTime;
    public final long length;

    public CacheHeader(int version, int flags, long modifiedTime, long length) {
        this.version = version;
        this.flags = flags;
        this.modifiedTime = modifiedTime;
        this.length = length;
    }


    public static CacheHeader read(File file) throws IOException {
        try (DataInputStream input = new DataInputStream(
                new FileInputStream(file))) {
            int version = input.readInt();
            int flags = input.readInt();
            long modifiedTime = input.readLong();
            // A file shorter than 24 bytes makes readInt or readLong throw EOFException; any bytes
            // after the header are ignored.
            long length = input.readLong();
            return new CacheHeader(version, flags, modifiedTime, length);
        }
    }

    /**
     * Overwrites the cache header.
     */
    public final void write(File file) throws IOException {
        // The old file is removed before writing, and the delete result is not checked. A write
        // that fails partway leaves a short file, which read then rejects with EOFException.
        file.delete();
        try (DataOutputStream output = new DataOutputStream(
                new FileOutputStream(file))) {
            output.writeInt(this.version);
            output.writeInt(this.flags);
            output.writeLong(this.modifiedTime);
            output.writeLong(this.length);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || !(obj instanceof CacheHeader)) return false;
        CacheHeader header = (CacheHeader) obj;
        return this.flags == header.flags
                && this.modifiedTime == header.modifiedTime
                && this.version == header.version
                && this.length == header.length;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.flags, this.modifiedTime, this.version, this.length);
    }
}
