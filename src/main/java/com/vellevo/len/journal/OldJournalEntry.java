package com.vellevo.len.journal;

import kotlin.jvm.internal.Intrinsics;

/**
 * This holds one row from the legacy journal. Text fields start empty and never become null
 * through setters. Photos and the spread bitmap stay null until set.
 */
public final class OldJournalEntry {
    private byte[] partnerPhoto;
    private int partnertype;
    private byte[] personalPhoto;
    private byte[] spreadBitmap;
    private int spreadID;
    private int usersex;
    /**
     * The id and saveTime stay 0 until they are read from the database.
     */
    private long saveTime = 0;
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

    public final void setCards(String str) {
        // Text setters reject null, which keeps getters non-null.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.cards = str;
    }

    public final void setComment(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.comment = str;
    }

    public final void setId(long j) {
        this.id = j;
    }

    /**
     * Byte arrays are stored as given, without a null check.
     */
    public final void setPartnerPhoto(byte[] bArr) {
        this.partnerPhoto = bArr;
    }

    public final void setPartnerdate(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.partnerdate = str;
    }

    public final void setPartnername(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.partnername = str;
    }

    public final void setPartnertype(int i) {
        this.partnertype = i;
    }

    public final void setPersonalPhoto(byte[] bArr) {
        this.personalPhoto = bArr;
    }

    public final void setSaveTime(long j) {
        this.saveTime = j;
    }

    public final void setSpreadBitmap(byte[] bArr) {
        this.spreadBitmap = bArr;
    }

    public final void setSpreadID(int i) {
        this.spreadID = i;
    }

    public final void setUserdate(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.userdate = str;
    }

    public final void setUsername(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.username = str;
    }

    public final void setUsersex(int i) {
        this.usersex = i;
    }
}
