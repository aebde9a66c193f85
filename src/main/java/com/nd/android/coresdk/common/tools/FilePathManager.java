/*
 * Resolves where media and downloaded files are stored, choosing external storage first and the
 * app's private cache directory second. Each public get*File method tries one external location,
 * swallows any IMCoreException, and falls back to the matching SysCache helper, so callers get
 * null rather than an exception. Each file helper funnels into createFileInDir, which builds
 * base/prefix/type/uid/fileName, optionally renames to avoid collisions, and creates only the
 * parent directories. The get*ParentPath methods instead return directory strings built by
 * makeDirPath, creating the directory eagerly and returning an empty string on failure. The static
 * sdCardDir is the one piece of mutable shared state.
 */
package com.nd.android.coresdk.common.tools;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.utils.storage.StorageUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.io.File;

public final class FilePathManager {
	
	/**
	 * Folder prefix used only for paths under the external storage root, not for the per-app cache
	 * directories; setSDCardDir changes it for all later calls.
	 */
	private static String sdCardDir = "99U";

	public static void setSDCardDir(String dir){
		// Null or empty input is ignored, so the previous value (initially "99U") stays in effect.
		if (!TextUtils.isEmpty(dir)) {
			sdCardDir = dir;
		}
	}
	
	/**
	 * 缓存图片文件 <br>
	 * 缓存图片文件，优先使用SDCard卡上的目录，当SDCard卡不存在之时，使用应用程序的缓存目录
	 * 
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static File getImageFile(Context context, String fileName, boolean autoCreate) {
		// A null context or empty name returns null up front, before any directory is touched.
		if (context == null || TextUtils.isEmpty(fileName)) {
			return null;
		}
		File cacheFile = null;
		try {
			// Goes under the external storage root with the sdCardDir prefix; this yields null
			// without throwing when storage is absent or unmounted.
			cacheFile = imageFileInSdCard(fileName, autoCreate);
		} catch (IMCoreException e) {
			e.printStackTrace();
		}
		try {
			// Fallback runs both when the first attempt returned null and when it threw, since the
			// exception was already caught above.
			if (cacheFile == null) {
				cacheFile = imageFileInSysCache(context, fileName, autoCreate);
			}
		} catch (IMCoreException e) {
			e.printStackTrace();
		}
		return cacheFile;
	}
	
	/**
	 * 缓存视频文件 <br>
	 * 缓存视频文件，优先使用SDCard卡上的目录，当SDCard卡不存在之时，使用应用程序的缓存目录
	 * 
	 * @param context
	 * @param fileName
	 * @param autoCreate
	 * @return
	 */
	public static File getVideoFile(Context context, String fileName, boolean autoCreate) {
		if (context == null || TextUtils.isEmpty(fileName)) {
			return null;
		}
		File cacheFile = null;
		try {
			// Same two-step lookup as getImageFile, with "video" as the type folder.
			cacheFile = videoFileInSdCard(fileName, autoCreate);
		} catch (IMCoreException e) {
			e.printStackTrace();
		}
		try {
			if (cacheFile == null) {
				cacheFile = videoFileInSysCache(context, fileName, autoCreate);
			}
		} catch (IMCoreException e) {
			e.printStackTrace();
		}
		return cacheFile;
	}
	/**
	 * 图片缓存<br>
	 * 优先使用SdCard的目录缓存图片文件，当SdCard不存在之时，使用应用程序的缓存目录
	 * @param context
	 * @param fileName
	 * @param autoCreate
	 * @return
	 */
	public static File getImageCacheFile(Context context, String fileName, boolean autoCreate) {
		if (context == null || TextUtils.isEmpty(fileName)) {
			return null;
		}
		File cacheFile = null;
		try {
			// Unlike getImageFile, the first choice is the external app cache directory reported
			// by StorageUtils, with no sdCardDir prefix.
			cacheFile = imageFileInSdCacheDir(context, fileName, autoCreate);
		} catch (IMCoreException e) {
			e.printStackTrace();
		}
		try {
			if (cacheFile == null) {
				cacheFile = imageFileInSysCache(context, fileName, autoCreate);
			}
		} catch (IMCoreException e) {
			e.printStackTrace();
		}
		return cacheFile;
	}
	/**
	 * 视频文件缓存 <br>
	 * 优先使用SdCard的目录缓存视频文件，当SdCard不存在之时，使用应用程序的缓存目录
	 * @param context
	 * @param fileName
	 * @param autoCreate
	 * @return
	 */
	public static File getVideoCacheFile(Context context, String fileName, boolean autoCreate) {
		if (context == null || TextUtils.isEmpty(fileName)) {
			return null;
		}
		File cacheFile = null;
		try {
			cacheFile = videoFileInSdCacheDir(context, fileName, autoCreate);
		} catch (IMCoreException e) {
			e.printStackTrace();
		}
		try {
			if (cacheFile == null) {
				cacheFile = videoFileInSysCache(context, fileName, autoCreate);
			}
		} catch (IMCoreException e) {
			e.printStackTrace();
		}
		return cacheFile;
	}
	/**
	 * 下载文件缓存 <br>
	 * 优先使用SdCard的目录缓存文件，当SdCard不存在之时，使用应用程序的缓存目录
	 * @param context
	 * @param fileName
	 * @param autoCreate
	 * @return
	 */
	public static File getDownloadFile(Context context, String fileName, boolean autoCreate) {
		if (context == null || TextUtils.isEmpty(fileName)) {
			return null;
		}
		File cacheFile = null;
		try {
			// Downloads use the "file" type folder under the sdCardDir prefix on external storage,
			// then the app cache's "file" folder.
			cacheFile = fileInSdCard(fileName, autoCreate);
		} catch (IMCoreException e) {
			e.printStackTrace();
		}
		try {
			if (cacheFile == null) {
				cacheFile = fileInSysCache(context, fileName, autoCreate);
			}
		} catch (IMCoreException e) {
			e.printStackTrace();
		}
		return cacheFile;
	}
	
