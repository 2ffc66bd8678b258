/*
 * Journal list adapter that prefixes each row's spread name with the couple it was read for.
 * savedSpreadName takes the base class's name and, when the saved spread has UserDetails, returns
 * "Name & PartnerName - " followed by that name. Without details, the base name is used unchanged.
 */
package com.vellevo.len.journal;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.vellevo.len.models.SavedSpreadModel;
import com.vellevo.len.models.SpreadModel;
import com.vellevo.len.models.UserDetails;

import java.util.List;

public final class JournalAdapter extends JournalAdapterBase {
    public JournalAdapter(List<SavedSpreadModel> journalItems, Context context, List<SpreadModel> spreadModels) {
        super(journalItems, context, spreadModels);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(spreadModels, "spreadModels");
    }

    @Override // com.vellevo.len.journal.JournalAdapterBase
    public String savedSpreadName(SavedSpreadModel savedSpreadModel) {
        Intrinsics.checkNotNullParameter(savedSpreadModel, "savedSpread");
        String savedSpreadName = super.savedSpreadName(savedSpreadModel);
        UserDetails userDetails = savedSpreadModel.getUserDetails();
        if (userDetails == null) {
            return savedSpreadName;
        }
        // stringPlus renders a null base name as the text "null", so the result can be "X & Y -
        // null".
        return Intrinsics.stringPlus(userDetails.getName() + " & " + userDetails.getPartnerName() + " - ", savedSpreadName);
    }
}
