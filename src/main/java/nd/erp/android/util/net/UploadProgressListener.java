package nd.erp.android.util.net;

import java.io.File;

public interface UploadProgressListener {

	/**
	 * @param written 已写入多少byte.
	 * @param file 上传的文件
	 */
	void transferred(long written , File file);
}
