/*
 * Shows a mixed list of spread categories and spreads in a RecyclerView, choosing the row layout
 * from the runtime type of each SpreadItem. getItemViewType maps category items to 0 and spread
 * items to 1, onCreateViewHolder inflates the holder for that number, and onBindViewHolder fills
 * it by testing the holder's class. Spread rows pass taps to the optional itemOnClick callback,
 * and category rows get no listener. setSpreadItems replaces the whole list and redraws every row.
 */
package com.vellevo.len.spreadsList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellevo.len.R;
import com.vellevo.len.models.SpreadCategoryModel;
import com.vellevo.len.models.SpreadItem;
import com.vellevo.len.models.SpreadModel;

import kotlin.jvm.functions.Function1;

import java.util.List;

import com.bumptech.glide.Glide;

import kotlin.Unit;

public final class SpreadsListAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference and replaced only in setSpreadItems, so changes made to this list
     * elsewhere are not reported to the RecyclerView.
     */
    private List<? extends SpreadItem> spreadItems;
    private Context context;

    private static final int ITEM_VIEW_TYPE_CATEGORY = 0;
    private static final int ITEM_VIEW_TYPE_SPREAD = 1;
    public static final Companion Companion = new Companion();
    /**
     * Optional tap handler for spread rows. It stays null until setItemOnClick is called, and taps
     * before then do nothing.
     */
    private Function1<? super SpreadModel, Unit> itemOnClick;

    public SpreadsListAdapter(List<? extends SpreadItem> spreadItems, Context context) {
        this.spreadItems = spreadItems;
        this.context = context;
    }

    private SpreadItem getItem(int position) {
        return spreadItems.get(position);
    }

    @Override
    public int getItemCount() {
        return spreadItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        SpreadItem item = getItem(position);
        // The type is chosen by instanceof, so an item that is neither a category nor a spread
        // fails here with ClassCastException before any holder is created.
        if(item instanceof SpreadCategoryModel) {
            return  ITEM_VIEW_TYPE_CATEGORY;
        } else if (item instanceof SpreadModel) {
            return  ITEM_VIEW_TYPE_SPREAD;
        } else {
            throw new ClassCastException("Unknown viewType " + item.getClass());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SpreadItem spreadItem = getItem(position);

        // Branches on the holder, not the item. The cast to SpreadModel holds because only
        // SpreadModel items get the spread view type, which is what produced a SpreadViewHolder.
        if (holder instanceof  SpreadViewHolder) {
            SpreadModel spreadModel = (SpreadModel) spreadItem;
            ((SpreadViewHolder) holder).bind(spreadModel.getName(), spreadModel.schemaImage(context));
            // The listener is set again on every bind, so a recycled row reports the item bound to
            // it now rather than one from an earlier position.
            holder.itemView.setOnClickListener(view -> onSpreadClick(spreadItem, this, view));
        } else if (holder instanceof SpreadCategoryViewHolder) {
            ((SpreadCategoryViewHolder) holder).bind(spreadItem.getName());
        }
    }

    private static void onSpreadClick(SpreadItem spreadItem, SpreadsListAdapter spreadsListAdapter, View view) {
        if (spreadItem instanceof SpreadModel) {
            // The callback is read when the tap happens, not when the row is bound, so a handler
            // set later also applies to rows already on screen.
            Function1<SpreadModel, Unit> onClick = spreadsListAdapter.getItemOnClick();
            if (onClick != null) {
                onClick.invoke((SpreadModel) spreadItem);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case ITEM_VIEW_TYPE_SPREAD:
                viewHolder = SpreadViewHolder.Companion.create(parent);
                break;
            case ITEM_VIEW_TYPE_CATEGORY:
                viewHolder = SpreadCategoryViewHolder.Companion.create(parent);
                break;
            default:
                throw new ClassCastException("Unknown viewType " + viewType);
        }
        return viewHolder;
    }

    public final void setSpreadItems(List<? extends SpreadItem> newItems) {
        spreadItems = newItems;
        // Replaces everything without diffing, so every row is rebound even if only one item
        // changed.
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public final Function1<SpreadModel, Unit> getItemOnClick() {
        // The unchecked cast narrows the stored function typed with ? super SpreadModel; passing
        // it a SpreadModel is valid for any function the field can hold.
        return (Function1<SpreadModel, Unit>) itemOnClick;
    }

    public final void setItemOnClick(Function1<? super SpreadModel, Unit> itemOnClick) {
        this.itemOnClick = itemOnClick;
    }

    public static final class SpreadViewHolder extends RecyclerView.ViewHolder{
        public static final SpreadViewHolder.Companion Companion = new SpreadViewHolder.Companion();
        private View view;
        private final ImageView spreadIconImageView;
        private final TextView spreadNameTextView;

        public SpreadViewHolder(View view) {
            super(view);
            this.view = view;
            spreadIconImageView = view.findViewById(R.id.spreadIcon);
            spreadNameTextView = this.view.findViewById(R.id.spreadName);
        }

        public final void bind(String spreadName, int schemaImage){
            spreadNameTextView.setText(spreadName + " ");
            // The default drawable is shown in the icon until Glide replaces it with the image
            // loaded from the schemaImage resource id.
            spreadIconImageView.setImageResource(R.drawable.spread_default);

            Glide.with(view)
                    .load(schemaImage)
                    .into(spreadIconImageView);
        }

        public static final class Companion {
            private Companion() { }

            public final SpreadsListAdapter.SpreadViewHolder create(ViewGroup parent) {
                // attachToRoot is false because RecyclerView adds the row itself; the parent is
                // still passed so the layout's params are resolved against it.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_spread, parent, false);
                return new SpreadsListAdapter.SpreadViewHolder(view);
            }
        }
    }

    public static final class SpreadCategoryViewHolder extends RecyclerView.ViewHolder {
        public static final Companion Companion = new Companion();
        private final TextView categoryNameTextView;

        public SpreadCategoryViewHolder(View view) {
            super(view);
            categoryNameTextView = view.findViewById(R.id.spreadCategoryName);
        }

        public final void bind(String spreadCategoryName) {
            categoryNameTextView.setText(spreadCategoryName);
        }

        public static final class Companion {
            private Companion() {
            }

            public final SpreadsListAdapter.SpreadCategoryViewHolder create(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_spread_category, parent, false);
                return new SpreadsListAdapter.SpreadCategoryViewHolder(view);
            }
        }
    }

    /**
     * Has only a private constructor and adds no members; its single instance is the static
     * Companion field.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
