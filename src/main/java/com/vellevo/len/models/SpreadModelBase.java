package com.vellevo.len.models;

import android.content.Context;

import com.vellevo.len.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SpreadModelBase extends SpreadItem {
    public abstract int getTag();

    private List<CardPosition> cards_positions = CollectionsKt.emptyList();

    public final List<CardPosition> getCards_positions() {
        return cards_positions;
    }

    public final void setCards_positions(List<CardPosition> cards_positions) {
        this.cards_positions = cards_positions;
    }

    public abstract void setCards_positions_json(String cards_positions_json);

    public abstract String getCards_positions_json();

    /**
     * Looks up a drawable named "spread_" plus the tag, e.g. tag 42 gives "spread_42".
     */
    public final int schemaImage(Context context) {
        if (context != null) {
            int ID = context.getResources().getIdentifier(
                "spread_" + getTag(),
                "drawable", context.getApplicationInfo().packageName
            );
            // getIdentifier returns 0 when no such drawable exists, so a null context or an
            // unknown tag falls back to the default image.
            if (ID != 0) return ID;
        }
        return R.drawable.spread_default;
    }
}
