package com.bramelia.android.reader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramelia.android.R;
import com.bramelia.android.common.ImmersiveHelper;
import com.bramelia.android.common.ZoomableFrameLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ReaderImageActivity extends android.support.v7.app.AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reader_viewimage);


		//retrieve the link passed as an extra
		String link = null;
		try {
			// getExtras() returns null when no extras were passed; the catch then leaves link
			// null, so the check below finishes the activity.
			link = getIntent().getExtras().getString("TAG_LINK", null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		//prepare opening effects
		final ZoomableFrameLayout zoomView = (ZoomableFrameLayout) findViewById(R.id.reader_viewimage_layout_zoomView);
		zoomView.setMaxZoom(4f);

		ViewGroup.LayoutParams params = zoomView.getLayoutParams();
		// The frame is sized to the full display in pixels before the link is checked, so it fills
		// the screen even on the path that finishes.
		params.width = getResources().getDisplayMetrics().widthPixels;
		params.height = getResources().getDisplayMetrics().heightPixels;
		zoomView.setLayoutParams(params);
		zoomView.setOnClickListener(new CloseClickListener(this));
		zoomView.setSoundEffectsEnabled(false);

		//if no link, just close.
		if (link == null) {
			finish();
			return;
		}

		//prepare to immerse
		final ImmersiveHelper immersiveHelper = new ImmersiveHelper(this, getWindow().getDecorView(), 6);
		immersiveHelper.setup();
		immersiveHelper.hide();


		InputStream thisImageStream = null;
		//find the image view
		ImageView thisImage = (ImageView) findViewById(R.id.reader_viewimage_imageView);
		String realPath = link.replace("file://", "");

		try {
			realPath = URLDecoder.decode(realPath, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		File f = new File(realPath);
		String fileName = f.getName();


		try {
			//try to open the file as an internal file
			thisImageStream = openFileInput(fileName);
		} catch (FileNotFoundException e) {
			//show error, try loading from external directory.
			e.printStackTrace();
			try {
				thisImageStream = new FileInputStream(f);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
		}

		if (thisImageStream != null) {
			// decodeStream returns null for data it cannot decode, which leaves the view with no
			// bitmap.
			Bitmap thisBitmap = BitmapFactory.decodeStream(thisImageStream);
			thisImage.setImageBitmap(thisBitmap);
			try {
				thisImageStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
