/*
 * An IOException with a fixed message, so handlers written for IOException also catch it.
 */
package header;

import java.io.IOException;

public final class EndOfFileException extends IOException {
    public EndOfFileException() {
        super("Unexpectedly reached end of a file");
    }
}
