/*
 * Connects SupplyDemandReportActivity to its layout. It looks up the report list and the content
 * field by id and stores them in the activity, and it gives the report button a click listener
 * that calls onViewClicked(). unbind() reverses all of this and may run only once.
 */
package com.tellalin.sugar.ui.activity.supply;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.sugar.R;

public class SupplyDemandReportActivity_ViewBinding implements Unbinder {
  private SupplyDemandReportActivity target;

  private View viewReport;

  /**
   * Uses the window's decor view as the root, so every id is looked up in the whole activity
   * layout.
   */
  public SupplyDemandReportActivity_ViewBinding(SupplyDemandReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupplyDemandReportActivity_ViewBinding(final SupplyDemandReportActivity target, View source) {
    this.target = target;

    View view;
    target.mLvReport = Utils.findRequiredViewAsType(source, R.id.id_lv_report, "field 'mLvReport'", ListView.class);
    target.mEtReportContent = Utils.findRequiredViewAsType(source, R.id.id_et_report_content, "field 'mEtReportContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_btn_report, "method 'onViewClicked'");
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SupplyDemandReportActivity target = this.target;
    // target doubles as the bound flag: a second unbind() finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvReport = null;
    target.mEtReportContent = null;

    viewReport.setOnClickListener(null);
    viewReport = null;
  }
}
