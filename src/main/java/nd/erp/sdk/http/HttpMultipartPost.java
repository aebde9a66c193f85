/*
 * Uploads files and form fields in one multipart/form-data POST on a new thread, reporting
 * progress and the outcome through the callbacks. post() first builds the whole body in memory,
 * then sends it with a fixed length in 8192-byte chunks and reads the reply as text in the given
 * charset. Any IOException on the way, HTTP statuses of 400 and up included, becomes a message to
 * CallBackMsg followed by onFinish(false, null), each only when set. Set the callbacks before
 * execute(), as the upload thread reads them.
 */
package nd.erp.sdk.http;

import org.apache.http.entity.mime.FormBodyPart;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * multipart/form-data 方式上传文件与表单字段，在后台线程执行，进度与结果回调
 */
public class HttpMultipartPost {

	/**
	 * 发送时候的回调：进度与结果
	 */
	public interface CallBack {
		/**
		 * Called on the upload thread after each chunk, with the bytes of the whole body sent so
		 * far, part headers included.
		 */
		void onProgress(long sent, long total);

		void onFinish(boolean isSuccess, String response);
	}

	/**
	 * 回调到的信息
	 */
	public interface CallBackMsg {
		void onMessage(String msg);
	}

	private final String url;
	private final String charset;
	private final String fileFieldName;
	private final String[] filePaths;
	private final FormBodyPart[] parts;
	private CallBack callBack;
	private CallBackMsg callBackMsg;

	public HttpMultipartPost(String url, String charset, String fileFieldName, String[] filePaths, FormBodyPart[] parts) {
		this.url = url;
		this.charset = charset;
		this.fileFieldName = fileFieldName;
		this.filePaths = filePaths;
		this.parts = parts;
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	public void setCallBackMsg(CallBackMsg callBackMsg) {
		this.callBackMsg = callBackMsg;
	}

	/**
	 * 在后台线程上传
	 */
	public void execute() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String response = post();
					if (callBack != null) {
						callBack.onFinish(true, response);
					}
				} catch (IOException e) {
					if (callBackMsg != null) {
						callBackMsg.onMessage(e.getMessage());
					}
					if (callBack != null) {
						callBack.onFinish(false, null);
					}
				}
			}
		}).start();
	}

	private String post() throws IOException {
		// A random UUID in the boundary makes a match with bytes of the fields or files unlikely.
		String boundary = "----" + UUID.randomUUID().toString();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (FormBodyPart part : parts) {
			// Empty slots of the parameter array are skipped.
			if (part == null) {
				continue;
			}
			// Each field gets only a Content-Disposition header. The charset also encodes these
			// header bytes, so an unknown charset name fails here with an IOException before any
			// connection is made.
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.getName() + "\"\r\n\r\n").getBytes(charset));
			part.getBody().writeTo(body);
			body.write("\r\n".getBytes(charset));
		}
		for (String path : filePaths) {
			File file = new File(path);
			// Every file goes under the same field name, with the last part of its path as the
			// filename.
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileFieldName + "\"; filename=\""
					+ file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(charset));
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) {
					body.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			body.write("\r\n".getBytes(charset));
		}
		body.write(("--" + boundary + "--\r\n").getBytes(charset));

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		byte[] data = body.toByteArray();
		// A known length lets the body go out without internal buffering and with that
		// Content-Length.
		conn.setFixedLengthStreamingMode(data.length);
		int status;
		try {
			OutputStream out = conn.getOutputStream();
			try {
				int chunk = 8192;
				for (int off = 0; off < data.length; off += chunk) {
					int len = Math.min(chunk, data.length - off);
					out.write(data, off, len);
					if (callBack != null) {
						// For a 20000-byte body this reports 8192, 16384 and then 20000 of 20000.
						callBack.onProgress(off + len, data.length);
					}
				}
			} finally {
				out.close();
			}
			status = conn.getResponseCode();
		} catch (IOException e) {
			conn.disconnect();
			throw e;
		}
		// The error body is not read; the status alone becomes the failure message, e.g. "HTTP
		// 404".
		if (status >= 400) {
			InputStream err = conn.getErrorStream();
			if (err != null) {
				err.close();
			}
			conn.disconnect();
			throw new IOException("HTTP " + status);
		}
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				answer.write(buffer, 0, n);
			}
			return new String(answer.toByteArray(), charset);
		} finally {
			in.close();
			conn.disconnect();
		}
	}
}
