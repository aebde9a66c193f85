/*
 * Builds content-server image URLs by appending size and format query parameters. The thumbnail
 * variant asks for the 80 size and the normal variant for 960, as webp above SDK level 17 and as
 * JPG otherwise.
 */
package com.nd.brametra.common.sdk.utils;

import android.os.Build;
import android.text.TextUtils;

import com.nd.smartcan.content.CsManager;

/**
 * 图片URL拼接工具类
 */

public class ImagePathUtil {

    private static final String CS_FILE_TYPE_WEBP = "webp";

    /**
     * cs上传的文件缩略图url路径
     *
     * @param fileUrl 原始路径
     * @return cs转化后的路径
     */
    public static String getConvertThumbPath(String fileUrl) {
        if (Build.VERSION.SDK_INT > 17) {
            return getConvertPath(fileUrl, CsManager.CS_FILE_SIZE.SIZE_80.getSize(), CS_FILE_TYPE_WEBP);
        } else {
            return getConvertPath(fileUrl, CsManager.CS_FILE_SIZE.SIZE_80, CsManager.CS_FILE_TYPE.JPG);
        }

    }

    /**
     * cs上传的文件普通尺寸url路径
     *
     * @param fileUrl 原始路径
     * @return cs转化后的路径
     */
    public static String getConvertNormalPath(String fileUrl) {
        if (Build.VERSION.SDK_INT > 17) {
            return getConvertPath(fileUrl, CsManager.CS_FILE_SIZE.SIZE_960.getSize(), CS_FILE_TYPE_WEBP);
        } else {
            return getConvertPath(fileUrl, CsManager.CS_FILE_SIZE.SIZE_960, CsManager.CS_FILE_TYPE.JPG);
        }
    }

    /**
     * Overload for enum arguments. It passes the size's getSize() and the file type's toString()
     * as the ext value.
     */
    public static String getConvertPath(String fileUrl, CsManager.CS_FILE_SIZE csFileSize, CsManager.CS_FILE_TYPE csFileType) {
        return getConvertPath(fileUrl, csFileSize.getSize(), csFileType.toString());
    }

    /**
     * 图片加后缀
     * @param fileUrl 原始路径
     * @param size 尺寸
     * @param type 文件类型
     * @return 加上尺寸和类型参数后的路径，已带参数或为空时返回原路径
     */
    private static String getConvertPath(String fileUrl, int size, String type) {
        // Empty URLs, and URLs already carrying &size= or &ext=, come back unchanged, so
        // converting an already converted URL does nothing. Example: on SDK 21, "…?id=1" becomes
        // "…?id=1&size=N&ext=webp", with N from SIZE_960.getSize(). Parameters are always joined
        // with '&'.
        if (TextUtils.isEmpty(fileUrl) || fileUrl.contains("&size=") || fileUrl.contains("&ext=")) return fileUrl;
        return new StringBuilder(fileUrl).
                append("&size="
                        + size
                        + "&ext="
                        + type)
                .toString();
    }
}
