package com.nd.brametra.common.sdk.utils;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nd.app.preschool.training.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.zen.android.monet.core.LoadListener;
import com.zen.android.monet.wrapper.Loader;
import com.zen.android.monet.wrapper.Monet;
import com.zen.android.monet.wrapper.RequestBuilder;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 图片加载工具类
 */
public class ImageLoaderUtil {


    /**
     * Only URLs containing this host get size and format conversion in getRequestBuilder.
     */
    private static final String CS_DOMAIN = "cdn-files.example";

    /**
     * 加载默认图片
     *
     * @param isCs      是否是cs域名下的文件链接
     * @param url       图片地址
     * @param imageView ImageView
     */
    public static void displayImage(boolean isCs, final String url, final ImageView imageView) {
        // Shows the loading drawable until the load finishes, then the failed drawable on error.
        getRequestBuilder(isCs, url)
                .placeHolder(R.drawable.cloud_sdk_image_loading)
                .error(R.drawable.cloud_sdk_image_failed)
                .into(imageView);
    }
    /**
     * 加载指定默认图片
     *
     * @param isCs      是否是cs域名下的文件链接
     * @param url       图片地址
     * @param imageView ImageView
     * @param placeHolder 默认图片
     * @param error 失败图片
     */
    public static void displayImage(boolean isCs, final String url, @DrawableRes int placeHolder,@DrawableRes int error,final ImageView imageView) {
        getRequestBuilder(isCs, url)
                .placeHolder(placeHolder)
                .error(error)
                .into(imageView);
    }

    /**
     * 加载默认图片
     *
     * @param isCs      是否是cs域名下的文件链接
     * @param url       图片地址
     * @param imageView ImageView
     * @param listener  加载结果监听
     */
    public static void displayImage(boolean isCs, final String url, final ImageView imageView, final LoadListener listener) {
        getRequestBuilder(isCs, url)
                .placeHolder(R.drawable.cloud_sdk_image_loading)
                .error(R.drawable.cloud_sdk_image_failed)
                .listener(listener)
                .into(imageView);
    }

    /**
     * 显示图片且缓存原始文件
     *
     * @param isCs      是否是cs域名下的文件链接
     * @param url       图片地址
     * @param imageView ImageView
     */
    public static void displayImageCacheSource(boolean isCs, final String url, final ImageView imageView) {
        getRequestBuilder(isCs, url)
                .placeHolder(R.drawable.cloud_sdk_image_loading)
                .error(R.drawable.cloud_sdk_image_failed)
                .cacheSource()
                .into(imageView);
    }

    /**
     * 下载文件
     *
     * @param url 图片地址
     * @return File 下载的文件
     */
    public static File downloadOnly(String url) {
        // Returns the File directly, so the call waits for the download. Keep it off the main
        // thread.
        return Monet.with(AppFactory.instance().getApplicationContext()).load(url).downloadOnly();
    }

