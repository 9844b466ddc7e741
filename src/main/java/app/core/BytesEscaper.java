/*
 * Turns a byte sequence into a printable, C-style escaped string. Quotes and the backslash get a
 * backslash, and control bytes 7 to 13 get their letter escapes. Other bytes outside 32 to 126
 * become three octal digits, and the rest are copied as characters. The value of zzjd's f() bounds
 * the loop and presizes the builder, and a(i) supplies the byte for each position.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzjd;

public abstract class BytesEscaper {
    public static String escape(zzjd bytes) {
        StringBuilder sb = new StringBuilder(bytes.f());
        for (int i = 0; i < bytes.f(); i++) {
            byte current = bytes.a(i);
            if (current == 34) {
                sb.append("\\\"");
            } else if (current == 39) {
                sb.append("\\'");
            } else if (current != 92) {
                switch (current) {
                    case 7:
                        sb.append("\\a");
                        break;
                    case 8:
                        sb.append("\\b");
                        break;
                    case 9:
                        sb.append("\\t");
                        break;
                    case 10:
                        sb.append("\\n");
                        break;
                    case 11:
                        sb.append("\\v");
                        break;
                    case 12:
                        sb.append("\\f");
                        break;
                    case 13:
                        sb.append("\\r");
                        break;
                    default:
                        // Non-printable bytes become a three-digit octal escape
                        if (current < 32 || current > 126) {
                            sb.append('\\');
                            // current is a signed byte widened to int, and the masks keep only its
                            // low eight bits. Byte -1 gives the digits 3, 7, 7, written as \377;
                            // byte 0 gives \000; byte 127 gives \177. Adding 48 maps each digit 0
                            // to 7 to its ASCII character.
                            sb.append((char) (((current >>> 6) & 3) + 48));
                            sb.append((char) (((current >>> 3) & 7) + 48));
                            sb.append((char) ((current & 7) + 48));
                            break;
                        } else {
                            sb.append((char) current);
                            break;
                        }
                }
            } else {
                sb.append("\\\\");
            }
        }
        return sb.toString();
    }
}
