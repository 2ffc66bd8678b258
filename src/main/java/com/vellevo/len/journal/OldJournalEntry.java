/*
 * Mutable holder for one legacy journal row, filled column by column by OldJournalDBHelper.load.
 * String fields start as empty strings, and their setters reject null through a Kotlin non-null
 * check. The three byte-array fields start null and accept null, and the numeric fields start at
 * zero.
 */
package com.vellevo.len.journal;

import kotlin.jvm.internal.Intrinsics;

public final class OldJournalEntry {
    /**
     * Raw photo bytes from the joined images table; null when the row had no matching image.
     */
    private byte[] partnerPhoto;
    /**
     * Stored as the integer read from the row, with no mapping applied.
     */
    private int partnertype;
    private byte[] personalPhoto;
    /**
     * Screenshot bytes of the spread exactly as stored, left undecoded.
     */
    private byte[] spreadBitmap;
    private int spreadID;
    private int usersex;
    /**
     * Copied from the savetime column; no unit conversion is done here.
     */
    private long saveTime = 0;
    /**
     * Card data as stored text, left unparsed; load never leaves it empty unless the column itself
     * held empty text.
     */
    private String cards = "";
    private String comment = "";
    private long id = 0;
    private String username = "";
    private String userdate = "";
    private String partnername = "";
    private String partnerdate = "";

    public final String getCards() {
        return this.cards;
    }

    public final String getComment() {
        return this.comment;
    }

    public final long getId() {
        return this.id;
    }

    public final byte[] getPartnerPhoto() {
        return this.partnerPhoto;
    }

    public final String getPartnerdate() {
        return this.partnerdate;
    }

    public final String getPartnername() {
        return this.partnername;
    }

    public final int getPartnertype() {
        return this.partnertype;
    }

    public final byte[] getPersonalPhoto() {
        return this.personalPhoto;
    }

    public final long getSaveTime() {
        return this.saveTime;
    }

    public final byte[] getSpreadBitmap() {
        return this.spreadBitmap;
    }

    public final int getSpreadID() {
        return this.spreadID;
    }

    public final String getUserdate() {
        return this.userdate;
    }

    public final String getUsername() {
        return this.username;
    }

    public final int getUsersex() {
        return this.usersex;
    }

    public final void setCards(String cards) {
        // Throws on null, so callers must substitute text before setting; the same rule holds for
        // every String setter below.
        Intrinsics.checkNotNullParameter(cards, "<set-?>");
        this.cards = cards;
    }

    public final void setComment(String comment) {
        Intrinsics.checkNotNullParameter(comment, "<set-?>");
        this.comment = comment;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setPartnerPhoto(byte[] partnerPhoto) {
        // Accepts null, which is how a row without a joined image is represented.
        this.partnerPhoto = partnerPhoto;
    }

    public final void setPartnerdate(String partnerdate) {
        Intrinsics.checkNotNullParameter(partnerdate, "<set-?>");
        this.partnerdate = partnerdate;
    }

    public final void setPartnername(String partnername) {
        Intrinsics.checkNotNullParameter(partnername, "<set-?>");
        this.partnername = partnername;
    }

    public final void setPartnertype(int partnertype) {
        this.partnertype = partnertype;
    }

    public final void setPersonalPhoto(byte[] personalPhoto) {
        this.personalPhoto = personalPhoto;
    }

    public final void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public final void setSpreadBitmap(byte[] spreadBitmap) {
        this.spreadBitmap = spreadBitmap;
    }

    public final void setSpreadID(int spreadID) {
        this.spreadID = spreadID;
    }

    public final void setUserdate(String userdate) {
        Intrinsics.checkNotNullParameter(userdate, "<set-?>");
        this.userdate = userdate;
    }

    public final void setUsername(String username) {
        Intrinsics.checkNotNullParameter(username, "<set-?>");
        this.username = username;
    }

    public final void setUsersex(int usersex) {
        this.usersex = usersex;
    }
}
