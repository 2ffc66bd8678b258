/*
 * Keeps selection state for browsing cards on top of SpreadViewModelBase: the checked radio button
 * ID and a list of integer card ranges.
 */
package com.vellevo.len.spread;

import android.util.Range;

import com.vellevo.len.database.JournalRepository;
import com.vellevo.len.database.SpreadsRepository;

import java.util.ArrayList;
import java.util.List;

public final class BrowseCardsViewModel extends SpreadViewModelBase {
    /**
     * Starts at -1 until setRadioGroupCheckedId stores an ID.
     */
    private int radioGroupCheckedId = -1;
    private List<Range<Integer>> cardRanges = new ArrayList<>();

    public BrowseCardsViewModel(SpreadsRepository repository, JournalRepository journalRepository) {
        // Passes the fixed values 360 and 0L where SpreadViewModelFactoryBase passes its tag and
        // saved spread ID.
        super(repository, journalRepository, 360, 0L);
    }

    public final int getRadioGroupCheckedId() {
        return radioGroupCheckedId;
    }

    public final void setRadioGroupCheckedId(int radioGroupCheckedId) {
        this.radioGroupCheckedId = radioGroupCheckedId;
    }

    public final List<Range<Integer>> getCardRanges() {
        return cardRanges;
    }

    /**
     * Stores the caller's list itself in place of the empty starting list, so later changes to
     * that list show through getCardRanges.
     */
    public final void setCardRanges(List<Range<Integer>> cardRanges) {
        this.cardRanges = cardRanges;
    }
}
