/*
 * Converts UserDetails to and from JSON text with kotlinx.serialization's default Json instance,
 * and inherits the date and integer-list conversions from ConvertersBase. Both methods build the
 * serializer by hand from the UserDetails class with no type arguments.
 */
package com.vellevo.len.database;

import com.vellevo.len.models.UserDetails;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeReference;
import kotlin.reflect.KClass;
import kotlin.reflect.KTypeProjection;

import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;

public final class Converters extends ConvertersBase {
    /**
     * The TypeReference is marked nullable, so the serializer is for UserDetails?; passing null
     * gives the JSON text null rather than an exception.
     */
    public final String userDetailsToString(UserDetails userDetails) {
        Json json = Json.Default;
        SerializersModule configuration = json.getSerializersModule();
        KClass<?> userDetailsClass = Reflection.getOrCreateKotlinClass(UserDetails.class);
        List<KTypeProjection> arguments = Collections.emptyList();
        return json.encodeToString(SerializersKt.serializer(configuration, new TypeReference(userDetailsClass, arguments, true)), userDetails);
    }

    public final UserDetails userDetailsFromString(String value) {
        // Null input returns null without parsing; malformed JSON is not caught here, so
        // decodeFromString's exception reaches the caller.
        if (value == null) {
            return null;
        }
        Json json = Json.Default;
        SerializersModule configuration = json.getSerializersModule();
        KClass<?> userDetailsClass = Reflection.getOrCreateKotlinClass(UserDetails.class);
        List<KTypeProjection> arguments = Collections.emptyList();
        return (UserDetails) json.decodeFromString(SerializersKt.serializer(configuration, new TypeReference(userDetailsClass, arguments, true)), value);
    }
}
