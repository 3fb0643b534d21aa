package cn.com.solroro.MyClass;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 外部存储（SD卡）工具。
 */
public class SDcardTools {

	/** 文件夹中以 format 结尾的文件名（不含路径）；文件夹不存在时返回空列表 */
	public static List<String> getFileFormSDcard(File dir, String format) {
		List<String> names = new ArrayList<String>();
		File[] files = dir == null ? null : dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile() && file.getName().endsWith(format)) {
					names.add(file.getName());
				}
			}
		}
		return names;
	}

	public static boolean isHaveSDcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getSDPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}
}
