/*
 * Contract for decoding a source of type T into a resource of type Z at a requested size.
 */
package com.bumptech.glide.load;

import java.io.IOException;

import y3.u_2;

public interface ResourceDecoder<T, Z> {
    u_2<Z> decode(T source, int width, int height, v3.f_2 options) throws IOException;

    boolean handles(T source, v3.f_2 options) throws IOException;
}
