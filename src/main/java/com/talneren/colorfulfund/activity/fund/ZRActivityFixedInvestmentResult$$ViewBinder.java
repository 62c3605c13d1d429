/*
 * Binds the fixed-investment result screen's views to its fields after the toolbar superclass has
 * bound its own. It looks up each view by id and casts it into a field. The exit text and finish
 * button also get click listeners that forward to the activity's onClick. unbind calls the
 * superclass and then clears the same three fields.
 */
package com.talneren.colorfulfund.activity.fund;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder;

public class ZRActivityFixedInvestmentResult$$ViewBinder<T extends ZRActivityFixedInvestmentResult>
        extends ZRActivityToolBar$$ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        super.bind(finder, target, source);
        View view;
        view = (View) finder.findRequiredView(source, R.id.text_exit, "field 'textExit' and method 'onClick'");
        target.textExit = (TextView) finder.castView(view, R.id.text_exit, "field 'textExit'");
        // The debouncing listener ignores rapid repeated taps, so a double tap does not call
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });
        // The recycler is only assigned to its field and gets no click listener.
        target.timeLineRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.time_line_recycler, "field 'timeLineRecycler'"), R.id.time_line_recycler, "field 'timeLineRecycler'");
        view = (View) finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
        target.btnFinish = (Button) finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T result)
    {
        super.unbind(result);
        // Nulling the fields stops the activity from holding the views after unbinding.
        result.textExit = null;
        result.timeLineRecycler = null;
        result.btnFinish = null;
    }
}
