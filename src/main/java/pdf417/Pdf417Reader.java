/*
 * Reads a single PDF417 barcode from a binary image through the ZXing Reader interface. decode
 * asks decodeAll for results with multiple detection turned off and returns the first one.
 * decodeAll runs the detector, decodes each found symbol within its located points, and attaches
 * error-correction, orientation and symbology metadata. The width helpers turn the detector's
 * eight points into the smallest and largest codeword widths the scanning decoder should accept.
 * No state is kept between calls, so reset has nothing to clear.
 */
package pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;
import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.ArrayList;
import java.util.Map;

public final class Pdf417Reader implements Reader {
    private static final Result[] EMPTY_RESULTS = new Result[0];

    private static Result[] decodeAll(BinaryBitmap image, Map hints, boolean multiple) throws ChecksumException, FormatException, NotFoundException {
        ArrayList results = new ArrayList();
        PDF417DetectorResult detectorResult = Detector.detect(image, hints, multiple);
        for (ResultPoint[] points : detectorResult.getPoints()) {
            // Points 4 to 7 are passed as the top-left, bottom-left, top-right and bottom-right
            // bounds of the codeword area, and the decoder is limited by the codeword widths
            // estimated from all eight points.
            DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectorResult.getBits(), points[4], points[5], points[6], points[7], minCodewordWidth(points), maxCodewordWidth(points));
            Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.PDF_417);
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
            result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, decoderResult.getErrorsCorrected());
            result.putMetadata(ResultMetadataType.ERASURES_CORRECTED, decoderResult.getErasures());
            PDF417ResultMetadata pdf417ResultMetadata = (PDF417ResultMetadata) decoderResult.getOther();
            if (pdf417ResultMetadata != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
            }
            result.putMetadata(ResultMetadataType.ORIENTATION, detectorResult.getRotation());
            // ]L is the symbology identifier prefix for PDF417, followed by the decoder's
            // modifier.
            result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]L" + decoderResult.getSymbologyModifier());
            results.add(result);
        }
        return (Result[]) results.toArray(EMPTY_RESULTS);
    }

    /**
     * Takes the widest of four x-distances, two across the start pattern and two across the stop
     * pattern. The stop spans are scaled by 17/18 because a PDF417 stop pattern is 18 modules wide
     * and a codeword is 17. Example: a stop span of 36 pixels gives 36*17/18 = 34.
     */
    private static int maxCodewordWidth(ResultPoint[] points) {
        return Math.max(Math.max(pointDistance(points[0], points[4]), (pointDistance(points[6], points[2]) * 17) / 18), Math.max(pointDistance(points[1], points[5]), (pointDistance(points[7], points[3]) * 17) / 18));
    }

    /**
     * A missing point gives 0, which never raises the maximum, since every distance is at least 0.
     */
    private static int pointDistance(ResultPoint first, ResultPoint second) {
        if (first == null || second == null) {
            return 0;
        }
        // Absolute difference of the x values, truncated toward zero.
        return (int) Math.abs(first.getX() - second.getX());
    }

    private static int minCodewordWidth(ResultPoint[] points) {
        return Math.min(Math.min(pointDistanceOrMax(points[0], points[4]), (pointDistanceOrMax(points[6], points[2]) * 17) / 18), Math.min(pointDistanceOrMax(points[1], points[5]), (pointDistanceOrMax(points[7], points[3]) * 17) / 18));
    }

    /**
     * Returns Integer.MAX_VALUE rather than 0 for a missing point, because under Math.min a 0
     * would always win.
     */
    private static int pointDistanceOrMax(ResultPoint first, ResultPoint second) {
        if (first == null || second == null) {
            return Integer.MAX_VALUE;
        }
        return (int) Math.abs(first.getX() - second.getX());
    }

    @Override // com.google.zxing.Reader
    public void reset() {
    }

    @Override // com.google.zxing.Reader
    public Result decode(BinaryBitmap image, Map hints) throws ChecksumException, FormatException, NotFoundException {
        Result[] results = decodeAll(image, hints, false);
        // An empty result list ends in NotFoundException rather than a null return.
        if (results.length != 0) {
            Result result = results[0];
            if (result != null) {
                return result;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    @Override // com.google.zxing.Reader
    public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
        return decode(image, null);
    }
}
