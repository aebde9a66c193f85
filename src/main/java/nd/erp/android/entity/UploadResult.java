/*
 * fastjson bean for a file-upload reply, holding the server-side saved path, the uploaded file
 * name, the byte count uploaded and a success flag; each getter and setter carries a JSONField
 * that pins the JSON key to the capitalised field name.
 */
package nd.erp.android.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.nd.sdp.imapp.fix.Hack;

public class UploadResult {
	private String NewFilePath; //String 服务器保存文件路径
	private String OldFilePath; //String 上传文件名
	private long   UploadSize;  //long 已上传文件大小
	private boolean IsSuccess;  //Boolean 是否上传成功
	
	public UploadResult() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	@JSONField(name = "NewFilePath")
	public String getNewFilePath() {
		return NewFilePath;
	}
	
	@JSONField(name = "NewFilePath")
	public void setNewFilePath(String newFilePath) {
		NewFilePath = newFilePath;
	}
	
	@JSONField(name = "OldFilePath")
	public String getOldFilePath() {
		return OldFilePath;
	}
	
	@JSONField(name = "OldFilePath")
	public void setOldFilePath(String oldFilePath) {
		OldFilePath = oldFilePath;
	}
	
	@JSONField(name = "UploadSize")
	public long getUploadSize() {
		return UploadSize;
	}
	
	@JSONField(name = "UploadSize")
	public void setUploadSize(long uploadSize) {
		UploadSize = uploadSize;
	}
	
	/**
	 * Without this name the getter isIsSuccess would map to a different JSON key.
	 */
	@JSONField(name = "IsSuccess")
	public boolean isIsSuccess() {
		return IsSuccess;
	}
	
	@JSONField(name = "IsSuccess")
	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}
	
	
	
	
}