	/**
	 * 音频缓存文件 <br>
	 * 优先使用SdCard缓存目录，当SdCard卡不存在之时，使用应用程序的缓存目录。
	 * 
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static File getAudioCacheFile(Context context, String fileName, boolean autoCreate) {
		if (context == null || TextUtils.isEmpty(fileName)) {
			return null;
		}

		File cacheFile = null;
		try {
			// Audio has no external-root variant; only the external cache directory and then the
			// internal cache are tried.
			cacheFile = audioFileInSdCacheDir(context, fileName, autoCreate);
		} catch (IMCoreException e) {
			e.printStackTrace();
		}
		try {
			if (cacheFile == null) {
				cacheFile = audioFileInSysCache(context, fileName, autoCreate);
			}
		} catch (IMCoreException e) {
			e.printStackTrace();
		}
		return cacheFile;
	}

	// 在应用程序的缓存目录中缓存音频文件
	private static File audioFileInSysCache(Context context, String fileName, boolean autoCreate)
			throws IMCoreException {
		// Empty prefix, so the result is cacheDir/audio/uid/fileName (after separator handling in
		// createFileInDir).
		return createFileInDir("", fileName, context.getCacheDir(), "audio", autoCreate);
	}

	// 在应用程序的缓存目录中缓存视频文件
	private static File videoFileInSysCache(Context context, String fileName, boolean autoCreate)
			throws IMCoreException {
		return createFileInDir("", fileName, context.getCacheDir(), "video", autoCreate);
	}
	
	// 在应用程序的缓存目录中缓存下载文件
	private static File fileInSysCache(Context context, String fileName, boolean autoCreate)
			throws IMCoreException {
		return createFileInDir("", fileName, context.getCacheDir(), "file", autoCreate);
	}

	// 在应用程序的缓存目录中缓存图片文件
	private static File imageFileInSysCache(Context context, String fileName, boolean autoCreate)
			throws IMCoreException {
		return createFileInDir("", fileName, context.getCacheDir(), "image", autoCreate);
	}
	
	// 将视频文件缓存到SDCard目录上
	private static File videoFileInSdCard(String fileName, boolean autoCreate) throws IMCoreException {
		// Both this check and the mounted check inside getSdCardRoot must pass; if getSdCardRoot
		// still returns null, createFileInDir returns null too.
		if (!StorageUtils.isSdCardExist()) {
			return null;
		}
		// For example, with prefix "99U" and uid 1001, an image called a.jpg resolves to
		// root/99U/video/1001/a.jpg for this video variant.
		return createFileInDir(sdCardDir, fileName, getSdCardRoot(), "video", autoCreate);
	}
	
	// 将下载文件缓存到SdCard中的目录中
	private static File fileInSdCard(String fileName, boolean autoCreate) throws IMCoreException {
		if (!StorageUtils.isSdCardExist()) {
			return null;
		}
		return createFileInDir(sdCardDir, fileName, getSdCardRoot(), "file", autoCreate);
	}
	
	// 将图片文件缓存到SDCard目录上
	private static File imageFileInSdCard(String fileName, boolean autoCreate) throws IMCoreException {
		if (!StorageUtils.isSdCardExist()) {
			return null;
		}
		return createFileInDir(sdCardDir, fileName, getSdCardRoot(), "image", autoCreate);
	}

	// 将图片文件缓存到SdCard中的cache目录上
	private static File imageFileInSdCacheDir(Context context, String fileName, boolean autoCreate) 
		throws IMCoreException {
		String sdCardCacheDir = StorageUtils.getSDCardCacheDir(context);
		// An empty cache path means no external cache is available; returning null lets the caller
		// fall back to the internal cache.
		if (TextUtils.isEmpty(sdCardCacheDir)) {
			return null;
		}
		return createFileInDir("", fileName, new File(sdCardCacheDir), "image", autoCreate);
	}
	
	// 将音频文件缓存到SdCard中的cache目录上
	private static File audioFileInSdCacheDir(Context context, String fileName, boolean autoCreate)
			throws IMCoreException {
		String sdCardCacheDir = StorageUtils.getSDCardCacheDir(context);
		if (TextUtils.isEmpty(sdCardCacheDir)) {
			return null;
		}
		return createFileInDir("", fileName, new File(sdCardCacheDir), "audio", autoCreate);
	}
	
	// 将视频文件缓存到SdCard中的cache目录上
	private static File videoFileInSdCacheDir(Context context, String fileName, boolean autoCreate)
			throws IMCoreException {
		String sdCardCacheDir = StorageUtils.getSDCardCacheDir(context);
		if (TextUtils.isEmpty(sdCardCacheDir)) {
			return null;
		}
		return createFileInDir("", fileName, new File(sdCardCacheDir), "video", autoCreate);
	}
	
	/**
	 * 获取SDcard缓存目录下的audio目录路径
	 * <p>
	 * 目录的结构最终为:${sdcard.cache.dir}/audio/${version}
	 * @param context
	 * @param version 
	 * @return
	 * @throws IMCoreException
	 */
	public static String getAudioParentPathInSDCardCache(Context context, String version) throws IMCoreException {
		// These path getters throw on a null context instead of returning null like the file
		// getters do.
		if (context == null) {
			throw new IMCoreException("empty context exception");
		}
		
		String sdcardCache = StorageUtils.getSDCardCacheDir(context);
		// A non-empty version becomes the last path segment with no trailing separator, e.g.
		// cache/audio/v2, whereas an empty one leaves cache/audio/ with a trailing separator.
		return makeDirPath(sdcardCache, "audio", version);
	}
	
