/*
 * Compresses one image file into a given output file, either by copying its bytes or by
 * re-encoding a downsampled JPEG. The constructor reads the source dimensions without decoding
 * pixels, keeps EXIF data for JPG sources, and caches total memory once in a static field.
 * compress() first gets a sample size from computeSize, which also sets the size threshold. If
 * that threshold is at least the source file length, the file is copied. Otherwise the bitmap is
 * decoded, rotated by its EXIF orientation, encoded at falling quality, and given the copied EXIF
 * tags.
 */
package com.nd.sdp.android.common.ui.mediacompress.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

class Engine {
	/**
	 * Set only for JPG sources; null means no rotation and no EXIF copy.
	 */
	private ExifInterface srcExif;
	private String srcImg;
	private File tagImg;
	private int srcWidth;
	private int srcHeight;
	/**
	 * Threshold set by computeSample or computeSampleForShortSide and compared directly against
	 * the source file length in bytes; branches that do not assign it leave its earlier value,
	 * which is 0 on a new Engine.
	 */
	private double size;

	/**
	 * Shared by all instances and filled by the first construction that finds it non-positive.
	 */
	private static long totalMem = 0;


	@VisibleForTesting
	Engine(){
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	Engine(String fileUrl,File outFile) throws IOException {
		if(Checker.isJPG(fileUrl)){
			//判断文件是否为JPG格式
			this.srcExif = new ExifInterface(fileUrl);
		}
		this.tagImg = outFile;
		this.srcImg = fileUrl;
		BitmapFactory.Options options = new BitmapFactory.Options();

		//设置 inJustDecodeBounds = true 可不通过分配内存来获取一个bitmap
		options.inJustDecodeBounds = true;
		options.inSampleSize = 1;
		BitmapFactory.decodeFile(fileUrl, options);
		srcWidth = options.outWidth;
		srcHeight = options.outHeight;

		if(totalMem <= 0L){
			totalMem = MemUtils.getTotalMem();
		}
	}

	private int computeSize(boolean isShortSide) {
		// Odd dimensions are rounded up to even and written back to the fields, so the later size
		// formulas use the rounded values.
		srcWidth = srcWidth % 2 == 1 ? srcWidth + 1 : srcWidth;
		srcHeight = srcHeight % 2 == 1 ? srcHeight + 1 : srcHeight;

		int longSide = Math.max(srcWidth, srcHeight);
		int shortSide = Math.min(srcWidth, srcHeight);

		if(isShortSide){
			return computeSampleForShortSide(longSide, shortSide);
		}
		return computeSample(longSide, shortSide);
	}

	@VisibleForTesting
	protected int computeSample(int longSide, float shortSide){

		// Example: 4000x3000 gives ratio 0.75 and a longSide below 4990, so size = 12000000 /
		// 2495² × 300 ≈ 578 and scale is 2.
		int scale = 1;
		float scale1 = (float)shortSide / longSide;
		if ((double)scale1 <= 1.0D && (double)scale1 > 0.5625D) {
			if (longSide < 1664) {
				this.size = this.srcWidth * this.srcHeight / Math.pow(1664.0D, 2.0D) * 150.0D;
				this.size = this.size < 60.0D ? 60.0D : this.size;
				scale = 1;
			} else if (longSide < 4990) {
				this.size = this.srcWidth * this.srcHeight / Math.pow(2495.0D, 2.0D) * 300.0D;
				this.size = this.size < 60.0D ? 60.0D : this.size;
				scale = 2;
			} else if (longSide < 10240) {
				this.size = this.srcWidth * this.srcHeight / Math.pow(2560.0D, 2.0D) * 300.0D;
				this.size = this.size < 100.0D ? 100.0D : this.size;
				scale = 4;
			} else {
				this.size = this.srcWidth * this.srcHeight / Math.pow(2560.0D, 2.0D) * 300.0D;
				this.size = this.size < 100.0D ? 100.0D : this.size;
				// For example, a longSide of 12800 gives scale 10.
				scale = Math.round(longSide / 1280.0F);
			}
		} else if ((double)scale1 <= 0.5625D && (double)scale1 > 0.5D) {
			this.size = this.srcWidth * this.srcHeight / 3686400.0D * 400.0D;
			this.size = this.size < 100.0D ? 100.0D : this.size;
			// Below 1280 the integer quotient is 0, so scale is 1 instead of the rounded value.
			scale = longSide / 1280 == 0 ? 1 : Math.round(longSide / 1280.0F);
		} else if ((long)(longSide * shortSide * 4.0F) > 10485760L) {
			scale = (int)Math.ceil(longSide / 1280.0D);
		}
		return scale;
	}

	@VisibleForTesting
	protected int computeSampleForShortSide(int longSide, float shortSide){

		int scale;

		float scale1 = (float)shortSide / longSide;
		// Example: 4000x3000 gives ratio 0.75, size = 12000000 / 2560² × 300 ≈ 549, and scale =
		// round(3000/1280) = 2; a short side under 640 rounds to 0 and is raised to 1.
		if ((double)scale1 <= 1.0D && (double)scale1 > 0.25D) {
			this.size = this.srcWidth * this.srcHeight / Math.pow(2560.0D, 2.0D) * 300.0D;
			this.size = this.size < 100.0D ? 100.0D : this.size;
			scale = Math.round(shortSide / 1280.0F);
			scale = scale >0 ? scale:1;
		} else if ((long)(longSide * shortSide * 4.0F) <= 20971520L) {
			scale = 1;
		} else {
			// Dividing two ints truncates before ceil, so a longSide of 5000 gives 2.
			scale = (int)Math.ceil(longSide / 2160);
		}
		return scale;
	}

	/**
	 * Orientation values other than the three rotations, flips included, leave angle at 0 and
	 * return the bitmap unchanged; a rotation yields a new bitmap, and compress recycles both.
	 */
	private Bitmap rotatingImage(Bitmap bitmap) {

		if(srcExif != null){

			Matrix matrix = new Matrix();
			int angle = 0;

			int orientation = srcExif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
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
			Log.w("Engine", "rotatingImage angle="+angle);
			if(angle != 0){
				matrix.postRotate(angle);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			}
		}

		return bitmap;
	}
	
	File compress() throws IOException {
		File lastImg = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// RGB_565 stores two bytes per pixel and no alpha.
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		// The limit is 2048*1024*1024 in whatever unit MemUtils.getTotalMem returns; at or above
		// it, sampling follows the short side, otherwise the general rules apply.
		if(totalMem >= 2048 * 1024 * 1024L){
			//总内存大于等于2G
			opts.inSampleSize = computeSize(true);
			Log.w("Engine", "totalMem >=2G,srcWidth="+srcWidth+" inSampleSize="+opts.inSampleSize);
		}else {
			opts.inSampleSize = computeSize(false);
			Log.w("Engine", "totalMem <2G,srcWidth="+srcWidth+",srcHeight="+srcHeight+",inSampleSize="+opts.inSampleSize);
		}

		File orgFile = new File(srcImg);

		// When the threshold is at least the source length, the bytes are copied unchanged, with
		// no resampling, rotation or EXIF rewrite.
		if(size >=orgFile.length()){

			FileInputStream srcChannelFileInput = new FileInputStream(srcImg);
			try {
				FileOutputStream srcChannelFileOutput = new FileOutputStream(tagImg);
				try {
					FileChannel in = srcChannelFileInput.getChannel();
					FileChannel out = srcChannelFileOutput.getChannel();
					in.transferTo(0, in.size(), out);
				} finally {
					srcChannelFileOutput.close();
				}
			} finally {
				srcChannelFileInput.close();
			}
			lastImg = tagImg;
		}else{
			int minQuality  = 50;
			int step = 5;
			// Quality starts at 65 and drops by 5 while the output is larger than the source, so
			// at most four encodes run: 65, 60, 55 and 50.
			int quality = minQuality + step*3;
			Bitmap srcBitmap = BitmapFactory.decodeFile(srcImg, opts);

			Bitmap targetBitmap = null;
			Log.w("Engine", "targetBitmap width="+srcBitmap.getWidth()+",height="+srcBitmap.getHeight()+",memsize="+ srcBitmap.getByteCount());

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try {

				targetBitmap = rotatingImage(srcBitmap);

				targetBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
				while (baos.toByteArray().length > orgFile.length() && quality > minQuality) {
					baos.reset();
					quality = quality - step;
					targetBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
				}
				FileOutputStream fos = new FileOutputStream(tagImg);
				try {
					fos.write(baos.toByteArray());
					fos.flush();
				} finally {
					fos.close();
				}

				// saveAttributes runs even when srcExif is null, rewriting the output file with
				// whatever tags ExifInterface read from it.
				ExifInterface tagExif = new ExifInterface(tagImg.getAbsolutePath());
				if(srcExif != null){
					_copyExifInfo(srcExif, tagExif);
				}
				tagExif.saveAttributes();

				lastImg = tagImg;
			} finally {
				if (srcBitmap != null && !srcBitmap.isRecycled()) {
					srcBitmap.recycle();
				}
				// Skipped when rotation returned the same bitmap, so it is not recycled twice.
				if (targetBitmap != null && targetBitmap != srcBitmap) {
					targetBitmap.recycle();
				}
				baos.close();
			}
		}

		return lastImg;
	}

	/**
	 * copy exif Info from src to tag
	 */
	private static void _copyExifInfo(ExifInterface src, ExifInterface tag){
		// The orientation tag is not among these; the pixels were already rotated before encoding.
		_copyExifAttribute(src, tag, ExifInterface.TAG_WHITE_BALANCE);
		_copyExifAttribute(src, tag, ExifInterface.TAG_DATETIME);
		_copyExifAttribute(src, tag, ExifInterface.TAG_MAKE);
		_copyExifAttribute(src, tag, ExifInterface.TAG_MODEL);
		_copyExifAttribute(src, tag, ExifInterface.TAG_FLASH);
		_copyExifAttribute(src, tag, ExifInterface.TAG_IMAGE_WIDTH);
		_copyExifAttribute(src, tag, ExifInterface.TAG_IMAGE_LENGTH);
		_copyExifAttribute(src, tag, ExifInterface.TAG_GPS_LATITUDE);
		_copyExifAttribute(src, tag, ExifInterface.TAG_GPS_LONGITUDE);
		_copyExifAttribute(src, tag, ExifInterface.TAG_GPS_LONGITUDE_REF);
		_copyExifAttribute(src, tag, ExifInterface.TAG_EXPOSURE_TIME);
		_copyExifAttribute(src, tag, ExifInterface.TAG_F_NUMBER);
		_copyExifAttribute(src, tag, ExifInterface.TAG_ISO_SPEED_RATINGS);
		_copyExifAttribute(src, tag, ExifInterface.TAG_GPS_ALTITUDE);
		_copyExifAttribute(src, tag, ExifInterface.TAG_GPS_ALTITUDE_REF);
		_copyExifAttribute(src, tag, ExifInterface.TAG_GPS_TIMESTAMP);
		_copyExifAttribute(src, tag, ExifInterface.TAG_GPS_DATESTAMP);
		_copyExifAttribute(src, tag, ExifInterface.TAG_GPS_LATITUDE_REF);
		_copyExifAttribute(src, tag, ExifInterface.TAG_FOCAL_LENGTH);
		_copyExifAttribute(src, tag, ExifInterface.TAG_GPS_PROCESSING_METHOD);
	}

	private static void _copyExifAttribute(ExifInterface src, ExifInterface tag, String key){
		// Null or empty values are skipped, and any exception is printed and swallowed so the
		// remaining tags are still copied.
		try {
			String value = src.getAttribute(key);
			if(!TextUtils.isEmpty(value)){
				tag.setAttribute(key, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
