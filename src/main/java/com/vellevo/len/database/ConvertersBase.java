/*
 * Converts between types and storable values: Date to and from epoch milliseconds, and integer
 * lists to and from JSON array text through kotlinx.serialization's default Json. Null input gives
 * null in every method.
 */
package com.vellevo.len.database;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;

import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.StringFormat;
import kotlinx.serialization.json.Json;

public class ConvertersBase {
	/**
	 * Treats the value as milliseconds since the epoch, the inverse of dateToTimestamp.
	 */
	public final Date fromTimestamp(Long value) {
		return value == null ? null : new Date(value);
	}

	public final Long dateToTimestamp(Date date) {
		return date == null ? null : date.getTime();
	}

	public final Integer dateToInt(Date date) {
		return date == null ? null : (int) date.getTime();
	}

	/**
	 * Builds a serializer for List<Int>; for example, [1, 2, 3] becomes the text [1,2,3], and any
	 * serialization exception yields null.
	 */
	public final String toString(List<Integer> objects) {
		if (objects == null) {
			return null;
		}
		try {
			StringFormat json = Json.Default;
			return json.encodeToString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(int.class)))), objects);
		} catch (Exception ignore) {
			return null;
		}
	}

	/**
	 * Parses a JSON array such as [4,5] into a list holding 4 and 5; text that fails to parse
	 * yields null instead of throwing.
	 */
	public final List<Integer> fromString(String values) {
		if (values == null) {
			return null;
		}
		try {
			StringFormat json = Json.Default;
			return (List) json.decodeFromString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(int.class)))), values);
		} catch (Exception ignore) {
			return null;
		}
	}
}
