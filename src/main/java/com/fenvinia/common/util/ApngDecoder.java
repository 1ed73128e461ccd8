/*
 * Decodes a whole input stream into an animated PNG drawable for Glide. Because handles accepts
 * every stream, decode copies all bytes into memory. It wraps them in a loader that returns a
 * fresh stream on each request, and returns a drawable that is already started and set to one
 * loop. isApng checks the PNG signature and chunk headers, stopping at the first animation-control
 * or image-data chunk, and then resets the stream.
 */
package com.fenvinia.common.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.StreamLoader;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class ApngDecoder implements ResourceDecoder<InputStream, APNGDrawable> {
    private final Context context;

    public ApngDecoder(Context context) {
        this.context = context;
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        // Accepts every source without reading it, so non-APNG input also reaches decode.
        return true;
    }

    @Override
    public Resource<APNGDrawable> decode(@NonNull InputStream source, int width, int height,
                                         @NonNull Options options) throws IOException {
        // Reads the source to its end in 8192-byte blocks, so the bytes can be read again after
        // the source is consumed.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = source.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        final byte[] data = bytes.toByteArray();

        // 创建 StreamLoader
        StreamLoader streamLoader = new StreamLoader() {
            @Override
            protected InputStream getInputStream() throws IOException {
                // Returns a new stream over the same array on each call, so the loader can always
                // start reading again from byte zero.
                return new ByteArrayInputStream(data);
            }
        };

        // 创建 APNGDrawable
        APNGDrawable apngDrawable = new APNGDrawable(streamLoader);
        apngDrawable.setLoopLimit(1); // 只播放一次
        // Playback begins when the resource is decoded, before the drawable is shown anywhere.
        apngDrawable.start();

        return new SimpleResource<>(apngDrawable);
    }

    public boolean isApng(InputStream inputStream) throws IOException {
        // 标记流以便稍后复位
        if (!inputStream.markSupported()) {
            // Wraps a stream that lacks mark support, so the reset in the finally block can
            // rewind.
            inputStream = new BufferedInputStream(inputStream);
        }
        inputStream.mark(100); // 标记

        try {
            // 读取 PNG 文件头
            byte[] header = new byte[8];
            if (inputStream.read(header) != 8 || !isPngHeader(header)) {
                return false;
            }

            // 依次读取各块
            byte[] chunkLengthBytes = new byte[4];
            byte[] chunkTypeBytes = new byte[4];
            while (inputStream.read(chunkLengthBytes) == 4) {
                // Chunk lengths are 4-byte big-endian integers, which ByteBuffer reads by default.
                int chunkLength = ByteBuffer.wrap(chunkLengthBytes).getInt();
                if (inputStream.read(chunkTypeBytes) != 4) {
                    break;
                }

                String chunkType = new String(chunkTypeBytes, StandardCharsets.US_ASCII);
                if ("acTL".equals(chunkType)) {
                    // 如果找到 acTL 块，则说明是 APNG
                    return true;
                } else if ("IDAT".equals(chunkType)) {
                    // 如果找到 IDAT 块，说明已到普通 PNG 的数据区域，不继续检查
                    return false;
                }

                // 跳过当前块数据及 CRC
                long bytesToSkip = chunkLength + 4L;
                // Skips the chunk data plus its 4-byte CRC. For example, an IHDR chunk of length
                // 13 skips 17 bytes to reach the next length field. A short skip ends the scan.
                if (inputStream.skip(bytesToSkip) != bytesToSkip) {
                    break;
                }
            }
        } finally {
            inputStream.reset(); // 复位流到标记的位置
        }

        return false;
    }

    private boolean isPngHeader(byte[] header) {
        byte[] pngHeader = new byte[]{(byte) 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A};
        return Arrays.equals(header, pngHeader);
    }
}
