/*
 * Builds a result from an image by running a private routine over an a_2 made from it. If that
 * throws f_2 or d_2, the parser is stepped through a fixed call sequence and the routine runs
 * again. The retry result is then marked with new r(true). The routine concatenates the blocks
 * from b.a after each one passes through the field a, then hands the bytes to m.a.
 */
package com.google.b.g.a;

import com.google.b.b.b_2;
import com.google.b.d_2;
import com.google.b.e_2;
import com.google.b.f_2;

import java.util.Map;

public final class n {

    private final com.google.b.b.b.c a;

    public n() {
        a = new com.google.b.b.b.c(com.google.b.b.b.a_2.e);
    }

    public com.google.b.b.e a(b_2 image, Map<e_2, ?> hints)
            throws f_2, d_2 {
        a_2 parser = new a_2(image);
        d_2 fe = null;
        f_2 fe2 = null;
        try {
            return a(parser, hints);
        } catch (f_2 fe_) {
            fe2 = fe_;
        } catch (d_2 fe_) {
            fe = fe_;
        }

        // retry on the parser's alternative reading
        try {
            parser.d();
            parser.a(true);
            parser.b();
            parser.a();
            parser.e();
            com.google.b.b.e decod = a(parser, hints);
            decod.a(new r(true));
            return decod;
        } catch (f_2 | d_2 ignored) {
            // A failed retry rethrows the first attempt's exception, so callers see the original
            // error.
            if (fe2 != null)
                throw fe2;
            else if (fe != null)
                throw fe;

            throw ignored;
        }
    }

    private com.google.b.b.e a(a_2 parser, Map<e_2, ?> hints)
            throws f_2, d_2 {
        s version = parser.b();
        o ecLevel = parser.a().a();
        b[] dataBlocks = b.a(parser.c(), version, ecLevel);
        // total is the sum of every block's a() value, and each block adds exactly that many
        // leading bytes, packed back to back.
        int total = 0;
        for (b block : dataBlocks)
            total += block.a();
        byte[] resultBytes = new byte[total];
        int resultOff = 0;

        for (b t : dataBlocks) {
            byte[] temp = t.b();
            int nub_byte = t.a();
            a(temp, nub_byte);
            for (int j = 0; j < nub_byte; j++)
                resultBytes[resultOff++] = temp[j];
        }
        return m.a(resultBytes, version, ecLevel, hints);
    }

    private void a(byte[] data, int nbyte) throws d_2 {
        int[] result = new int[data.length];

        for (int i = 0; i < result.length; i++)
            result[i] = data[i] & 0xff;
        // Bytes are widened unsigned (-1 becomes 255). The count past nbyte goes to the field's a:
        // 26 bytes with nbyte 16 gives 10, and only the first 16 are copied back.
        int eclen = data.length - nbyte;
        try {
            a.a(result, eclen);
        } catch (com.google.b.b.b.d e) {
            throw d_2.a();
        }
        for (int i = 0; i < nbyte; i++)
            data[i] = (byte) result[i];
    }
}
