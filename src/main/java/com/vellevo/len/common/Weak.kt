/*
 * Wraps any value in a WeakReference, as an extension or a plain call.
 */
package com.vellevo.len.common

import java.lang.ref.WeakReference

fun <T> T.weak(): WeakReference<T> = WeakReference(this)

@JvmName("weakOf")
fun <T> weak(obj: T): WeakReference<T> = WeakReference(obj)