	/**
	 * 获取SDcard缓存目录下的file目录路径
	 * <p>
	 * 目录的结构最终为:${sdcard.cache.dir}/file/
	 * @param context
	 * @return
	 * @throws IMCoreException
	 */
	public static String getFileParentPathInSDCardCache(Context context) throws IMCoreException {
		if (context == null) {
			throw new IMCoreException("empty context exception");
		}
		
		String sdcardCache = StorageUtils.getSDCardCacheDir(context);
		// An empty suffix gives base/file/ and the directory is created immediately; an empty
		// string comes back if the external cache path is empty or creation fails.
		return makeDirPath(sdcardCache, "file", "");
	}

	/**
	 * 获取SDcard缓存目录下的image目录路径
	 * <p>
	 * 目录的结构最终为:${sdcard.cache.dir}/image/
	 * @param context
	 * @return
	 * @throws IMCoreException
	 */
	public static String getImageParentPathInSDCardCache(Context context) throws IMCoreException {
		if (context == null) {
			throw new IMCoreException("empty context exception");
		}
		
		String sdcardCache = StorageUtils.getSDCardCacheDir(context);
		return makeDirPath(sdcardCache, "image", "");
	}
	
	/**
	 * 获取SDcard缓存目录下的video目录路径
	 * <p>
	 * 目录的结构最终为:${sdcard.cache.dir}/video/
	 * @param context
	 * @return
	 * @throws IMCoreException
	 */
	public static String getVideoParentPathInSDCardCache(Context context) throws IMCoreException {
		if (context == null) {
			throw new IMCoreException("empty context exception");
		}
		
		String sdcardCache = StorageUtils.getSDCardCacheDir(context);
		return makeDirPath(sdcardCache, "video", "");
	}
	
