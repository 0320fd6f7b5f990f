/*
 * Holds one camera preview frame of YUV bytes with its rotation, crop and mirroring settings.
 * toLuminanceSource hands a rotated, cropped copy to ZXing, and decodeBitmap turns a region into a
 * rotated Bitmap by way of JPEG. mapPoint maps a point from the cropped image back to frame
 * coordinates, so setCropRect must be called before mapPoint.
 */
package camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ResultPoint;

import java.io.ByteArrayOutputStream;

public class PreviewFrame {

	private YuvFrameSource source;
	private int format;
	private int rotation;
	private Rect cropRect;
	private int scale = 1;
	private boolean mirrored;

	public PreviewFrame(byte[] yuv, int width,
						int height, int format, int rotation) {
		this.source = new YuvFrameSource(yuv, width, height);
		this.rotation = rotation;
		this.format = format;

		// Only width*height bytes are required, which is the luma plane, so a 640x480 frame needs
		// at least 307200.
		if (width * height > yuv.length) {
			throw new IllegalArgumentException("Image data does not match the "
					+ "resolution. " + width + "x" + height + " > " + yuv.length);
		}
	}

	public PlanarYUVLuminanceSource toLuminanceSource() {
		YuvFrameSource source = this.source.rotated(rotation).crop(cropRect, scale);
		return new PlanarYUVLuminanceSource(source.getData(), source.getWidth(), source
				.getHeight(), 0, 0, source.getWidth(), source.getHeight(), false);
	}

	public Bitmap decodeBitmap(Rect rect, int inSample) {
		if (rect == null)
			rect = new Rect(0, 0, source.getWidth(), source.getHeight());
		else if (isRotatedQuarterTurn())
			rect = new Rect(rect.top, rect.left, rect.bottom, rect.right);

		YuvImage previewYuvImage = new YuvImage(source.getData(), format, source
				.getWidth(), source.getHeight(), null);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		// image quality range is 0 - 100
		previewYuvImage.compressToJpeg(rect, 90, bos);
		byte[] rawImage = bos.toByteArray();

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = inSample;

		Bitmap bitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length,
				options);

		if (rotation != 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(rotation);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap
					.getHeight(), matrix, false);
		}

		return bitmap;
	}

	public boolean isRotatedQuarterTurn() {
		// 90 and 270 give true, while 0 and 180 give false; -90 % 180 is -90, so -90 also gives
		// true.
		return rotation % 180 != 0;
	}

	public void setCropRect(Rect cropRect) {
		this.cropRect = cropRect;
	}

	public void setMirrored(boolean mirrored) {
		this.mirrored = mirrored;
	}

	public ResultPoint mapPoint(ResultPoint rawPoint) {
		// With c() = 10, scale 1 and cropRect.left 50, outputX is 60; when mirrored on a 640-wide
		// source it becomes 580.
		float outputX = rawPoint.c() * scale + cropRect.left;
		float outputY = rawPoint.d() * scale + cropRect.top;
		if (mirrored)
			outputX = source.getWidth() - outputX;

		return new ResultPoint(outputX, outputY);
	}
}
