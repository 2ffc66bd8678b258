/*
 * A mutable holder that collects a card's title and description, plus its hint title and
 * description, as they arrive separately. Two flags record which half has been loaded, and check
 * reports when both are in.
 */
package com.vellevo.len.detailedCard;

import kotlin.jvm.internal.Intrinsics;

public final class DetailedCardData {
    private boolean cardLoaded;
    private String description = "";
    /**
     * The hint fields start null and stay null when no matching hint is found, while title and
     * description default to empty strings.
     */
    private String hintDescription;
    private boolean hintLoaded;
    private String hintTitle;
    private String title = "";

    // Data is complete once both the card and its hint have been loaded.
    public final boolean check() {
        return this.cardLoaded && this.hintLoaded;
    }

    public final boolean getCardLoaded() {
        return this.cardLoaded;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getHintDescription() {
        return this.hintDescription;
    }

    public final boolean getHintLoaded() {
        return this.hintLoaded;
    }

    public final String getHintTitle() {
        return this.hintTitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setCardLoaded(boolean cardLoaded) {
        this.cardLoaded = cardLoaded;
    }

    public final void setDescription(String description) {
        // Title and description reject null, so the fragment can always pass them on as non-null
        // arguments.
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final void setHintDescription(String hintDescription) {
        this.hintDescription = hintDescription;
    }

    public final void setHintLoaded(boolean hintLoaded) {
        this.hintLoaded = hintLoaded;
    }

    public final void setHintTitle(String hintTitle) {
        this.hintTitle = hintTitle;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}
