package com.vellevo.len.database;

import java.util.Date;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class DateSerializer implements KSerializer<Date> {
    public static final DateSerializer INSTANCE = new DateSerializer();
    /**
     * Declared as a string kind because the millisecond value is written as a decimal string, not
     * a JSON number.
     */
    private static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("DateSerializer", PrimitiveKind.STRING.INSTANCE);

    private DateSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder output, Date obj) {
        Date date = obj;
        // A Date at 1000 ms after the epoch is written as "1000".
        output.encodeString(String.valueOf(date.getTime()));
    }

    @Override
    public Date deserialize(Decoder input) {
        // Throws NumberFormatException when the string is not a plain long.
        return new Date(Long.parseLong(input.decodeString()));
    }
}
