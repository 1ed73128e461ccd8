/*
 * Identifies a file's format from its leading bytes. readFileHeader opens the file, reads up to 16
 * bytes with readStream and hex-encodes them. detectTypeFromHeader matches that hex string against
 * known prefixes and returns an integer code, and getFileExtension turns three of those codes into
 * an extension string. detectFileType chains the first two steps, so a file that cannot be opened
 * yields -1 and an unmatched header yields 0.
 */
package com.syvonix.lib.applet.api.file;

import com.syvonix.lib.applet.utils.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileSignature {

    /**
     * Yields -1 only when readFileHeader returns null, that is when opening or reading fails; an
     * empty file still produces a 16-byte zero buffer and so maps to 0.
     */
    public static int detectFileType(File file) {
        return detectTypeFromHeader(readFileHeader(file));
    }

    /**
     * 读取文件的头文件编号
     */
    public static String readFileHeader(File file) {
        // Only the first 16 bytes are read, giving at most 32 hex characters; the stream is
        // closed afterwards.
        FileInputStream inputStream = null;
        // An open failure prints the trace and returns null, which detectTypeFromHeader maps to
        // -1.
        try {
            inputStream = new FileInputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        byte[] b = readStream(inputStream, 16);
        StreamUtils.closeQuietly(inputStream);
        return bytesToHex(b);
    }

    public static String getFileExtension(String filePath) {
        // Any code besides 167, 16 and 9 falls through to the empty string, including -1 for an
        // unreadable file and 0 for an unknown header.
        int fileTypeId = FileSignature.detectFileType(new File(filePath));
        // 167: ZIP variant, 16: OLE2 container, 9: PDF
        switch (fileTypeId) {
            case 167:
                return "doc";
            case 16:
                return "xls";
            case 9:
                return "pdf";
        }
        return "";
    }

    /**
     * byte转16进制
     */
    private static String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        // Each byte becomes exactly two lowercase hex digits, so 16 bytes give 32 characters.
        StringBuilder hexStr = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, giving "ff" rather than
            // a sign-extended "ffffffff". Values below 16, like 0x0A, give the single digit "a",
            // which the next step pads to "0a".
            String tmp = Integer.toHexString(0xFF & b);
            if (tmp.length() < 2) {
                hexStr.append(0);
            }
            hexStr.append(tmp);
        }
        return hexStr.toString();
    }

    /**
     * Maps a hex file header to a type code: 1 JPEG, 2 PNG, 3 RIFF, 4 GIF, 5 TIFF, 6 BMP, 7 XML, 8 HTML,
     * 9 PDF, 10 ZIP, 167 ZIP with "06" at the fourth header byte, 11 RAR, 12 WAVE, 13 AVI, 14 RealMedia,
     * 15 MPEG, 16 OLE2, 0 for an unknown header and -1 for no header.
     */
    public static int detectTypeFromHeader(String head) {
        if (head == null)
            return -1;

        // bytesToHex emits lowercase digits, so the header is upper-cased before it is compared
        // with the uppercase prefixes.
        String header = head.toUpperCase();
        int ret = 0;

        // The first matching prefix wins, so the order of these branches decides the code whenever
        // two prefixes could both match.
        if (header.startsWith("FFD8FF")) {
            return 1;
        } else if (header.startsWith("D0CF11E0")) {
            return 16;
        } else if (header.startsWith("89504E")) {
            return 2;
        } else if (header.startsWith("474946")) {
            return 4;
        } else if (header.startsWith("524946")) {
            return 3;
        } else if (header.startsWith("49492A00")) {
            return 5;
        } else if (header.startsWith("424D")) {
            return 6;
        } else if (header.startsWith("3C3F786D6C")) {
            return 7;
        } else if (header.startsWith("68746D6C3E")) {
            return 8;
        } else if (header.startsWith("255044462D312E")) {
            return 9;
        } else if (header.startsWith("504B0304")) {
            // Hex characters 12 and 13 hold the byte at offset 6. A header shorter than 14
            // characters has no such byte and is reported as the plain code 10.
            if (header.length() < 14) {
                return 10;
            } else {
                if (header.substring(12, 14).equals("06")) {
                    return 167;
                } else {
                    return 10;
                }
            }
        } else if (header.startsWith("52617221")) {
            return 11;
        } else if (header.startsWith("57415645")) {
            return 12;
        } else if (header.startsWith("41564920")) {
            return 13;
        } else if (header.startsWith("2E524D46")) {
            return 14;
        } else if (header.startsWith("000001B")) {
            return 15;
        }
        return ret;
    }

    public static byte[] readStream(InputStream inputStream, int len) {
        byte[] buffer = null;

        if (inputStream == null)
            return null;

        try {
            // A non-positive length means reading what available() reports, which may be less than
            // the whole stream.
            if (len <= 0) {
                len = inputStream.available();
            }

            buffer = new byte[len];
            int bytesRead = 0;
            // The counter bounds the loop for a stream that keeps returning 0 bytes; because it is
            // post-decremented, 10001 reads run before the exception is thrown.
            int counter = 10000;
            while (bytesRead < len) {
                if (counter-- < 0) {
                    throw new IOException(
                            "failed to complete after 10000 reads;");
                }

                int thisRead = inputStream.read(buffer, bytesRead, len
                        - bytesRead);
                // At end of stream the buffer is returned as is, so bytes past the data stay zero;
                // for example, a 3-byte file yields 13 trailing zero bytes.
                if (thisRead < 0) {
                    return buffer;
                }
                bytesRead += thisRead;
            }
        }
        catch (Exception e) {
            // On any failure the stream is closed and null is returned, which bytesToHex also maps
            // to null.
            e.printStackTrace();
            StreamUtils.closeQuietly(inputStream);
            return null;
        }
        return buffer;
    }

}
