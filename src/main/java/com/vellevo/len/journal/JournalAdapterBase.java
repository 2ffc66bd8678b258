/*
 * RecyclerView adapter that shows saved spreads as rows with a screenshot, a spread name and a
 * save date. It reports taps on a row, or on its delete icon, to callbacks the caller supplies.
 * onCreateViewHolder inflates rows through JournalViewHolder.Companion.create. onBindViewHolder
 * resolves the name by matching the saved spread's tag against spreadModels, loads the screenshot
 * file or a default image, and fills the holder through bind. The item list may be null until
 * setJournalItems supplies one, which also redraws every row.
 */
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

public class JournalAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Null until a list is supplied; a null list shows zero rows and binds nothing.
     */
    private List<SavedSpreadModel> journalItems;
    /**
     * Both callbacks are optional; a tap made while no callback is set does nothing.
     */
    private Function1<? super SavedSpreadModel, Unit> itemOnClick;
    private Function1<? super SavedSpreadModel, Unit> itemOnDelete;
    /**
     * Name lookup table, searched linearly by tag on every bind.
     */
    private List<SpreadModel> spreadModels;

    public JournalAdapterBase(List<SavedSpreadModel> journalItems, Context context, List<SpreadModel> spreadModels) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(spreadModels, "spreadModels");
        this.journalItems = journalItems;
        this.context = context;
        this.spreadModels = spreadModels;
    }

    /**
     * Returns the first model whose tag equals tag, or null when none matches. If tags repeat, the
     * earlier entry wins.
     */
    private final SpreadModel findSpreadModelByTag(int tag) {
        SpreadModel spreadModel;
        Iterator<SpreadModel> it = this.spreadModels.iterator();
        while (true) {
            if (!it.hasNext()) {
                spreadModel = null;
                break;
            }
            spreadModel = it.next();
            if (spreadModel.getTag() == tag) {
                break;
            }
        }
        return spreadModel;
    }

    /**
     * Reads the click callback only when the tap happens, so a callback set or replaced after
     * binding is still the one called.
     */
    private static final void handleItemClick(JournalAdapterBase journalAdapterBase, SavedSpreadModel savedSpreadModel, View view) {
        Intrinsics.checkNotNullParameter(journalAdapterBase, "this$0");
        Intrinsics.checkNotNullParameter(savedSpreadModel, "$savedSpread");
        Function1<SavedSpreadModel, Unit> itemOnClick = journalAdapterBase.getItemOnClick();
        if (itemOnClick == null) {
            return;
        }
        itemOnClick.invoke(savedSpreadModel);
    }

    // Falls back to the default spread image when no screenshot can be loaded
    private final Bitmap savedSpreadScreenshot(SavedSpreadModel savedSpreadModel) {
        Bitmap screenshot;
        String screenShotFileName = savedSpreadModel.screenShotFileName();
        // Both a missing file name and a failed load (a null bitmap) fall through to decoding
        // R.drawable.spread_default from resources.
        return (screenShotFileName == null || (screenshot = ImageUtils.INSTANCE.loadBitmapFromFile(this.context, screenShotFileName)) == null) ? BitmapFactory.decodeResource(this.context.getResources(), R.drawable.spread_default) : screenshot;
    }

    /**
     * Open so subclasses can decorate the name. Returns null when the saved spread's tag matches
     * no SpreadModel, and the name view then shows no text.
     */
    public String savedSpreadName(SavedSpreadModel savedSpread) {
        Intrinsics.checkNotNullParameter(savedSpread, "savedSpread");
        SpreadModel spreadModel = findSpreadModelByTag(savedSpread.getSpread_tag());
        if (spreadModel == null) {
            return null;
        }
        return spreadModel.getName();
    }

    public final Function1<SavedSpreadModel, Unit> getItemOnClick() {
        // Narrows the stored wildcard type so callers can invoke the callback directly with a
        // SavedSpreadModel.
        return (Function1<SavedSpreadModel, Unit>) this.itemOnClick;
    }

    public final Function1<SavedSpreadModel, Unit> getItemOnDelete() {
        return (Function1<SavedSpreadModel, Unit>) this.itemOnDelete;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        Collection<SavedSpreadModel> collection = this.journalItems;
        // A null list counts as empty, so RecyclerView asks for no rows.
        return collection == null ? 0 : collection.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final List<SavedSpreadModel> items = this.journalItems;
        // Guards the same null case that getItemCount reports as zero rows.
        if (items == null) {
            return;
        }
        SavedSpreadModel savedSpreadModel = items.get(position);
        // Holders of any other type are left untouched; only JournalViewHolder rows are filled.
        if (holder instanceof JournalViewHolder) {
            String savedSpreadName = savedSpreadName(savedSpreadModel);
            JournalViewHolder journalViewHolder = (JournalViewHolder) holder;
            journalViewHolder.bind(savedSpreadScreenshot(savedSpreadModel), savedSpreadName, savedSpreadModel.getTimestamp());
            // Listeners are reassigned on every bind because a recycled holder can come back for
            // another position. Each listener captures the model for this position only.
            holder.itemView.setOnClickListener(view -> handleItemClick(this, savedSpreadModel, view));
            // The delete icon has its own listener, so the row handler and the delete handler
            // receive separate taps. The delete callback is also read at tap time.
            journalViewHolder.getSpreadDeleteImageView().setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    JournalAdapterBase journalAdapterBase = JournalAdapterBase.this;
                    Intrinsics.checkNotNullParameter(journalAdapterBase, "this$0");
                    Intrinsics.checkNotNullParameter(savedSpreadModel, "$savedSpread");
                    Function1<SavedSpreadModel, Unit> itemOnDelete = journalAdapterBase.getItemOnDelete();
                    if (itemOnDelete == null) {
                        return;
                    }
                    itemOnDelete.invoke(savedSpreadModel);
                }
            });
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is ignored; every row uses the same layout.
        return JournalViewHolder.Companion.create(parent);
    }

    public final void setItemOnClick(Function1<? super SavedSpreadModel, Unit> itemOnClick) {
        this.itemOnClick = itemOnClick;
    }

    public final void setItemOnDelete(Function1<? super SavedSpreadModel, Unit> itemOnDelete) {
        this.itemOnDelete = itemOnDelete;
    }

    /**
     * notifyDataSetChanged rebinds every row because no diff is computed, so passing the same list
     * object again still refreshes the display.
     */
    public final void setJournalItems(List<SavedSpreadModel> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.journalItems = items;
        notifyDataSetChanged();
    }

    /**
     * Caches the four child views of a journal row once, so later binds do not repeat the
     * findViewById lookups.
     */
    public static final class JournalViewHolder extends RecyclerView.ViewHolder {
        public static final Companion Companion = new Companion(null);
        private final ImageView spreadDeleteImageView;
        private final TextView spreadDateTextView;
        private final ImageView spreadIconImageView;
        private final TextView spreadNameTextView;
        private final View view;

        /**
         * Each lookup goes through a non-null check, so a layout missing any of the four ids fails
         * here with an exception instead of later during bind.
         */
        public JournalViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.view = view;
            View spreadIcon = view.findViewById(R.id.SavedSpread_spreadIcon);
            Intrinsics.checkNotNullExpressionValue(spreadIcon, "view.findViewById(R.id.SavedSpread_spreadIcon)");
            this.spreadIconImageView = (ImageView) spreadIcon;
            View spreadName = view.findViewById(R.id.SavedSpread_spreadName);
            Intrinsics.checkNotNullExpressionValue(spreadName, "view.findViewById(R.id.SavedSpread_spreadName)");
            this.spreadNameTextView = (TextView) spreadName;
            View spreadDate = view.findViewById(R.id.SavedSpread_spreadDate);
            Intrinsics.checkNotNullExpressionValue(spreadDate, "view.findViewById(R.id.SavedSpread_spreadDate)");
            this.spreadDateTextView = (TextView) spreadDate;
            View deleteIcon = view.findViewById(R.id.SavedSpread_deleteIcon);
            Intrinsics.checkNotNullExpressionValue(deleteIcon, "view.findViewById(R.id.SavedSpread_deleteIcon)");
            this.spreadDeleteImageView = (ImageView) deleteIcon;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            /**
             * Factory used by onCreateViewHolder to inflate item_journal_spread for one row.
             */
            public final JournalViewHolder create(ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // attachToRoot is false because RecyclerView attaches rows itself; passing parent
                // still lets the layout parameters resolve.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_journal_spread, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new JournalViewHolder(view);
            }
        }

        /**
         * Glide shows spread_default as a placeholder until the bitmap is set on the icon. The
         * timestamp is in seconds, and LongKt.toDateString turns it into text.
         */
        public final void bind(Bitmap savedSpreadScreenshot, String spreadName, long timestamp) {
            Intrinsics.checkNotNullParameter(savedSpreadScreenshot, "savedSpreadScreenshot");
            Glide.with(this.view).load(savedSpreadScreenshot).placeholder(R.drawable.spread_default).into(this.spreadIconImageView);
            this.spreadNameTextView.setText(spreadName);
            this.spreadDateTextView.setText(LongKt.toDateString(timestamp));
        }

        /**
         * Exposed so the adapter can attach the delete listener on each bind.
         */
        public final ImageView getSpreadDeleteImageView() {
            return this.spreadDeleteImageView;
        }
    }
}