    /**
     * 下载文件-异步
     *
     * @param url 图片地址
     * @param action Action1
     */
    public static void downloadReactive(String url, Action1<File> action) {
        // No scheduler is set here, so the thread that runs the action depends on the observable
        // Monet returns.
        Monet.with(AppFactory.instance().getApplicationContext()).load(url).download().subscribe(action, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    /**
     * 清空磁盘缓存
     */
    public static void clearDisk() {
        Monet.get(AppFactory.instance().getApplicationContext()).disk().clear();
    }

    /**
     * 清空内存
     */
    public static void clearMemory() {
        Monet.get(AppFactory.instance().getApplicationContext()).memory().clear();
    }

    /**
     * 清空指定URL的磁盘缓存
     *
     * @param isCs 是否是cs域名下的文件链接
     * @param url 地址
     */
    public static void clearDiskByUrl(boolean isCs,String url) {
        // Cs images are cached under their converted normal and thumbnail URLs, the keys
        // getRequestBuilder loads with, so both must be removed. The raw URL key is not touched in
        // this branch.
        if (usesConvertedPaths(isCs, url)){
            Monet.get(AppFactory.instance().getApplicationContext()).disk().remove(ImagePathUtil.getConvertNormalPath(url));
            Monet.get(AppFactory.instance().getApplicationContext()).disk().remove(ImagePathUtil.getConvertThumbPath(url));
        }else{
            Monet.get(AppFactory.instance().getApplicationContext()).disk().remove(url);
        }
    }

    /**
     * 清空指定URL的内存缓存
     *
     * @param isCs 是否是cs域名下的文件链接
     * @param url 地址
     */
    public static void clearMemoryByUrl(boolean isCs,String url) {
        // Same keys as clearDiskByUrl, so the memory and disk caches are cleared consistently.
        if (usesConvertedPaths(isCs, url)){
            Monet.get(AppFactory.instance().getApplicationContext()).memory().remove(ImagePathUtil.getConvertNormalPath(url));
            Monet.get(AppFactory.instance().getApplicationContext()).memory().remove(ImagePathUtil.getConvertThumbPath(url));
        }else{
            Monet.get(AppFactory.instance().getApplicationContext()).memory().remove(url);
        }
    }

    /**
     * 获取文件列表(不同尺寸大小的文件)
     *
     * @param isCs 是否是cs域名下的文件链接
     * @param url 地址
     * @return File列表
     */
    public static List<File> findFiles(boolean isCs,String url) {
        // For cs URLs only the normal-size key is searched, so files cached under the thumbnail
        // key are not listed.
        return usesConvertedPaths(isCs, url) ? Monet.get(AppFactory.instance().getApplicationContext()).disk().findFiles(ImagePathUtil.getConvertNormalPath(url)):Monet.get(AppFactory.instance().getApplicationContext()).disk().findFiles(url);
    }

    /**
     * 获取指定URL的缓存文件
     *
     * @param isCs 是否是cs域名下的文件链接
     * @param url 地址
     * @return cache File
     */
    public static File findSource(boolean isCs,String url) {
        // For cs URLs this looks up the normal-size conversion, not the thumbnail.
        return usesConvertedPaths(isCs, url) ? Monet.get(AppFactory.instance().getApplicationContext()).disk().findSource(ImagePathUtil.getConvertNormalPath(url)):Monet.get(AppFactory.instance().getApplicationContext()).disk().findSource(url);
    }

    /**
     * 获取指定URL的缓存文件-异步
     *
     * @param isCs 是否是cs域名下的文件链接
     * @param url 地址
     * @return Cache file
     */
    public static Observable<File> findSourceObs(boolean isCs,String url) {
        return usesConvertedPaths(isCs, url) ? Monet.get(AppFactory.instance().getApplicationContext()).disk().findSourceObs(ImagePathUtil.getConvertNormalPath(url)):Monet.get(AppFactory.instance().getApplicationContext()).disk().findSourceObs(url);
    }

    /**
     * 获取RequestBuilder
     * @param isCs 是否是cs域名下的文件链接
     * @param url 图片地址
     * @return RequestBuilder
     */
    private static RequestBuilder getRequestBuilder(boolean isCs, String url) {
        RequestBuilder requestBuilder;
        Loader loader=Monet.with(AppFactory.instance().getApplicationContext());

        if (usesConvertedPaths(isCs, url)) {
            // The full image uses the 960 conversion, and the 80 conversion is requested as a
            // thumbnail. For example, "u?id=1" becomes "u?id=1&size=960&ext=webp" on API level
            // 18 and above.
            requestBuilder = loader.load(ImagePathUtil.getConvertNormalPath(url));
            requestBuilder.thumbnail(ImagePathUtil.getConvertThumbPath(url));
        } else {
            requestBuilder = loader.load(url);
        }
        return requestBuilder;
    }

    /**
     * Whether the image is loaded and cached under its converted cs paths. isCs alone does not
     * trigger conversion: an empty URL, or one without CS_DOMAIN, is used unchanged.
     */
    private static boolean usesConvertedPaths(boolean isCs, String url) {
        return isCs && !TextUtils.isEmpty(url) && url.contains(CS_DOMAIN);
    }
}
