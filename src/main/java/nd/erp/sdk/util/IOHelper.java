package nd.erp.sdk.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.Hack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import nd.erp.android.app.NDLog;
import nd.erp.android.util.net.DownloadProgressListener;

public class IOHelper {
	private static final String TAG = IOHelper.class.getSimpleName(); 
	
	// 读写缓冲区大小
	private static final int FILESIZE = 4096;

	public IOHelper() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public static boolean isSdCardExist() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * @return sd卡在文件系统中的根路径 路径格式如下：/storage/emulated/0
	 * */
	public static String getSdCardPath() {
		// Returns null when external storage is not mounted.
		boolean exist = isSdCardExist();
		String filePath = null;
		if (exist) {
			filePath = Environment.getExternalStorageDirectory().toString();
		}
		return filePath;
	}

	/**
	 * @param path 文件的<strong>绝对</strong>路径
	 * @return boolean <code>path</code> 存在返回true否则返回false
	 * */
	public static boolean isExistByPath(String path) {
		File f = new File(path);
		return f.exists();
	}

	/**
	 * 校验并创建文件夹
	 * 
	 * @param path
	 *            文件夹的<strong>绝对</strong>路径
	 * @return File 如果文件夹不存在就创建,并且返回该文件夹,存在就直接返回改文件夹
	 * */
	public static File createDir(String path) {
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	/**
	 * 文件创建
	 * 
	 * @param f
	 *            将要创建文件的<strong>绝对</strong>路径
	 */
	public static void createFile(File f) {
		if (!f.exists()) {
			// getParentFile is null for a bare file name, which would throw here.
			if (!f.getParentFile().exists()) {
				// 如果父文件夹不存在，则创建它
				f.getParentFile().mkdirs();
			}
			try {
				f.createNewFile();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * 输出流拷贝
	 * 
	 * @throws IOException
	 * */
	public static void copy(InputStream in, OutputStream out)
			throws IOException {
		byte[] buffer = new byte[FILESIZE/2];
		int len;
		// The loop stops on a read of 0 as well as -1. Both streams are closed here, so the caller
		// must not reuse them.
		while ((len = in.read(buffer)) > 0) {
			out.write(buffer, 0, len);
		}
		out.flush();
		in.close();
		out.close();
	}

	/**
	 * 转换字节数组为16进制字串
	 * @param bytes 字节数组
	 * @return 16进制字串
	 */
	private static String convertToHex(byte[] bytes) {
		StringBuffer buffer = new StringBuffer();
		int read;
		int i = 0;
		for (byte b : bytes) {
			// Masking after the shift keeps the value in 0..15 even for negative bytes. For
			// example, (byte)0xf0 gives 15, not a sign-extended value.
			read = b >>> 4 & 0x0f;
			int twoHalfs = 0;
			do {
				if (read >= 0 && read <= 9) {
					buffer.append((char) ('0' + read));
				} else {
					buffer.append((char) ('a' + (read - 10)));
				}
				// After the high nibble is written, the low nibble of the same byte is loaded, so
				// each byte yields two lowercase hex digits, high first. For example, 0x3a gives
				// "3a".
				read = (bytes[i] & 0x0f);
				twoHalfs++;
			} while (twoHalfs < 2);
			i++;
		}
		return buffer.toString();
	}

	/**
	 * 取文件的sha1值
	 * 
	 * @param path	文件名
	 * @return		返回字符串
	 * @throws IOException 
	 * @throws OutOfMemoryError 
	 */
	public static String getFileSha1(String path) throws OutOfMemoryError, IOException {
		File file = new File(path);
		return getFileSha1(file);
	}
	
	/**
	 * 取文件的sha1值
	 * 
	 * @param file	文件
	 * @return		返回字符串
	 * @throws IOException 
	 * @throws OutOfMemoryError 
	 */
	public static String getFileSha1(File file) throws OutOfMemoryError, IOException {
		FileInputStream fis = new FileInputStream(file);
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-1");			
			int len;
			byte[] buffer = new byte[10240];
			while ((len = fis.read(buffer)) > 0) {
				digest.update(buffer, 0, len);
			}
			// The digest is returned as lowercase hex: 40 characters for SHA-1 and 32 for MD5. If
			// the algorithm is unavailable, null is returned.
			return convertToHex(digest.digest());
		} catch (NoSuchAlgorithmException ex) {
			NDLog.e(TAG, "[getFileSha1]:"+ex.getStackTrace().toString());
			ex.printStackTrace();
		} catch (OutOfMemoryError ex) {
			NDLog.e(TAG, "[getFileSha1]:"+ex.getStackTrace().toString());
			ex.printStackTrace();
			throw ex;
		} finally {
			fis.close();
		}
		return null;
	}
	
	/**
	 * 取文件的md5值
	 * 
	 * @param path	文件名
	 * @return		返回字符串
	 * @throws IOException 
	 * @throws OutOfMemoryError 
	 */
	public static String getFileMD5(String path) throws OutOfMemoryError, IOException {
		File file = new File(path);
		return getFileMD5(file);
	}
	
	/**
	 * 取文件的md5值
	 * 
	 * @param file	文件
	 * @return		返回字符串
	 * @throws IOException 
	 * @throws OutOfMemoryError 
	 */
	public static String getFileMD5(File file) throws OutOfMemoryError, IOException {
		FileInputStream fis = new FileInputStream(file);
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");			
			int len;
			byte[] buffer = new byte[10240];
			while ((len = fis.read(buffer)) > 0) {
				digest.update(buffer, 0, len);
			}
			return convertToHex(digest.digest());
		} catch (NoSuchAlgorithmException ex) {
			NDLog.e(TAG, "[getFileMD5]:"+ex.getStackTrace().toString());
			ex.printStackTrace();
		} catch (OutOfMemoryError ex) {
			NDLog.e(TAG, "[getFileMD5]:"+ex.getStackTrace().toString());
			ex.printStackTrace();
			throw ex;
		} finally {
			fis.close();
		}
		return null;
	}
	
	/**
	 * Recreates the file and fills it from an InputStream, skipping the first bytes of the stream.
	 * 
	 * @param fileFullName the full name of the file
	 * @param in
	 *            the source stream to write into the file
	 * @param total the total file size
	 * @param start the number of bytes to skip in the source stream
	 * @return the File written into
	 * @throws IOException
	 */
	public static File trancStart(String fileFullName, InputStream in,long total, long start) throws IOException {
		File file = new File(fileFullName);
		// The file is deleted and recreated so that writing at offset 0 leaves no stale tail. The
		// stream is then written from its current position after the skip.
		file.delete();
		file = new File(fileFullName);
		file.createNewFile();
		// skip may skip fewer than start bytes, so it is repeated until start bytes are consumed.
		long skipped = 0;
		while (skipped < start) {
			long n = in.skip(start - skipped);
			if (n <= 0) {
				if (in.read() == -1) {
					break;
				}
				n = 1;
			}
			skipped += n;
		}
		return writeFromInput(file, in, total, 0, null);
	}

	/**
	 * Writes bytes from an InputStream to a file.
	 * 
	 * @param file the target file to write
	 * @param input the source
	 * @param total the total file size
	 * @param start the start locate of file 
	 * @param listener the download progress listener
	 * @return  the File written into
	 * @throws IOException when reading the source or writing the file fails
	 */
	private static File writeFromInput(File file, InputStream input,long total, long start,
			DownloadProgressListener listener) throws IOException {

		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(file, "rw");
			// The write resumes at offset start, and the progress count also begins there. The
			// file is not truncated, so bytes past the last write remain.
			raf.seek(start);

			long down = start;
			byte[] buf = new byte[FILESIZE];
			int read = -1;
			// At most buf.length - 1 bytes are read per pass, so one byte of the buffer is never
			// filled. A read of 0 ends the loop just as end of stream does.
			while ((read = input.read(buf, 0, buf.length - 1)) > 0) {
				raf.write(buf, 0, read);
				down += read;
				if (listener != null) {
					listener.transferred(read, down, total);
				}
			}
		} catch (Exception ex) {
			NDLog.e(TAG, "[writeFromInput]:"+ex.getStackTrace().toString());
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if (null != raf) {
					raf.close();
				}
			} catch (IOException ex) {
				NDLog.e(TAG, "[writeFromInput]:"+ex.getStackTrace().toString());
				ex.printStackTrace();
			}
		}
		return file;
	}

