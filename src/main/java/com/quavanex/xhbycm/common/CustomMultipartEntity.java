/*
 * Multipart upload body that reports progress. writeTo wraps the target stream in
 * CountingOutputStream, which passes every write through and then tells the listener the running
 * total of bytes written. Each writeTo call makes a new counter, so a repeated write starts
 * counting from 0 again.
 */
package com.quavanex.xhbycm.common;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * 上传用的 multipart 实体：写出正文时把已写出的字节数报给 ProgressListener
 */
@SuppressWarnings("deprecation")
public class CustomMultipartEntity extends MultipartEntity {

	/** 上传进度 */
	public interface ProgressListener {
		void transferred(long num);
	}

	private final ProgressListener listener;

	public CustomMultipartEntity(ProgressListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		// The listener is called on every write, so it must not be null.
		super.writeTo(new CountingOutputStream(outstream, listener));
	}

	private static class CountingOutputStream extends FilterOutputStream {
		private final ProgressListener listener;
		private long transferred = 0;

		CountingOutputStream(OutputStream out, ProgressListener listener) {
			super(out);
			this.listener = listener;
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			out.write(b, off, len);
			// The reported total is cumulative, not per chunk: writes of 4096 and then 100 bytes
			// report 4096 and then 4196.
			transferred += len;
			listener.transferred(transferred);
		}

		@Override
		public void write(int b) throws IOException {
			out.write(b);
			transferred++;
			listener.transferred(transferred);
		}
	}
}
