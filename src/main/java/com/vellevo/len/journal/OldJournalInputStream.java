package com.vellevo.len.journal;

import c8.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

import lc.StringsKt;

/**
 * This stream is used to read legacy serialized journal records.
 */
public final class OldJournalInputStream extends ObjectInputStream {
    public OldJournalInputStream(InputStream inputStream) throws IOException {
        super(inputStream);
        Intrinsics.checkNotNullParameter(inputStream, "inputStream");
    }

    // Maps serialized records of any older JournalRecord class onto the current one
    @Override // java.io.ObjectInputStream
    public ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
        // Descriptors that do not match are returned unchanged.
        ObjectStreamClass readClassDescriptor = super.readClassDescriptor();
        String name = readClassDescriptor.getName();
        Intrinsics.checkNotNullExpressionValue(name, "cd.name");
        // With the local descriptor in place, the field layout and serialVersionUID come from the
        // current JournalRecord.
        return StringsKt.T(name, "JournalRecord", false, 2) ? ObjectStreamClass.lookup(JournalRecord.class) : readClassDescriptor;
    }
}
