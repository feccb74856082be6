/*
 * Decodes, resizes, rotates and saves Android bitmaps as JPEG, and picks camera preview and
 * picture sizes from a supported list. compressImage chains the other helpers: getImageSize reads
 * the bounds, a sample size and a thumbnail bring the longer side down to max, readExifRotation
 * gives the EXIF angle, rotateBitmap applies it, and the result is written as JPEG and recycled.
 * The two size selectors share SizeWidthComparator and sort the caller's list in place by width
 * before scanning it. The file and path overloads of scaleBitmap recycle the full decoded bitmap
 * they create, while the Bitmap overload leaves its input to the caller.
 */
package com.hikvision.commonlib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 提供图片的处理方法
 */
public class BitmapUtil {

	/**
	 * 获取图片的尺寸
	 * @param filePath
	 * @return
	 */
	public static int[] getImageSize(String filePath){
		if (CommonUtils.isBlank(filePath)) {
			return new int[] { 0, 0 };
		}else{
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the header is read, so no pixel memory is allocated; when decoding fails the
            // platform reports -1 for both sizes rather than throwing.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            return new int[] {options.outWidth, options.outHeight};
		}
	}

	/**
	 * 按比例进行缩放
	 * @param file
	 * @param w
	 * @param h
	 * @return
	 */
	public static Bitmap scaleBitmap(File file, int w, int h) {

		Bitmap bit = BitmapFactory.decodeFile(file.getPath(), new BitmapFactory.Options());
		// A missing or unreadable file decodes to null and is returned as null.
		if (bit == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		// Width and height scale independently, so the aspect ratio is not kept: a 400x200 image
		// with w=100 and h=100 gets factors 0.25 and 0.5.
		matrix.postScale((float) w / bit.getWidth(), (float) h / bit.getHeight());
		Bitmap newBit = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true);
		try {
			// The full-size decode is released once the scaled copy exists.
			bit.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newBit;
	}

    /**
     * 按比例进行缩放
     * @param imagePath
     * @param w
     * @param h
     * @return
     */
    public static Bitmap scaleBitmap(String imagePath, int w, int h) {

        Bitmap bit = BitmapFactory.decodeFile(imagePath, new BitmapFactory.Options());
        if (bit == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale((float) w / bit.getWidth(), (float) h / bit.getHeight());
        Bitmap newBit = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true);
        try {
            bit.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newBit;
    }

    /**
     * 按比例进行缩放
     * @param bitmap
     * @param w
     * @param h
     * @return
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {

        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        // Unlike the path overloads this one does not recycle its input, so the caller still owns
        // the source bitmap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

	/**
	 *	压缩图片，在旋转图片
	 * @param outPath
	 * @param filePath
	 */
	public static final void compressImage(String outPath, String filePath, int max) {

		int[] value = getImageSize(filePath);
		int width = value[0];
		int height = value[1];

		// The aspect ratio drives the shorter side: for 4000x3000 and max 1000, scale is about
		// 1.333, newWidth is 1000 and newHeight is round(1000 / 1.333) = 750.
		double scale =(double) width / (double) height;
		int newWidth;
		int newHeight;
		if (width > height) {
			newWidth = max;
			newHeight = (int) Math.round((double) newWidth / scale);
			// A very wide image can round the derived height to 0, and then the method returns
			// without writing anything.
			if (newHeight == 0) {
				return;
			}
		} else {
			// Portrait and square images take max as height and derive the width from the ratio.
			newHeight = max;
			newWidth = (int) Math.round((double) newHeight * scale);
		}

		File oFile = new File(outPath);
		Bitmap newBit = null;
		BitmapFactory.Options opt = new BitmapFactory.Options();

		// 以较长的一边计算采样率
		if (Math.max(width, height) > max) {
			// Integer division gives the decoder a coarse reduction (4000 / 1000 = 4 reads about
			// 1000x750); extractThumbnail then scales and center-crops to exactly newWidth x
			// newHeight.
			opt.inSampleSize = Math.max(width, height) / max;
			Bitmap bit = BitmapFactory.decodeFile(filePath, opt);
			newBit = ThumbnailUtils.extractThumbnail(bit, newWidth, newHeight);
		} else {
			// Images already within max are decoded at full size; newWidth and newHeight are not
			// used on this path.
			newBit = BitmapFactory.decodeFile(filePath, opt);
		}

		FileOutputStream oStrem = null;
		try {
			// If decoding returned null, rotateBitmap throws and the catch below logs it, so no
			// output file is created.
			newBit = rotateBitmap(readExifRotation(filePath), newBit);

			if (newBit != null) {
				oStrem = new FileOutputStream(oFile);
				// The output is always JPEG at quality 100, whatever the source format.
				newBit.compress(Bitmap.CompressFormat.JPEG, 100, oStrem);
				oStrem.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			try {
				// Recycling and closing sit in finally so both run whether writing succeeded or
				// threw.
				if (newBit != null) {
					newBit.recycle();
				}
				if (oStrem != null) {
					oStrem.close();
				}
			} catch (IOException ignored) {
				// 关闭失败时忽略
			}
		}
	}

	/**
	 * 旋转图片
	 * @return
	 */
	public static Bitmap rotateBitmap(int angle, Bitmap bit) {
		// postRotate turns about the origin and createBitmap fits the transformed bounds, so for
		// 90 or 270 degrees the returned bitmap has width and height swapped.
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true);
	}

	/**
	 * Only the three pure-rotation EXIF orientations map to degrees; normal, mirrored or
	 * transposed orientations and unreadable files all yield 0.
	 */
	private static int readExifRotation(String filePath) {
		int angle = 0;
		try {
			ExifInterface intri = new ExifInterface(filePath);
			int orient = intri.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orient) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					angle = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					angle = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					angle = 270;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return angle;
	}

	/**
	 * 从相机支持的分辨率中计算出最适合的预览界面尺寸
	 */
	public static Camera.Size selectPreviewSize(List<Camera.Size> list, float screenRatio) {

		Camera.Size pre_size = null;

		// Sorting mutates the caller's list into ascending width, so the loop's last match is the
		// widest.
		Collections.sort(list, new SizeWidthComparator());

		for (Camera.Size size : list) {
			// Exact float equality: 1280x720 and 1920x1080 both give 0.5625, so with that
			// screenRatio 1920x1080 is returned.
			if ((float) size.height / size.width == screenRatio) {
				pre_size = size;
			}
		}

		// Without an exact match the widest 4:3 size is used; null comes back if neither ratio
		// exists.
		if (pre_size == null) {
			for (Camera.Size size : list) {
				if ((float) size.height / size.width == 0.75f) {
					pre_size = size;
				}
			}
		}

		return pre_size;
	}

	/**
	 * 从相机支持的分辨率中计算出最适合的拍照尺寸
	 *
	 */
	public static Camera.Size selectPictureSize(List<Camera.Size> list, float screenRatio) {

		Camera.Size pic_size = null;

		Collections.sort(list, new SizeWidthComparator());

		for (Camera.Size size : list) {
			// 640x480 wins as soon as it is reached, overriding any earlier candidate.
			if (size.height == 480 && size.width == 640) {
				pic_size = size;
				return pic_size;
			}
			float ratio = ((float) size.height / size.width);
			float dd = size.height * size.width;
			// Candidates must stay under 800000 pixels: 1280x720 (921600) is skipped, while
			// 1024x576 (589824) can be picked.
			if (ratio == screenRatio && dd < 800000) {
				pic_size = size;
			}
		}

		// Falls back to the widest 4:3 size under the same pixel limit, else returns null.
		if (pic_size == null) {
			for (Camera.Size size : list) {
				float ratio = ((float) size.height / size.width);
				float dd = size.height * size.width;
				if (ratio == 0.75f && dd < 800000) {
					pic_size = size;
				}
			}
		}

		return pic_size;
	}

	/**
	 * 旋转后保存图片
	 *
	 * @param bitmap
	 * @param path
	 * @return
	 */
	public static boolean saveBitmap(Context ctx, Bitmap bitmap, String path, int angle) {
		try {
			FileOutputStream oStrem = new FileOutputStream(path);
			// Writes a rotated copy and then recycles the passed-in bitmap, so callers must not
			// draw it afterwards; any exception is logged and reported as false.
			Bitmap newBitmap = rotateBitmap(angle, bitmap);
			newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, oStrem);
			oStrem.flush();
			oStrem.close();
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
				System.gc();
			}
			return true;
		} catch (Exception e) {
			Log.i("savepicture", e.getMessage());
			return false;
		}
	}

	/**
	 * 保存Bitmap图片
	 */
	public static boolean saveBitmap(Bitmap bitmap, String path) {
		// Recycles the caller's bitmap after a successful write; failures return false instead of
		// throwing.
		try {
			FileOutputStream oStrem = new FileOutputStream(path);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, oStrem);
			oStrem.flush();
			oStrem.close();
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
				System.gc();
			}
			return true;
		} catch (Exception e) {
			Log.i("savepicture", e.getMessage());
			return false;
		}
	}

	/**
	 * Orders sizes by ascending width only; equal widths compare as 0, and Collections.sort is
	 * stable, so such sizes keep their input order.
	 */
	private static class SizeWidthComparator implements Comparator<Camera.Size> {

		@Override
		public int compare(Camera.Size home, Camera.Size other) {
			return compareWidth(home, other);
		}

		public int compareWidth(Camera.Size home, Camera.Size other) {

			if (home.width < other.width) {
				return -1;
			} else if (home.width > other.width) {
				return 1;
			} else {
				return 0;
			}
		}
	}

}
