/*
 * Asks each header parser in list order for an image's orientation or type, and returns the first
 * answer that is not the "unknown" value (-1 or UNKNOWN). Both methods follow the same steps. A
 * null stream returns unknown at once. A stream without mark support is wrapped before marking.
 * The stream is marked once and rewound after every parser, so each parser reads from the same
 * starting position.
 */
package com.bumptech.glide.load;

import f4.v_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class ImageHeaderParserUtils {
    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, z3.b_2 byteArrayPool) throws IOException {
        // A null stream gives -1 without touching the list; an empty list also ends with -1.
        if (is == null) {
            return -1;
        }
        // The loop below depends on mark and reset, so a stream lacking them is wrapped in v_2
        // with the same pool before mark is called.
        if (!is.markSupported()) {
            is = new v_2(is, byteArrayPool);
        }
        // Each parser reads the header, then the stream is reset for the next one.
        is.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                int orientation = parser.b(is, byteArrayPool);
                // -1 means this parser could not tell, so the next parser is tried.
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // Running in finally rewinds the stream even when the parser throws or a result is
                // returned, leaving it at the marked position for the caller.
                is.reset();
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, InputStream is, z3.b_2 byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new v_2(is, byteArrayPool);
        }
        // Each parser reads the header, then the stream is reset for the next one.
        is.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.c(is);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                is.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
