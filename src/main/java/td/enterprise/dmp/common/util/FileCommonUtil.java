/*
 * Saves an uploaded multipart file into a directory, under the original file name that the client
 * sent.
 */
package td.enterprise.dmp.common.util;

import java.io.File;
import java.io.IOException;

import org.springframework.web.multipart.MultipartFile;

public class FileCommonUtil {

	/** 把上传文件以原文件名写入目录path（目录不存在时创建） */
	public static void uploadAttachment(MultipartFile file, String path) throws IOException {
		File folder = new File(path);
		// The result is ignored: an existing directory is fine, and any later write failure comes
		// from transferTo.
		folder.mkdirs();
		file.transferTo(new File(folder, file.getOriginalFilename()).getAbsoluteFile());
	}
}
