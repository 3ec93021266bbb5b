/*
 * Connects the fragment's fields and click handler to its layout. The constructor finds each
 * required view in the source layout, checks its type and stores it in a target field. It also
 * attaches a debouncing click listener that forwards to target.onClick. unbind undoes all of this
 * once: it nulls the target fields and detaches every listener, and a second call throws.
 */
package com.talvefen.saswell.ui.fragment.control.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.ui.view.HistoryChartView;
import com.talvefen.saswell.ui.view.HistoryModeView;

public class BaseHistoryFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value here is the check that stops bindings from being cleared
     * twice.
     */
    private BaseHistoryFragment target;

    /**
     * These are kept apart from the target fields because the back button has no target field.
     * unbind also needs them to detach listeners after the target fields are cleared.
     */
    private View hmvDayView;
    private View hmvWeekView;
    private View hmvMonthView;
    private View hmvYearView;
    private View backButtonView;

    public BaseHistoryFragment_ViewBinding(final BaseHistoryFragment target, View source) {
        this.target = target;

        // If the id is absent or the view has another type, the lookup fails with an error that
        // uses this description.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        
        View view;
        // The lookup and the cast are separate steps because the same view is both stored as a
        // field and given a click listener.
        view = Utils.findRequiredView(source, R.id.hmv_day, "field 'hmvDay' and method 'onClick'");
        target.hmvDay = Utils.castView(view, R.id.hmv_day, "field 'hmvDay'", HistoryModeView.class);
        hmvDayView = view;
        // The debouncing listener drops rapid repeat clicks, so one tap triggers one presenter
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.hmv_week, "field 'hmvWeek' and method 'onClick'");
        target.hmvWeek = Utils.castView(view, R.id.hmv_week, "field 'hmvWeek'", HistoryModeView.class);
        hmvWeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.hmv_month, "field 'hmvMonth' and method 'onClick'");
        target.hmvMonth = Utils.castView(view, R.id.hmv_month, "field 'hmvMonth'", HistoryModeView.class);
        hmvMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.hmv_year, "field 'hmvYear' and method 'onClick'");
        target.hmvYear = Utils.castView(view, R.id.hmv_year, "field 'hmvYear'", HistoryModeView.class);
        hmvYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The chart is only stored as a field and gets no click listener.
        target.historyChartView = Utils.findRequiredViewAsType(source, R.id.history_chart_view, "field 'historyChartView'", HistoryChartView.class);

        // The back button is bound only for clicks and has no field on the fragment.
        view = Utils.findRequiredView(source, R.id.btn_title_back, "method 'onClick'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BaseHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before any other work, so a repeated unbind hits the guard above
        // and throws.
        this.target = null;

        target.tvTitle = null;
        target.hmvDay = null;
        target.hmvWeek = null;
        target.hmvMonth = null;
        target.hmvYear = null;
        target.historyChartView = null;

        // Each anonymous listener holds the fragment. Removing the listeners means the views no
        // longer keep it reachable after unbind.
        hmvDayView.setOnClickListener(null);
        hmvDayView = null;
        hmvWeekView.setOnClickListener(null);
        hmvWeekView = null;
        hmvMonthView.setOnClickListener(null);
        hmvMonthView = null;
        hmvYearView.setOnClickListener(null);
        hmvYearView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
