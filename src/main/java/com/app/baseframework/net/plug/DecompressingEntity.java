/*
 * Entity wrapper whose getContent passes the wrapped stream through the subclass's decorate,
 * building a new decoded stream on each call. The length is reported as -1 because the decoded
 * size is not known in advance.
 */
package com.app.baseframework.net.plug;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

/**
 * 包装HttpEntity，读取时由子类解压内容
 */
public abstract class DecompressingEntity extends HttpEntityWrapper {

	public DecompressingEntity(final HttpEntity wrapped) {
		super(wrapped);
	}

	abstract InputStream decorate(InputStream wrapped) throws IOException;

	@Override
	public InputStream getContent() throws IOException {
		return decorate(wrappedEntity.getContent());
	}

	@Override
	public long getContentLength() {
		return -1;
	}
}
