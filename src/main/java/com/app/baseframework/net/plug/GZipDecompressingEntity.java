package com.app.baseframework.net.plug;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

// 该类中让getContentEncoding方法永远返回null，那么其就不会对返回的数据进行解压缩。
// 然后自己定义一个解压缩的类，然后针对有需要解压缩的，调用这个类来进行解压缩数据
public class GZipDecompressingEntity extends DecompressingEntity {

	/**
	 * Creates a new {@link GZipDecompressingEntity} which will wrap the
	 * specified {@link HttpEntity}.
	 * 
	 * @param entity
	 *            the non-null {@link HttpEntity} to be wrapped
	 */
	public GZipDecompressingEntity(final HttpEntity entity) {
		// The wrapped entity's body must be gzip data.
		super(entity);
	}

	@Override
	InputStream decorate(InputStream wrapped) throws IOException {
		// GZIPInputStream reads the gzip header as it is built, so a body that is not gzip throws
		// IOException here.
		return new GZIPInputStream(wrapped);
	}

	/**
	 * Returns null because the body is already decoded here, so callers will not decompress it a
	 * second time.
	 */
	@Override
	public Header getContentEncoding() {

		/* This HttpEntityWrapper has dealt with the Content-Encoding. */
		return null;
	}

}