	/**
	 * 获取系统缓存目录下的file目录路径
	 * <p>
	 * 目录的结构最终为:${system.cache.dir}/file/
	 * @param context
	 * @return
	 * @throws IMCoreException
	 */
	public static String getFileParentPathInSysCache(Context context) throws IMCoreException {
		if (context == null) {
			throw new IMCoreException("empty context exception");
		}
		
		// getCacheDir is the app's internal cache, which does not depend on external storage being
		// present.
		String sysCache = context.getCacheDir().getAbsolutePath();
		return makeDirPath(sysCache, "file", "");
	}
	
	/**
	 * 获取系统缓存目录下的image目录路径
	 * <p>
	 * 目录的结构最终为:${system.cache.dir}/image/
	 * @param context
	 * @return
	 * @throws IMCoreException
	 */
	public static String getImageFileParentPathInSysCache(Context context) throws IMCoreException {
		if (context == null) {
			throw new IMCoreException("empty context exception");
		}
		
		String sysCache = context.getCacheDir().getAbsolutePath();
		return makeDirPath(sysCache, "image", "");
	}
	
	/**
	 * 获取系统缓存目录下的audio目录路径
	 * <p>
	 * 目录的结构最终为:${system.cache.dir}/audio/
	 * @param context
	 * @return
	 * @throws IMCoreException
	 */
	public static String getAudioParentPathInSysCache(Context context) throws IMCoreException {
		if (context == null) {
			throw new IMCoreException("empty context exception");
		}
		
		String sysCache = context.getCacheDir().getAbsolutePath();
		return makeDirPath(sysCache, "audio", "");
	}
	
	/**
	 * 获取系统缓存目录下的video目录路径
	 * <p>
	 * 目录的结构最终为:${system.cache.dir}/video/
	 * @param context
	 * @return
	 * @throws IMCoreException
	 */
	public static String getVideoParentPathInSysCache(Context context) throws IMCoreException {
		if (context == null) {
			throw new IMCoreException("empty context exception");
		}
		
		String sysCache = context.getCacheDir().getAbsolutePath();
		return makeDirPath(sysCache, "video", "");
	}
	
	/**
	 * The returned string is always either empty or a directory path that exists when it is
	 * checked, because mkdirs runs before returning.
	 */
	private static String makeDirPath(String basePath, String type, String suffix) {
		if (TextUtils.isEmpty(basePath)) {
			return "";
		}
		
		StringBuffer sb = new StringBuffer();
		// The type is always followed by a separator, so a suffix appended next lands as a child
		// directory.
		sb.append(IMFileUtils.makesureFileSepInTheEnd(basePath)).append(type).append(File.separator);
		if (!TextUtils.isEmpty(suffix)) {
			sb.append(suffix);
		}
		
		if (TextUtils.isEmpty(sb)) {
			return "";
		}
		
		File f = new File(sb.toString());
		// An existing directory skips mkdirs; a failed mkdirs is reported as "" rather than by an
		// exception.
		if (!f.exists() && !f.mkdirs()) {
			return "";
		}
		
		return sb.toString();
	}

