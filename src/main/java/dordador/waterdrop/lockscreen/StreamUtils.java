/*
 * Copies all bytes from one stream to another in 1024-byte chunks; for example, 2500 bytes go out
 * as writes of 1024, 1024 and 452.
 */
package dordador.waterdrop.lockscreen;

import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {
    /**
     * Neither stream is closed or flushed here; the caller owns both.
     */
    public static void copy(InputStream in, OutputStream out) {
        try {
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf, 0, buf.length)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            // Reported to the caller, whose copy is then partial.
            throw new RuntimeException(e);
        }

    }
}
