/*
 * Renders text as a PDF417 barcode bitmap through the ZXing Writer interface. encode checks the
 * format, reads optional hints into the encoder, margin and error-correction level, and passes
 * them to bitMatrixFromEncoder. That method runs the encoder, picks a rotation and an integer
 * scale that fit the requested size, and has bitMatrixFromBytes copy the modules into a BitMatrix
 * with a quiet zone. rotateArray turns the byte grid when the requested box and the barcode differ
 * in orientation.
 */
package pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;
import com.google.zxing.pdf417.encoder.Compaction;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.Map;

public final class Pdf417Writer implements Writer {
    /**
     * The matrix is input width plus 2*margin wide and input height plus 2*margin tall. Rows are
     * written upward from bitMatrix.getHeight() minus margin minus one, so input row 0 ends up lowest.
     * Only bytes equal to 1 set a bit. Every row must be at least input[0].length long.
     */
    private static BitMatrix bitMatrixFromBytes(byte[][] input, int margin) {
        int totalMargin = margin * 2;
        BitMatrix bitMatrix = new BitMatrix(input[0].length + totalMargin, input.length + totalMargin);
        bitMatrix.clear();
        int y = (bitMatrix.getHeight() - margin) - 1;
        for (int row = 0; row < input.length; row++) {
            byte[] rowBytes = input[row];
            for (int x = 0; x < input[0].length; x++) {
                if (rowBytes[x] == 1) {
                    bitMatrix.set(x + margin, y);
                }
            }
            y--;
        }
        return bitMatrix;
    }

    private static BitMatrix bitMatrixFromEncoder(PDF417 encoder, String contents, int errorCorrectionLevel, int width, int height, int margin, boolean autoEci) throws WriterException {
        encoder.generateBarcodeLogic(contents, errorCorrectionLevel, autoEci);
        // Each module is first taken as one pixel wide and four high, which gives the barcode's
        // aspect at its smallest size; this grid decides rotation and scale.
        byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
        boolean rotated = false;
        // Rotates when the requested box is taller than it is wide but the barcode is not, or the
        // reverse. Example: a grid 100 wide and 40 high for a 200 by 500 box is rotated to 40 by
        // 100, so scale becomes min(200/40, 500/100) = 5.
        if ((height > width) != (originalScale[0].length < originalScale.length)) {
            originalScale = rotateArray(originalScale);
            rotated = true;
        }
        int scale = Math.min(width / originalScale[0].length, height / originalScale.length);
        // At scale 0 or 1 the unscaled grid is used, so when the requested box is smaller than the
        // barcode, the bitmap ends up larger than requested.
        if (scale <= 1) {
            return bitMatrixFromBytes(originalScale, margin);
        }
        // The matrix is rebuilt at the chosen scale rather than stretched. It is then rotated
        // again, because the encoder returns it unrotated.
        byte[][] scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
        if (rotated) {
            scaledMatrix = rotateArray(scaledMatrix);
        }
        return bitMatrixFromBytes(scaledMatrix, margin);
    }

    private static byte[][] rotateArray(byte[][] input) {
        // The output has the input's column count as rows. Input row i lands in column length-1-i,
        // so for a 2 by 3 input, row 0 fills the last column of a 3 by 2 result.
        byte[][] rotated = (byte[][]) Array.newInstance(Byte.TYPE, input[0].length, input.length);
        for (int i = 0; i < input.length; i++) {
            int inverseRow = (input.length - i) - 1;
            for (int column = 0; column < input[0].length; column++) {
                rotated[column][inverseRow] = input[i][column];
            }
        }
        return rotated;
    }

    @Override // com.google.zxing.Writer
    public BitMatrix encode(String contents, BarcodeFormat barcodeFormat, int width, int height) throws WriterException {
        return encode(contents, barcodeFormat, width, height, null);
    }

    @Override // com.google.zxing.Writer
    public BitMatrix encode(String contents, BarcodeFormat barcodeFormat, int width, int height, Map hints) throws WriterException {
        boolean autoEci;
        if (barcodeFormat != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + barcodeFormat);
        }
        PDF417 encoder = new PDF417();
        // Defaults used when no hint overrides them: a margin of 30 bitmap units on each side and
        // error-correction level 2.
        int margin = 30;
        int errorCorrectionLevel = 2;
        int requestedErrorCorrectionLevel = 2;
        // Hint values are read through toString, so strings and typed values both work. A bad
        // compaction name, a non-numeric margin or level, or an unknown charset throws from the
        // parsing call.
        if (hints != null) {
            EncodeHintType compactHint = EncodeHintType.PDF417_COMPACT;
            if (hints.containsKey(compactHint)) {
                encoder.setCompact(Boolean.parseBoolean(hints.get(compactHint).toString()));
            }
            EncodeHintType compactionHint = EncodeHintType.PDF417_COMPACTION;
            if (hints.containsKey(compactionHint)) {
                encoder.setCompaction(Compaction.valueOf(hints.get(compactionHint).toString()));
            }
            EncodeHintType dimensionsHint = EncodeHintType.PDF417_DIMENSIONS;
            if (hints.containsKey(dimensionsHint)) {
                // Unlike the other hints, this one must hold a Dimensions object, because it is
                // cast rather than parsed.
                Dimensions dimensions = (Dimensions) hints.get(dimensionsHint);
                encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
            }
            EncodeHintType marginHint = EncodeHintType.MARGIN;
            if (hints.containsKey(marginHint)) {
                margin = Integer.parseInt(hints.get(marginHint).toString());
            }
            EncodeHintType errorCorrectionHint = EncodeHintType.ERROR_CORRECTION;
            if (hints.containsKey(errorCorrectionHint)) {
                requestedErrorCorrectionLevel = Integer.parseInt(hints.get(errorCorrectionHint).toString());
            }
            EncodeHintType characterSetHint = EncodeHintType.CHARACTER_SET;
            if (hints.containsKey(characterSetHint)) {
                encoder.setEncoding(Charset.forName(hints.get(characterSetHint).toString()));
            }
            EncodeHintType autoEciHint = EncodeHintType.PDF417_AUTO_ECI;
            // Both branches copy the requested level, so only the auto-ECI flag depends on this
            // hint.
            if (hints.containsKey(autoEciHint)) {
                autoEci = Boolean.parseBoolean(hints.get(autoEciHint).toString());
                errorCorrectionLevel = requestedErrorCorrectionLevel;
            } else {
                autoEci = false;
                errorCorrectionLevel = requestedErrorCorrectionLevel;
            }
        } else {
            autoEci = false;
        }
        return bitMatrixFromEncoder(encoder, contents, errorCorrectionLevel, width, height, margin, autoEci);
    }
}
