/*
 * Serializable journal record in an older stored format, holding a comment, a date, a file name,
 * an integer list named order, a random int and a spread id. It has no setters or constructor
 * arguments, so its fields are filled only by Java deserialization. OldJournalInputStream maps any
 * incoming class whose name ends in JournalRecord onto this class.
 */
package com.vellevo.len.journal;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public final class JournalRecord implements Serializable {
    public static final Companion Companion = new Companion(null);
    private static final long serialVersionUID = -8181650576803126349L;
    private String comment;
    private Date date;
    private String fileName;
    private ArrayList<Integer> order;
    private int random;
    private int spreadID;

    public final ArrayList<Integer> getOrder() {
        return this.order;
    }

    public final int getRandom() {
        return this.random;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final Date getDate() {
        return this.date;
    }

    public final String getComment() {
        return this.comment;
    }

    public final int getSpreadID() {
        return this.spreadID;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
