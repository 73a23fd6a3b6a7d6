// Stand-in for the old Decoder.BASE64Decoder library class, which no registry here serves: plain
// Base64, handed on to java.util.Base64 (its MIME form skips line breaks, as the original did).
package Decoder;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {
    public byte[] decodeBuffer(String value) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(value);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
