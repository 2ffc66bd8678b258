/*
 * Reads serialized journal records with Java serialization, swapping class descriptors as each one
 * is read. Other classes in the stream pass through unchanged.
 */
package com.vellevo.len.journal;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

import kotlin.text.StringsKt;

public final class OldJournalInputStream extends ObjectInputStream {
    public OldJournalInputStream(InputStream inputStream) throws IOException {
        super(inputStream);
        Intrinsics.checkNotNullParameter(inputStream, "inputStream");
    }

    // Maps serialized records of any older JournalRecord class onto the current one
    @Override // java.io.ObjectInputStream
    public ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
        ObjectStreamClass readClassDescriptor = super.readClassDescriptor();
        String name = readClassDescriptor.getName();
        Intrinsics.checkNotNullExpressionValue(name, "cd.name");
        // The match is a case-sensitive suffix test, so a name like a.b.JournalRecord qualifies.
        // Fields are then matched by name against the local class.
        return StringsKt.endsWith(name, "JournalRecord", false) ? ObjectStreamClass.lookup(JournalRecord.class) : readClassDescriptor;
    }
}
