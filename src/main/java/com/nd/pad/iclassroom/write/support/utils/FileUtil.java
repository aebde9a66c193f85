/*
 * Gathers file helpers for handwriting, photo and audio data. delFolder and delAllFile call each
 * other to empty and remove a directory tree. saveBitmap builds its target from getFileDir and
 * getFileName, which map a student id and FileType to a folder under a fixed SD card root and a
 * file name. saveWriteData and loadWriteData keep a text snapshot in app-private storage, and save
 * and saveBitmapToFile write to a given path. Most methods print or log I/O errors and return,
 * while saveBitmapToFile lets them reach the caller.
 */
package com.nd.pad.iclassroom.write.support.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileUtil{
	private static final String SDCARD_ROOT = "/sdcard/com.nd.pad.smartclass/data";

	public FileUtil() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * 删除指定目录下所有文件以及目录。
	 * @param folderPath
	 */
	public static void delFolder(String folderPath) {
		// Contents are removed first because File.delete fails on a non-empty directory; any
		// exception is printed and swallowed, so the caller gets no sign of failure.
		try {
			// 删除完里面所有内容
			delAllFile(folderPath);
			// 删除指定目录下所有文件以及目录
			String filePath = folderPath;
			filePath = filePath.toString();
			File myFilePath = new File(filePath);
			// 删除空文件夹
			myFilePath.delete();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除指定文件夹下所有文件
	 * @param path
	 * @return
	 */
	public static boolean delAllFile(String path) {
		// Returns false for a missing path or a non-directory, and true only when at least one
		// subdirectory was met, so a folder holding only files returns false even after it is
		// emptied.
		boolean flag = false;
		File file = new File(path);
		if (!file.exists()) {
			return flag;
		}
		if (!file.isDirectory()) {
			return flag;
		}
		String[] tempList = file.list();
		File temp = null;
		for (int i = 0; i < tempList.length; i++) {
			if (path.endsWith(File.separator)) {
				temp = new File(path + tempList[i]);
			} else {
				temp = new File(path + File.separator + tempList[i]);
			}
			if (temp.isFile()) {
				temp.delete();
			}
			if (temp.isDirectory()) {
				// Each subdirectory is emptied and then removed through delFolder, which recurses
				// back into this method.
				delAllFile(path + "/" + tempList[i]);// 先删除文件夹里面的文件
				delFolder(path + "/" + tempList[i]);// 再删除空文件夹
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * 将图片保存到SD卡
	 */
	public static File saveBitmap(Bitmap bitmap, String uuid, String studentId, int quality, FileType fileType){
		// Example: studentId "s1", uuid "u1" and PHOTO give
		// /sdcard/com.nd.pad.smartclass/data/s1/photo/s1_u1.jpg.
		String dir = getFileDir(studentId, fileType);
		String fileName = getFileName(uuid, studentId, fileType);

		LogUtils.d("saveBitmap, dir = " + dir + ", studentId = " + studentId + ", fileName = " + fileName, true);

		{//making the dir
			File fileDir = new File(dir);
			if(fileDir.exists() == false){
				fileDir.mkdirs();
			}
		}

		File file = null;
		try {
			file = new File(dir + "/" + fileName);
			if(file.exists() == false){
				file.createNewFile();
			}

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// The image is WEBP-encoded at the given quality whatever extension getFileName chose,
			// and it is held fully in memory before the file is written.
			bitmap.compress(Bitmap.CompressFormat.WEBP, quality, bos);

			byte[] bytes = bos.toByteArray();
			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(bytes);
			} finally {
				fos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			file = null;
		}

		// null is returned when writing failed.
		return file;
	}

	/**
	 * Creates the file if missing and replaces its content with the bytes; errors are printed, not
	 * thrown, so the caller cannot tell whether the write succeeded.
	 */
	public static void save(File file, byte[] bytes){
		FileOutputStream fos = null;
		try {
			if(file.exists() == false){
				file.createNewFile();
			}
			fos = new FileOutputStream(file);
			fos.write(bytes);
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			if(fos != null){
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static String getFileDir(String studentId, FileType fileType){
		String dir = "";
		// A stroke and its thumbnail share the write folder, and a photo and its thumbnail share
		// the photo folder; a null type yields an empty string.
		if(FileType.WRITE_STROKE == fileType || FileType.WRITE_THUMB == fileType){
			dir = SDCARD_ROOT + "/" + studentId + "/write";
		}else if(FileType.PHOTO == fileType || FileType.PHOTO_THUMB == fileType){
			dir = SDCARD_ROOT + "/" + studentId + "/photo";
		}else if(FileType.AUDIO == fileType){
			dir = SDCARD_ROOT + "/" + studentId + "/audio";
		}
		return dir;
	}

	/**
	 * Both thumbnail types end in "_thumb.jpg", but getFileDir puts them in different folders, so
	 * they do not clash; a null type yields an empty string.
	 */
	public static String getFileName(String UUID, String studentId, FileType fileType){
		String fileName = "";
		if(FileType.WRITE_STROKE == fileType){
			fileName = studentId + "_" + UUID + ".stroke";
		}else if(FileType.WRITE_THUMB == fileType){
			fileName = studentId + "_" + UUID + "_thumb.jpg";
		}else if(FileType.PHOTO == fileType){
			fileName = studentId + "_" + UUID + ".jpg";
		}else if(FileType.PHOTO_THUMB == fileType){
			fileName = studentId + "_" + UUID + "_thumb.jpg";
		}else if(FileType.AUDIO == fileType){
			fileName = studentId + "_" + UUID + ".mp3";
		}
		return fileName;
	}


	public enum FileType{
		WRITE_STROKE, WRITE_THUMB, PHOTO, PHOTO_THUMB, AUDIO;

		FileType() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}



	public static void saveWriteData(Context context, String filename, String snapshot){
        // A null or empty snapshot writes nothing and leaves any earlier file as it was; otherwise
        // MODE_PRIVATE replaces the previous content, encoded in the platform default charset.
        if(!TextUtils.isEmpty(snapshot)){
            BufferedWriter bw = null;
            try {
            	FileOutputStream outStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
                bw = new BufferedWriter(new OutputStreamWriter(outStream));
                bw.write(snapshot);
            } catch (IOException e) {
                LogUtils.e("saveWriteData :" + Log.getStackTraceString(e));
            }finally{
                if(bw != null){
                    try {
                        bw.close();
                    } catch (IOException e) {
                    	LogUtils.e("saveWriteData :" + Log.getStackTraceString(e));
                    }
                }
            }
        }
    }

    /**
     * 从文件中加载手写数据
     * @param filename
     * @return
     */
    public static String loadWriteData(Context context, String filename){
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        try {
        	// A missing file raises FileNotFoundException, which is an IOException, so it is
        	// logged and an empty string is returned.
        	FileInputStream inputStream = context.openFileInput(filename);
            br = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            // readLine drops line terminators, so a stored "a\nb" comes back as "ab".
            while((line = br.readLine()) != null){
                sb.append(line);
            }
        } catch (IOException e) {
        	LogUtils.e(Log.getStackTraceString(e));
        }finally{
            if(br != null){
                try {
                    br.close();
                } catch (IOException e) {
                	LogUtils.e(Log.getStackTraceString(e));
                }
            }
        }
        return sb.toString();
    }


	/**
	 * 保存Bitmap为PNG文件
	 * @param bm
	 * @param _file
	 * @throws IOException
	 */
	public static void saveBitmapToFile(Bitmap bm, String _file) throws IOException {
		BufferedOutputStream os = null;
		try {
			File file = new File(_file);
			// The parent directory is everything before the last separator, so "/x/y.png" gives
			// "/x"; a path without a separator makes substring throw.
			int end = _file.lastIndexOf(File.separator);
			String _filePath = _file.substring(0, end);
			File filePath = new File(_filePath);

			if (!filePath.exists()) {
				filePath.mkdirs();
			}
			// I/O errors from creating or writing the file reach the caller; only errors on close
			// are logged.
			file.createNewFile();
			os = new BufferedOutputStream(new FileOutputStream(file));
			bm.compress(Bitmap.CompressFormat.PNG, 100, os);
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					LogUtils.e(Log.getStackTraceString(e));
				}
			}
		}

	}


}
