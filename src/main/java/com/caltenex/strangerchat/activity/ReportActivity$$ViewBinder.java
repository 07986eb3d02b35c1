/*
 * Connects ReportActivity's views to its fields and its click handling, and undoes that connection
 * later. bind looks up each view from source through finder and casts it into the matching target
 * field. For the nine clickable views it also sets a listener whose doClick forwards to
 * target.click, and it stores each of those views on the InnerUnbinder it returns. Six of the
 * clickable views (back, commit and the six case containers minus none) have no target field, so
 * the unbinder is the only place that still reaches them. unbind works once after bind: it clears
 * the fields and listeners, then drops the target, so a second call throws.
 */
package com.caltenex.strangerchat.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.EmojiEditText;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements g<T> {
    @Override
    public Unbinder bind(b finder, T target, Object source) {
        // The unbinder exists before any lookup, so each clickable view can be recorded on it as
        // soon as it is found.
        ReportActivity$$ViewBinder.InnerUnbinder<T> unbinder = this.createUnbinder(target);
        target.gridView = (RecyclerView) finder.a(finder.a(source, R.id.select_photo_container, "field \'gridView\'"), R.id.select_photo_container, "field \'gridView\'");
        target.reportname = (TextView) finder.a(finder.a(source, R.id.report_name, "field \'reportname\'"), R.id.report_name, "field \'reportname\'");
        // report_uploadpic is looked up once and serves as both the selectImg field and a click
        // source, so the same view goes to the field and to the unbinder.
        View view = finder.a(source, R.id.report_uploadpic, "field \'selectImg\' and method \'click\'");
        target.selectImg = (ImageView) finder.a(view, R.id.report_uploadpic, "field \'selectImg\'");
        unbinder.reportUploadPicView = view;
        // Every listener here calls the same target.click; the activity tells the sources apart by
        // view id in its switch.
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        target.report_Edit = (FrameLayout) finder.a(finder.a(source, R.id.report_Edit, "field \'report_Edit\'"), R.id.report_Edit, "field \'report_Edit\'");
        target.report_edit_text = (EmojiEditText) finder.a(finder.a(source, R.id.report_edit_text, "field \'report_edit_text\'"), R.id.report_edit_text, "field \'report_edit_text\'");
        target.other_report_edit_num = (TextView) finder.a(finder.a(source, R.id.other_report_edit_num, "field \'other_report_edit_num\'"), R.id.other_report_edit_num, "field \'other_report_edit_num\'");
        target.parentLayout = (LinearLayout) finder.a(finder.a(source, R.id.report_parent_layout, "field \'parentLayout\'"), R.id.report_parent_layout, "field \'parentLayout\'");
        // From here on the views are click sources only, and the local variable is reused, so each
        // one must be stored on the unbinder before it is overwritten or unbind could not reach
        // it.
        view = finder.a(source, R.id.report_back, "method \'click\'");
        unbinder.reportBackView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = finder.a(source, R.id.report_commit, "method \'click\'");
        unbinder.reportCommitView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = finder.a(source, R.id.report_case1_container, "method \'click\'");
        unbinder.reportCase1ContainerView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = finder.a(source, R.id.report_case2_container, "method \'click\'");
        unbinder.reportCase2ContainerView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = finder.a(source, R.id.report_case3_container, "method \'click\'");
        unbinder.reportCase3ContainerView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = finder.a(source, R.id.report_case4_container, "method \'click\'");
        unbinder.reportCase4ContainerView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = finder.a(source, R.id.report_case5_container, "method \'click\'");
        unbinder.reportCase5ContainerView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = finder.a(source, R.id.report_case6_container, "method \'click\'");
        unbinder.reportCase6ContainerView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        return unbinder;
    }

    /**
     * Kept as a separate protected step, so a subclass binder can supply an InnerUnbinder subtype.
     */
    protected ReportActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new ReportActivity$$ViewBinder.InnerUnbinder<>(target);
    }

    /**
     * Holds the target until unbind, plus the clickable views whose listeners must be removed; the
     * view fields are package-visible so bind can fill them directly.
     */
    protected static class InnerUnbinder<T extends ReportActivity> implements Unbinder {
        private T target;
        View reportUploadPicView;
        View reportBackView;
        View reportCommitView;
        View reportCase1ContainerView;
        View reportCase2ContainerView;
        View reportCase3ContainerView;
        View reportCase4ContainerView;
        View reportCase5ContainerView;
        View reportCase6ContainerView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks bindings already cleared, which makes a repeated unbind fail
            // instead of touching the views again.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                // Cleared only after the per-field work, so if that work throws, the target is
                // still set.
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.gridView = null;
            target.reportname = null;
            // The anonymous listeners capture target, so removing them stops these views from
            // holding on to the activity.
            this.reportUploadPicView.setOnClickListener(null);
            target.selectImg = null;
            target.report_Edit = null;
            target.report_edit_text = null;
            target.other_report_edit_num = null;
            target.parentLayout = null;
            this.reportBackView.setOnClickListener(null);
            this.reportCommitView.setOnClickListener(null);
            this.reportCase1ContainerView.setOnClickListener(null);
            this.reportCase2ContainerView.setOnClickListener(null);
            this.reportCase3ContainerView.setOnClickListener(null);
            this.reportCase4ContainerView.setOnClickListener(null);
            this.reportCase5ContainerView.setOnClickListener(null);
            this.reportCase6ContainerView.setOnClickListener(null);
        }
    }
}