	/**
	 * 在指定的目录路径下建立对应的文件:<br>
	 * 如果autoIdx为true，则在文件已存在时依次为文件名添加序号，直到得到一个不存在的文件 <br>
	 * 
	 * @param baseDir
	 * @param fileName
	 * @param autoIdx
	 * @return
	 */
	private static File createFileInDir(String prefix,String fileName, File baseDir, String type, boolean autoIdx) throws IMCoreException{
		File parent = null;
		// A null base directory, as from getSdCardRoot when storage is unmounted, yields null so
		// the caller's fallback applies.
		if (baseDir == null || TextUtils.isEmpty(baseDir.getAbsolutePath())) {
			return null;
		}
		// The uid segment keeps each user's cached files in separate folders under the same type.
		String baseApth = buildUidDirPath(prefix==null?"":prefix, type);
		parent = new File(IMFileUtils.makesureFileSepInTheEnd(baseDir.getAbsolutePath()) + baseApth, fileName);
		// When autoIdx is false, an existing file at the path is returned as is, so the caller may
		// overwrite it.
		if(autoIdx){
			int count = 0;
			String name = fileName;
			// Each retry numbers the original name rather than the last candidate: if e.doc and
			// e(1).doc exist, count reaches 2 and e(2).doc is returned.
			while(parent.exists()){
				count ++;
				name = appendIndexToName(fileName,count);
				parent = new File(IMFileUtils.makesureFileSepInTheEnd(baseDir.getAbsolutePath()) + baseApth, name);
			}
		}
		
		
		// Only the parent directory is created, never the file itself; failure throws, so the
		// public callers fall back to the app cache, or return null when that fails too.
		if (parent.getParentFile().exists() == false && parent.getParentFile().mkdirs() == false) {
			throw new IMCoreException(String.format("%s cannot be created!", parent.toString()));
		}
		return parent;
	}
	
	/**
	 * Produces prefix/type/uid; for example "99U", "image" and uid 1001 give 99U/image/1001, and
	 * an empty prefix gives /image/1001.
	 */
	private static String buildUidDirPath(String prefix, String type) {
		StringBuffer sb = new StringBuffer();
		sb.append(prefix).append(File.separator).append(type).append(File.separator).append(IMSDKGlobalVariable.getCurrentUid());
		return sb.toString();
	}
	
	/**
	 * 堆原文件名的后缀添加序号<br>
	 * 如果fileName为e.doc，则重新命名为e(1).doc/e(2).doc/...之类的<br>
	 * 
	 * @param fileName
	 * @param index
	 */
	private static String appendIndexToName(String fileName, int index) {
		String result = "";
		
		// lastIndexOf finds the final dot, so only the last extension is kept after the index:
		// a.tar.gz becomes a.tar(1).gz.
		int offset = fileName.lastIndexOf(".");
		if (offset > -1) {
			StringBuffer autoName = new StringBuffer();
			autoName.append(fileName.substring(0, offset)).append("(" + index + ")")
					.append(fileName.substring(offset));
			result = autoName.toString();
		} else {
			// Names without a dot get the index at the end, e.g. readme becomes readme(1).
			result = fileName + "(" + index + ")";
		}
		return result;
	}
	
	/**
	 * 获取SdCard的跟目录
	 * 
	 * @return File :SDCard卡，如果SdCard不存在返回null
	 */
	private static File getSdCardRoot() {
		// Returns null rather than a path on unmounted storage so createFileInDir can report
		// absence by returning null.
		if (!isSdCardMounted()) {
			return null;
		}
		return Environment.getExternalStorageDirectory();
	}
	
	private static boolean isSdCardMounted() {
		boolean stateIsMounted = false;

		// Any exception from querying the storage state is logged and treated as not mounted.
		try {
			stateIsMounted = Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
		} catch (Exception e) {
			LogProxy.e("FilePathManager", "getExternalStorageState occurs an error " + e.getMessage());
		}

		return stateIsMounted;
	}

	public FilePathManager() {
		// Boolean.FALSE unboxes to false, so this block never runs and construction has no side
		// effects.
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
