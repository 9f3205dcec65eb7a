// Stand-in for ZXingScannerView of the dm7 barcodescanner library (camera barcode view), not the
// real library. There is no camera: a run or test hands it frames with onFrame. While the camera
// is started and a result handler is set, a frame is decoded with ZXing core (only the formats
// given to setFormats, all formats when none are given) and a found code is passed to the
// handler on the main looper. A frame with no code gives nothing. A result uses up the handler:
// the next result needs setResultHandler or resumeCameraPreview with a handler again.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ZXingScannerView extends FrameLayout
{
	public interface ResultHandler
	{
		void handleResult(Result rawResult);
	}

	private ResultHandler resultHandler;
	private List<BarcodeFormat> formats;
	private boolean cameraStarted;

	public ZXingScannerView(Context context)
	{
		super(context);
	}

	public ZXingScannerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setFormats(List<BarcodeFormat> formats)
	{
		this.formats = formats == null ? null : new ArrayList<>(formats);
	}

	public void setResultHandler(ResultHandler resultHandler)
	{
		this.resultHandler = resultHandler;
	}

	public void startCamera()
	{
		cameraStarted = true;
	}

	public void stopCamera()
	{
		cameraStarted = false;
	}

	public void resumeCameraPreview(ResultHandler resultHandler)
	{
		this.resultHandler = resultHandler;
	}

	/**
	 * Test hook of the stand-in: one camera frame.
	 */
	public void onFrame(Bitmap frame)
	{
		if (!cameraStarted || resultHandler == null)
			return;
		final Result result = decode(frame);
		if (result == null)
			return;
		final ResultHandler handler = resultHandler;
		resultHandler = null;
		new Handler(Looper.getMainLooper()).post(() -> handler.handleResult(result));
	}

	private Result decode(Bitmap frame)
	{
		int width = frame.getWidth();
		int height = frame.getHeight();
		int[] pixels = new int[width * height];
		frame.getPixels(pixels, 0, width, 0, 0, width, height);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
		Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
		if (formats != null)
			hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		try
		{
			return new MultiFormatReader().decode(bitmap, hints);
		}
		catch (ReaderException e)
		{
			return null;
		}
	}
}
