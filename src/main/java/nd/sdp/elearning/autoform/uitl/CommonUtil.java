/*
 * Small text helpers for the form code.
 */
package nd.sdp.elearning.autoform.uitl;

/**
 * 表单的通用小工具。
 */
public final class CommonUtil {

    private CommonUtil() {
    }

    /** 文件扩展名，不含点；没有扩展名时为空串 */
    public static String getFileExt(String path) {
        if (path == null) {
            return "";
        }
        int slash = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        int dot = path.lastIndexOf('.');
        // For example, "a/b.jpg" gives "jpg", "a.b/c" gives "" because the dot comes before the
        // last slash, and "x." gives "".
        return dot > slash ? path.substring(dot + 1) : "";
    }
}
