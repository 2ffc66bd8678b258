/*
 * Renders the upgrade screen's list, where each UpgradeItem's getType value picks one of three row
 * layouts: title, text only, or image with text. onCreateViewHolder inflates the holder for that
 * type, and onBindViewHolder fills it. After that, every row except the first gets a background
 * chosen by its place in the list. Companion.background turns a top, middle or bottom key into a
 * drawable id. The list and context are fixed at construction, so showing a new list needs a new
 * adapter.
 */
package com.vellevo.len.upgradeToPRO;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellevo.len.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class UpgradeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<UpgradeItem> upgradeItems;
    private final Context context;

    /**
     * Keys for Companion.background.
     */
    public static final int ITEM_POSITION_TOP = 0;
    public static final int ITEM_POSITION_MIDDLE = 1;
    public static final int ITEM_POSITION_BOTTOM = 2;

    public static final int ITEM_VIEW_TYPE_TITLE = 0;
    public static final int ITEM_VIEW_TYPE_TEXTONLY = 1;
    public static final int ITEM_VIEW_TYPE_IMAGETEXT = 2;

    public static final Companion Companion = new Companion(null);

    @Override
    public int getItemCount() {
        return this.upgradeItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the item and must be 0, 1 or 2, or onCreateViewHolder
        // throws for it.
        return this.upgradeItems.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UpgradeItem item = this.upgradeItems.get(position);
        // Dispatch is on the holder class, which getItemViewType fixed from this item's type, so
        // the holder always matches the fields that are read from the item.
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder)holder).bind(item.getText());
        } else if (holder instanceof TextOnlyViewHolder) {
            ((TextOnlyViewHolder)holder).bind(item.getText());
        } else if (holder instanceof ImageTextViewHolder) {
            ((ImageTextViewHolder)holder).bind(item.getText(), item.getImageResource());
        }

        // The first row is the title; the rows after it get top, middle or bottom backgrounds
        if (position > 0) {
            int itemPosition;
            // Position 1 is tested before the last position, so in a two-item list the only row
            // after the title gets the top background. With five items, row 1 is top, rows 2 and 3
            // are middle, and row 4 is bottom.
            if (position == 1) {
                itemPosition = ITEM_POSITION_TOP;
            } else if (position == this.upgradeItems.size()-1) {
                itemPosition = ITEM_POSITION_BOTTOM;
            } else {
                itemPosition = ITEM_POSITION_MIDDLE;
            }

            // Set on every bind because a recycled holder can move between top, middle and bottom
            // places.
            holder.itemView.setBackground(this.context.getDrawable(Companion.background(itemPosition)));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case ITEM_VIEW_TYPE_TITLE: {
                viewHolder = TitleViewHolder.Companion.create(parent);
                break;
            }
            case ITEM_VIEW_TYPE_TEXTONLY: {
                viewHolder = TextOnlyViewHolder.Companion.create(parent);
                break;
            }
            case ITEM_VIEW_TYPE_IMAGETEXT: {
                viewHolder = ImageTextViewHolder.Companion.create(parent);
                break;
            }
            default: {
                // Reached when an item reports a type other than the three constants.
                throw new ClassCastException("Unknown viewType " + viewType);
            }
        }

        return viewHolder;
    }

    public UpgradeListAdapter( List<UpgradeItem> upgradeItems,  Context context) {
        super();
        this.upgradeItems = upgradeItems;
        this.context = context;
    }

    public static final class Companion {
        /**
         * ITEM_POSITION_MIDDLE has no case of its own; it and any other unmatched key fall to the
         * middle drawable.
         */
        public final int background(int itemPosition) {
            int backgroundRes;
            switch(itemPosition) {
                case ITEM_POSITION_TOP: {
                    backgroundRes = R.drawable.background_upgradeitem_top;
                break;
                }
                case ITEM_POSITION_BOTTOM: {
                    backgroundRes = R.drawable.background_upgradeitem_bottom;
                break;
                }
                default: {
                    backgroundRes = R.drawable.background_upgradeitem_middle;
                }
            }

            return backgroundRes;
        }
        private Companion() {
        }

        /**
         * The marker is ignored and only reaches the private constructor; the static fields pass
         * null.
         */
        public Companion( DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class ImageTextViewHolder extends RecyclerView.ViewHolder {
        public static final Companion Companion = new Companion(null);
        private View view;
        private final ImageView imageView;
        private final TextView textView;

        /**
         * imageResId is applied directly as a drawable resource id on the calling thread, with no
         * placeholder or image loader involved.
         */
        public final void bind( String text, int imageResId) {
            this.textView.setText(text);
            this.imageView.setImageResource(imageResId);
        }

        public ImageTextViewHolder(View view) {
            super(view);
            this.view = view;
            this.imageView = view.findViewById(R.id.imageView);
            // Both views are looked up once in the inflated layout and reused for every later bind
            // of this holder.
            this.textView = this.view.findViewById(R.id.textView);
        }

        public static final class Companion {
            private Companion() {
            }

            public final ImageTextViewHolder create( ViewGroup parent) {
                // Each row type inflates its own layout. attachToRoot is false because
                // RecyclerView attaches the view itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upgrade_imagetext, parent, false);
                return new ImageTextViewHolder(view);
            }

            public Companion( DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    public static final class TextOnlyViewHolder extends RecyclerView.ViewHolder {
        public static final Companion Companion = new Companion(null);
       private View view;
        private final TextView textView;

        public final void bind( String text) {
            this.textView.setText(text);
        }

        public TextOnlyViewHolder(View view) {
            super(view);
            this.view = view;
            this.textView = view.findViewById(R.id.textView);
        }

        public static final class Companion {
            private Companion() {
            }

            public final TextOnlyViewHolder create( ViewGroup parent) {
                // Same inflation pattern as the other holders, using the text-only layout.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upgrade_textonly, parent, false);
                return new TextOnlyViewHolder(view);
            }

            public Companion( DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    public  static final class TitleViewHolder extends RecyclerView.ViewHolder {
        public static final Companion Companion = new Companion(null);
        private View view;
        private final TextView textView;

        public final void bind( String text) {
            this.textView.setText(text);
        }

        public TitleViewHolder( View view) {
            super(view);
            this.view = view;
            // Title rows read the view id titleView, while the other two row types read textView.
            this.textView = view.findViewById(R.id.titleView);
        }

        public static final class Companion {
            private Companion() {
            }

            public final TitleViewHolder create( ViewGroup parent) {
                // Inflates the title layout, which the list expects at position 0, the only row
                // that is left without a group background.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upgrade_title, parent, false);
                return new TitleViewHolder(view);
            }

            public Companion( DefaultConstructorMarker marker) {
                this();
            }
        }
    }
}