	/**
	 * Writes bytes from an InputStream to a file.
	 * 
	 * @param folder
	 *            the directory for the file
	 * @param name
	 *            the name of the written file
	 * @param input
	 *            InputStream wherefrom file will be written into
	 * @param total the total file size
	 * @param start the start locate of file 
	 * @param listener the download progress listener
	 * @return the File written into
	 * @throws IOException when reading the source or writing the file fails
	 */
	public static File writeFromInput(String folder, String name,
			InputStream input, long total, long start,
			DownloadProgressListener listener) throws IOException {
		File file;
		// A fresh download (start == 0) makes sure the file and its parent folders exist. A
		// resumed download relies on the file already being there.
		if (start == 0) {
			file = new File(folder, name);
			createFile(file);
		} else {
			file = new File(folder, name);
		}
		return writeFromInput(file, input, total, start, listener);
	}

	/**
	 * 写文件
	 * @param FileFullName
	 * 			文件路径
	 * @param str
	 * 			文件内容
	 */
	public static boolean writeStringToFile(String FileFullName,String str) {
		boolean result = false;
		FileOutputStream out = null;
		try {
			File file = new File(FileFullName);
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			out = new FileOutputStream(file);
			out.write(str.getBytes());
			out.flush();
			result = true;
		} catch (IOException ex) {
			NDLog.e(TAG, "[writeStringToFile]:"+ex.getStackTrace().toString());
			ex.printStackTrace();
			result = false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ex) {
				}
			}
		}
		return result;
	}
	
	/**
	 * 读文件
	 */
	public static String readStringFromFile(String path) {
		String line = null;
		FileReader fr = null;
		try {
			fr = new FileReader(path);
			BufferedReader br = new BufferedReader(fr);
			// Only the first line is returned. The result is null for an empty file or on any
			// error.
			line = br.readLine();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				// If the FileReader could not be opened, fr is null, and the resulting exception
				// is caught and logged here.
				fr.close();
			} catch (Exception ex) {
				NDLog.e(TAG, "[readStringFromFile]:"+ex.getStackTrace().toString());
				ex.printStackTrace();
			}
		}
		return line;
	}
	
	
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        String res = null;

        Cursor cur = context.getContentResolver().query(contentUri,
                new String[]{"_data"}, null, null, null);
        Cursor cursor = cur;
        // A cursor with no rows is handled like no cursor.
        if (cursor != null && cursor.moveToFirst()) {
            String fileContentPath = "_data";
            int columnIndex = cursor.getColumnIndexOrThrow(fileContentPath);
            res = cursor.getString(columnIndex);
        }
        PlutoSqliteInstrumentation.cursorClose(cursor);
        // If there is no "_data" value, the raw Uri path is used instead.
        if (res == null) {
            res = contentUri.getPath();
        }
        return res;
    }
	
}
