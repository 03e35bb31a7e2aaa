/*
 * Writes request bodies to a DataOutputStream in UTF-8. Each form-data text or file part starts
 * with --boundary and its headers and ends with CRLF. writeFormDataParams appends the closing
 * --boundary-- line, so any file parts must be written before it. Without a boundary, text is
 * written raw; this is how writeJsonParams sends a single Gson-built JSON object.
 */
package com.app.baseframework.net.plug;

import com.app.baseframework.net.bean.NameValuePair;
import com.app.baseframework.util.FileUtil;
import com.google.gson.JsonObject;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 把请求参数写入请求体：原样文本、Json或multipart/form-data
 */
public class RequestParamsUtil {
	private static final String LINE_END = "\r\n";
	private static final String PREFIX = "--";

	/**
	 * 没有boundary时原样写入文本，否则写成一个表单字段
	 */
	public static void writeStringParams(DataOutputStream dos, String boundary, String key, String value) throws IOException {
		// A null boundary selects raw mode and ignores key. For example, key a, value 1 and
		// boundary X give --X, a Content-Disposition line naming a, a text/plain header, a blank
		// line, then 1 and CRLF.
		if (boundary != null) {
			dos.write((PREFIX + boundary + LINE_END
					+ "Content-Disposition: form-data; name=\"" + key + "\"" + LINE_END
					+ "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END).getBytes("utf-8"));
			dos.write(value.getBytes("utf-8"));
			dos.write(LINE_END.getBytes("utf-8"));
		} else {
			dos.write(value.getBytes("utf-8"));
		}
	}

	/**
	 * 参数写成一个Json对象，数字和布尔值保持原类型
	 */
	public static void writeJsonParams(DataOutputStream dos, List<NameValuePair> params) throws IOException {
		JsonObject json = new JsonObject();
		if (params != null) {
			for (NameValuePair param : params) {
				Object value = param.getValue();
				if (value instanceof Number) {
					json.addProperty(param.getKey(), (Number) value);
				} else if (value instanceof Boolean) {
					json.addProperty(param.getKey(), (Boolean) value);
				} else {
					// Any other value becomes its string; a null value is added as JSON null, not
					// as the text null.
					json.addProperty(param.getKey(), value == null ? null : value.toString());
				}
			}
		}
		writeStringParams(dos, null, null, json.toString());
	}

	public static void writeFileParams(DataOutputStream dos, String boundary, File file, String fileName, String key) throws IOException {
		writeFileParams(dos, boundary, new FileInputStream(file), fileName, key);
	}

	public static void writeFileParams(DataOutputStream dos, String boundary, InputStream in, String fileName, String key) throws IOException {
		dos.write((PREFIX + boundary + LINE_END
				+ "Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + fileName + "\"" + LINE_END
				+ "Content-Type: application/octet-stream" + LINE_END + LINE_END).getBytes("utf-8"));
		try {
			FileUtil.copy(in, dos);
		} finally {
			// The input stream is closed even if copying fails. dos stays open for later parts.
			in.close();
		}
		dos.write(LINE_END.getBytes("utf-8"));
	}

	/**
	 * 参数写成表单字段，并写入结束的boundary
	 */
	public static void writeFormDataParams(DataOutputStream dos, List<NameValuePair> params, String boundary) throws IOException {
		if (params != null) {
			for (NameValuePair param : params) {
				// String.valueOf writes a null value as the text null.
				writeStringParams(dos, boundary, param.getKey(), String.valueOf(param.getValue()));
			}
		}
		dos.write((PREFIX + boundary + PREFIX + LINE_END).getBytes("utf-8"));
	}
}
