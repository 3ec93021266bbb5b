// Stand-in for the support library's LinearLayoutManager: lays a RecyclerView's rows out one under
// another, in adapter order.
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    @Override
    void arrange(LinearLayout rows) {
        rows.setOrientation(LinearLayout.VERTICAL);
    }
}
