// Stand-in for the support library's RecyclerView: a vertically scrolling list that shows every
// adapter item, in order. Whenever the adapter reports a change it lays the rows out again at once,
// keeping the row already at a position when its view type is unchanged and creating the others.
// As in the real one, nothing is shown until both a layout manager and an adapter are set, and an
// adapter may not report a change while its rows are being bound.
package android.support.v7.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {

    public static final int NO_POSITION = -1;

    private final LinearLayout rows;
    private final List<ViewHolder> holders = new ArrayList<ViewHolder>();
    private LayoutManager layoutManager;
    private Adapter adapter;
    private boolean inLayout;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (inLayout) {
                throw new IllegalStateException(
                        "Cannot call this method while RecyclerView is computing a layout or scrolling");
            }
            layoutRows();
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        if (layout != null) {
            layout.arrange(rows);
        }
        layoutRows();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observable.unregisterObserver(observer);
        }
        clearRows();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observable.registerObserver(observer);
        }
        layoutRows();
    }

    private void clearRows() {
        for (ViewHolder holder : holders) {
            holder.position = NO_POSITION;
        }
        holders.clear();
        rows.removeAllViews();
    }

    @SuppressWarnings("unchecked")
    private void layoutRows() {
        if (adapter == null || layoutManager == null) {
            clearRows();
            return;
        }
        inLayout = true;
        try {
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                int type = adapter.getItemViewType(i);
                ViewHolder holder = i < holders.size() ? holders.get(i) : null;
                boolean created = false;
                if (holder == null || holder.itemViewType != type) {
                    if (holder != null) {
                        holder.position = NO_POSITION;
                        rows.removeViewAt(i);
                        holders.remove(i);
                    }
                    holder = adapter.onCreateViewHolder(rows, type);
                    holder.itemViewType = type;
                    holders.add(i, holder);
                    rows.addView(holder.itemView, i);
                    created = true;
                }
                holder.position = i;
                // Every row is bound again on each change, unlike RecyclerView, which binds only
                // the rows laid out on screen.
                adapter.onBindViewHolder(holder, i);
                if (created) {
                    // Only for newly created rows; RecyclerView calls this each time a row is
                    // attached, reused ones included.
                    adapter.onViewAttachedToWindow(holder);
                }
            }
            while (holders.size() > count) {
                int last = holders.size() - 1;
                holders.remove(last).position = NO_POSITION;
                rows.removeViewAt(last);
            }
        } finally {
            inLayout = false;
        }
    }

    /** Places the rows; the list sets it before it shows anything. */
    public abstract static class LayoutManager {
        abstract void arrange(LinearLayout rows);
    }

    /** Supplies the rows: their count, view types, new holders, and the binding of a holder to an item. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final DataSetObservable observable = new DataSetObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** Called when a newly created row has been added to the list. */
        public void onViewAttachedToWindow(VH holder) {
        }

        /** Makes every list showing this adapter lay its rows out again. */
        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }
    }

    /** One row's view, with the adapter position it is bound to. */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The position of this row's item, or NO_POSITION once the row has left the list. */
        public final int getAdapterPosition() {
            return position;
        }
    }
}
