package com.vellevo.len.journal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.RequestBuilder;
import com.vellevo.len.R;
import com.vellevo.len.common.ImageUtils;
import com.vellevo.len.extensions.LongKt;
import com.vellevo.len.models.SavedSpreadModel;
import com.vellevo.len.models.SpreadModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import com.bumptech.glide.Glide;

import kotlin.Unit;

/**
 * This adapter shows saved spreads in a list. Names come from matching spread tags against
 * spreadModels, and click and delete are forwarded to optional callbacks.
 */
public class JournalAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SavedSpreadModel> journalItems;
    private Function1<? super SavedSpreadModel, Unit> itemOnClick;
    private Function1<? super SavedSpreadModel, Unit> itemOnDelete;
    private List<SpreadModel> spreadModels;

    public JournalAdapterBase(List<SavedSpreadModel> list, Context context, List<SpreadModel> list2) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list2, "spreadModels");
        this.journalItems = list;
        this.context = context;
        this.spreadModels = list2;
    }

    /**
     * This is a linear search. The first model with a matching tag wins, and the result is null
     * when none matches.
     */
    private final SpreadModel findSpreadModelByTag(int i) {
        Object obj;
        Iterator<SpreadModel> it = this.spreadModels.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((SpreadModel) obj).getTag() == i) {
                break;
            }
        }
        return (SpreadModel) obj;
    }

    /**
     * Clicks are forwarded to itemOnClick. Nothing happens while no callback is set.
     */
    private static final void handleItemClick(JournalAdapterBase journalAdapterBase, SavedSpreadModel savedSpreadModel, View view) {
        Intrinsics.checkNotNullParameter(journalAdapterBase, "this$0");
        Intrinsics.checkNotNullParameter(savedSpreadModel, "$savedSpread");
        Function1<SavedSpreadModel, Unit> function1 = journalAdapterBase.getItemOnClick();
        if (function1 == null) {
            return;
        }
        function1.invoke(savedSpreadModel);
    }

    // Falls back to the default spread image when no screenshot can be loaded
    private final Bitmap savedSpreadScreenshot(SavedSpreadModel savedSpreadModel) {
        Bitmap decodeResource;
        String screenShotFileName = savedSpreadModel.screenShotFileName();
        // The default spread image is used when the file name is null or the bitmap fails to load.
        return (screenShotFileName == null || (decodeResource = ImageUtils.INSTANCE.loadBitmapFromFile(this.context, screenShotFileName)) == null) ? BitmapFactory.decodeResource(this.context.getResources(), R.drawable.spread_default) : decodeResource;
    }

    /**
     * The result is null when no SpreadModel carries the saved spread's tag. Subclasses may
     * decorate it.
     */
    public String savedSpreadName(SavedSpreadModel savedSpread) {
        Intrinsics.checkNotNullParameter(savedSpread, "savedSpread");
        SpreadModel findSpreadModelByTag = findSpreadModelByTag(savedSpread.getSpread_tag());
        if (findSpreadModelByTag == null) {
            return null;
        }
        return findSpreadModelByTag.getName();
    }

    public final Function1<SavedSpreadModel, Unit> getItemOnClick() {
        return (Function1<SavedSpreadModel, Unit>) this.itemOnClick;
    }

    public final Function1<SavedSpreadModel, Unit> getItemOnDelete() {
        return (Function1<SavedSpreadModel, Unit>) this.itemOnDelete;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        Collection<SavedSpreadModel> collection = this.journalItems;
        // A null list counts as zero rows.
        return collection == null ? 0 : collection.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // No bind happens while the list is null.
        final List<SavedSpreadModel> list = this.journalItems;
        if (list == null) {
            return;
        }
        SavedSpreadModel savedSpreadModel = list.get(i);
        if (holder instanceof JournalViewHolder) {
            String savedSpreadName = savedSpreadName(savedSpreadModel);
            JournalViewHolder journalViewHolder = (JournalViewHolder) holder;
            journalViewHolder.bind(savedSpreadScreenshot(savedSpreadModel), savedSpreadName, savedSpreadModel.getTimestamp());
            // Listeners are set again on every bind because holders are recycled. Each bind
            // captures the item currently shown.
            holder.itemView.setOnClickListener(view -> handleItemClick(this, savedSpreadModel, view));
            journalViewHolder.getSpreadDeleteImageView().setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    JournalAdapterBase journalAdapterBase = JournalAdapterBase.this;
                    SavedSpreadModel savedSpreadModel2 = savedSpreadModel;
                    Intrinsics.checkNotNullParameter(journalAdapterBase, "this$0");
                    Intrinsics.checkNotNullParameter(savedSpreadModel2, "$savedSpread");
                    Function1<SavedSpreadModel, Unit> itemOnDelete = journalAdapterBase.getItemOnDelete();
                    // Deleting does nothing while no itemOnDelete callback is set.
                    if (itemOnDelete == null) {
                        return;
                    }
                    itemOnDelete.invoke(savedSpreadModel2);
                }
            });
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The view type is ignored, so every row uses the same holder and layout.
        return JournalViewHolder.Companion.create(parent);
    }

    public final void setItemOnClick(Function1<? super SavedSpreadModel, Unit> function1) {
        this.itemOnClick = function1;
    }

    public final void setItemOnDelete(Function1<? super SavedSpreadModel, Unit> function1) {
        this.itemOnDelete = function1;
    }

    public final void setJournalItems(List<SavedSpreadModel> list) {
        Intrinsics.checkNotNullParameter(list, "items");
        this.journalItems = list;
        // This redraws every row, because no finer change information is kept.
        notifyDataSetChanged();
    }

    public static final class JournalViewHolder extends RecyclerView.ViewHolder {
        public static final Companion Companion = new Companion(null);
        private final ImageView spreadDeleteImageView;
        private final TextView spreadDateTextView;
        private final ImageView spreadIconImageView;
        private final TextView spreadNameTextView;
        private final View view;

        public JournalViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.view = view;
            // Each id must exist in item_journal_spread. A missing view fails the null check at
            // once.
            View findViewById = view.findViewById(R.id.SavedSpread_spreadIcon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.SavedSpread_spreadIcon)");
            this.spreadIconImageView = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.SavedSpread_spreadName);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.SavedSpread_spreadName)");
            this.spreadNameTextView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.SavedSpread_spreadDate);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.SavedSpread_spreadDate)");
            this.spreadDateTextView = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.SavedSpread_deleteIcon);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.SavedSpread_deleteIcon)");
            this.spreadDeleteImageView = (ImageView) findViewById4;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            public final JournalViewHolder create(ViewGroup viewGroup) {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_journal_spread, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "view");
                return new JournalViewHolder(inflate);
            }
        }

        /**
         * The timestamp is in seconds, as LongKt.toDateString expects.
         */
        public final void bind(Bitmap savedSpreadScreenshot, String str, long j) {
            Intrinsics.checkNotNullParameter(savedSpreadScreenshot, "savedSpreadScreenshot");
            ((RequestBuilder) Glide.with(this.view).load(savedSpreadScreenshot).placeholder(R.drawable.spread_default)).into(this.spreadIconImageView);
            this.spreadNameTextView.setText(str);
            this.spreadDateTextView.setText(LongKt.toDateString(j));
        }

        public final ImageView getSpreadDeleteImageView() {
            return this.spreadDeleteImageView;
        }
    }
}
