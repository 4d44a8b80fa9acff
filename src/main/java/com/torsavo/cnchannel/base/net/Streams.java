/*
 * Stream helpers. copy pumps bytes from one stream to another through a 16 KB buffer until end of
 * stream. read drains a stream into a String, decodes it with the platform default charset and
 * closes the stream when done.
 */
package com.torsavo.cnchannel.base.net;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 *  网络流量的一些操作
 */
public class Streams {
    private static final String ERR_MSG_STREAM_NULL = "Stream must not be null.";

    public static void copy(InputStream from, OutputStream to) throws IOException {
        byte[] buffer = new byte[16 * 1024];
        int byteCount = 0;
        // Neither stream is closed or flushed here; that is left to the caller.
        while ((byteCount = from.read(buffer)) != -1) {
            to.write(buffer, 0, byteCount);
        }
    }

    public static String read(InputStream in) throws IOException {
        BufferedInputStream bufferedIn = null;
        InputStreamReader reader = null;
        try {
            bufferedIn = new BufferedInputStream(in);
            reader = new InputStreamReader(bufferedIn);
            StringBuilder sb = new StringBuilder();
            char[] buffer = new char[2 * 1024];
            int len;
            while ((len = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, len);
            }
            return sb.toString();
        } finally {
            // Runs even when reading throws, so the input is closed on both paths.
            if (bufferedIn != null)
                bufferedIn.close();
            if (reader != null)
                reader.close();
        }
    }
}
