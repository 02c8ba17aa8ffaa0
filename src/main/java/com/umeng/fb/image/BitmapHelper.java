/*
 * Decodes images at reduced size and saves a picked image as a JPEG for the feedback screen.
 * saveImageInBackground runs writeBitmapToFile on a worker thread. That method reads the Uri
 * through decodeScaledUri, halves very large results with shrinkIfTooLarge and compresses them at
 * quality 80; on success it posts message 4, carrying the file name, to the FeedbackFragment
 * handler. decodeSampledBitmap and isDecodableImage are standalone helpers for a file path and for
 * probing a Uri.
 */
package com.umeng.fb.image;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.umeng.fb.fragment.FeedbackFragment;
import com.umeng.fb.util.ImageFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapHelper {
	private static final String TAG = BitmapHelper.class.getName();

	public static Bitmap decodeSampledBitmap(String imagePath, int outWidth) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode only fills outWidth and outHeight, so the real decode can be sampled
		// down.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);

		options.inSampleSize = calculateInSampleSize(options, outWidth);
		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeFile(imagePath, options);
	}

	public static int calculateInSampleSize(BitmapFactory.Options options, int outWidth) {
		// Aims for 36% of outWidth on the longer side: outWidth 1000 gives 360, and a 4000x3000
		// image gives 4000/360 = 11; a result below 1 decodes at full size.
		float width = (float) outWidth * 0.36F;
		int sampleSize = options.outHeight > options.outWidth ? (int) ((float) options.outHeight / width)
				: (int) ((float) options.outWidth / width);

		return sampleSize;
	}

	private static void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	public static void saveImageInBackground(final Context context, final Uri uri, final String fileName) {
		(new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... args) {
				return BitmapHelper.writeBitmapToFile(context, uri, fileName);
			}

			@Override
			protected void onPostExecute(Boolean success) {
				// Posted only on success; onPostExecute runs on the main thread after the file is
				// written.
				if (success.booleanValue()) {
					Message msg = new Message();
					msg.what = 4;
					msg.obj = fileName;
					FeedbackFragment.getHandler().sendMessage(msg);
				}

			}
		}).execute(new Void[0]);
	}

	private static boolean writeBitmapToFile(Context context, Uri uri, String fileName) {
		Bitmap result = null;
		FileOutputStream outStream = null;
		boolean isSave = true;

		String imgPath = ImageFileUtils.getImagePath(context, fileName);
		File cacheFile = new File(imgPath);
		try {
			result = shrinkIfTooLarge(decodeScaledUri(context, uri));
			// The file is opened even when decoding returned null, hence the delete in the else
			// branch.
			outStream = new FileOutputStream(cacheFile);
			if (result != null) {
				result.compress(Bitmap.CompressFormat.JPEG, 80, outStream);
			} else {
				// an image that could not be decoded leaves no file and is not reported as saved
				cacheFile.delete();
				isSave = false;
			}
		} catch (Exception e) {
			cacheFile.delete();
			e.printStackTrace();
			isSave = false;
		} finally {
			// Runs after compress, so the bitmap is freed on every path once written.
			recycleBitmap(result);

			try {
				if (outStream != null) {
					outStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return isSave;
	}

	public static Bitmap shrinkIfTooLarge(Bitmap bitmap) {
		Bitmap result = null;
		if (bitmap != null) {
			int height = bitmap.getHeight();
			int size = bitmap.getRowBytes() * bitmap.getHeight();
			// Whole MiB, truncated: 4000x3000 at 4 bytes per pixel is 48000000 bytes, giving 45,
			// so it is halved to 2000x1500; 15.9 MiB truncates to 15 and is kept.
			int capacity = size / 1024 / 1024;
			if (capacity > 15) {
				Matrix matrix = new Matrix();
				matrix.postScale(0.5F, 0.5F);
				result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), height, matrix, true);
				// The input is recycled when a scaled copy is made, so callers must use only the
				// returned bitmap.
				recycleBitmap(bitmap);
			} else {
				result = bitmap;
			}
		}

		return result;
	}

	private static synchronized Bitmap decodeScaledUri(Context context, Uri uri) throws IOException {
		ContentResolver contentResolver = context.getContentResolver();
		InputStream inStream = contentResolver.openInputStream(uri);
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		// Reading bounds consumes the stream, so the real decode reopens the Uri.
		BitmapFactory.decodeStream(inStream, null, o);
		inStream.close();
		Bitmap result = null;
		// -1 means the bounds pass could not read the image; the method then returns null.
		if (o.outWidth != -1 && o.outHeight != -1) {
			int originalSize = o.outHeight > o.outWidth ? o.outHeight : o.outWidth;
			int technicalLimitMax = getMaxScreenDimension(context);

			o.inJustDecodeBounds = false;
			// Integer ratio to the longer screen side: 4000 px on a 1920 px screen gives 2.
			o.inSampleSize = originalSize > technicalLimitMax ? originalSize / technicalLimitMax : 1;
			InputStream inStream2 = contentResolver.openInputStream(uri);
			result = BitmapFactory.decodeStream(inStream2, null, o);
			inStream2.close();
		}

		return result;
	}

	private static int getMaxScreenDimension(Context context) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context.getSystemService("window");
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		int maxHeight = displayMetrics.heightPixels;
		int maxWidth = displayMetrics.widthPixels;
		int maxScreenDimension = maxHeight > maxWidth ? maxHeight : maxWidth;
		return maxScreenDimension;
	}

	public static boolean isDecodableImage(Context context, Uri uri) {
		Bitmap result = null;
		boolean isSave = false;
		ContentResolver contentResolver = context.getContentResolver();
		try {
			InputStream inStream = contentResolver.openInputStream(uri);
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = false;
			// Decoding at a quarter size is enough to learn whether the data is an image; the
			// bitmap is recycled straight away.
			o.inSampleSize = 4;
			result = BitmapFactory.decodeStream(inStream, null, o);
			inStream.close();
			if (o.outWidth != -1 && o.outHeight != -1) {
				isSave = true;
			}
		} catch (Exception e) {
			// unreadable image: report as not decodable
		} finally {
			recycleBitmap(result);
		}

		return isSave;
	}
}
