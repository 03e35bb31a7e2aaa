/*
 * File helpers on java.io: join a directory and a name, open a file after creating its parent
 * directories, read and write UTF-8 text, copy streams, list files by extension, and delete
 * recursively. Writers get their target through getFile(String), so missing parent directories are
 * created first. The stream-writing overload closes both streams, while copy leaves both open.
 */
package com.app.baseframework.util;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {
	public static final String SEP = File.separator;
	/**
	 * Computed once when the class loads: the external storage root plus a trailing separator.
	 */
	public static final String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + SEP;

	/** 目录下的文件路径 */
	public static String getFile(String dir, String fileName) {
		// Adds a separator only when dir lacks one. For example, a and b.png give a/b.png, and a/
		// with b.png gives the same.
		return dir.endsWith(SEP) ? dir + fileName : dir + SEP + fileName;
	}

	/** 取得文件，并建好它的目录 */
	public static File getFile(String path) {
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		return file;
	}

	public static void writeFile(String path, String content, boolean append) throws IOException {
		OutputStream out = new FileOutputStream(getFile(path), append);
		try {
			out.write(content.getBytes("utf-8"));
		} finally {
			out.close();
		}
	}

	public static void writeFile(String path, InputStream in) throws IOException {
		OutputStream out = new FileOutputStream(getFile(path));
		try {
			copy(in, out);
		} finally {
			out.close();
			// The caller's input stream is closed here as well, so it cannot be reused afterwards.
			in.close();
		}
	}

	public static String readFile(String path) throws IOException {
		InputStream in = new FileInputStream(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			return out.toString("utf-8");
		} finally {
			in.close();
		}
	}

	/** 把输入流全部写入输出流，不关闭两者 */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
	}

	/** 目录下扩展名为extension的文件名 */
	public static List<String> getFileNameList(String dir, String extension) {
		List<String> names = new ArrayList<String>();
		String[] files = new File(dir).list();
		if (files != null) {
			for (String name : files) {
				// Matching is case-sensitive, so extension png skips x.PNG.
				if (name.endsWith("." + extension)) {
					names.add(name);
				}
			}
		}
		return names;
	}

	public static String getFileNameWithoutExtension(String fileName) {
		int index = fileName.lastIndexOf('.');
		// Cuts at the last dot, so a.b.txt becomes a.b; names without a dot come back unchanged.
		return index < 0 ? fileName : fileName.substring(0, index);
	}

	/** 删除文件或整个目录 */
	public static boolean deleteFile(String path) {
		return deleteFile(new File(path));
	}

	private static boolean deleteFile(File file) {
		// Children are deleted first because File.delete removes only empty directories. listFiles
		// returns null for plain files, which ends the recursion. The return value reflects only
		// this file's own delete.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		return file.delete();
	}

	/** 删除目录下符合filter的文件 */
	public static void delete(String dir, FilenameFilter filter) {
		File[] files = new File(dir).listFiles(filter);
		if (files != null) {
			for (File file : files) {
				deleteFile(file);
			}
		}
	}
}
