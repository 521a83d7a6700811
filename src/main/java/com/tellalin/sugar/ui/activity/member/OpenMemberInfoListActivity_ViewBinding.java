/*
 * Binds the activity's two hint TextViews and two lists by id from a given root view, or from the
 * window's decor view when none is given, and clears those fields again on unbind.
 */
package com.tellalin.sugar.ui.activity.member;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.radish.framelibrary.widget.MyListView;
import com.tellalin.sugar.R;

public class OpenMemberInfoListActivity_ViewBinding implements Unbinder {
  private OpenMemberInfoListActivity target;

  public OpenMemberInfoListActivity_ViewBinding(OpenMemberInfoListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public OpenMemberInfoListActivity_ViewBinding(OpenMemberInfoListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the text names the
    // field for that error message.
    target.mOpenListHint = Utils.findRequiredViewAsType(source, R.id.activity_open_member_list_hint, "field 'mOpenListHint'", TextView.class);
    target.mNoOpenListHint = Utils.findRequiredViewAsType(source, R.id.activity_no_opening_list_hint, "field 'mNoOpenListHint'", TextView.class);
    target.mOpenList = Utils.findRequiredViewAsType(source, R.id.activity_open_member_list, "field 'mOpenList'", MyListView.class);
    target.mNoOpenList = Utils.findRequiredViewAsType(source, R.id.activity_no_opening_list, "field 'mNoOpenList'", MyListView.class);
  }

  @Override
  public void unbind() {
    OpenMemberInfoListActivity target = this.target;
    // Clearing target below makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOpenListHint = null;
    target.mNoOpenListHint = null;
    target.mOpenList = null;
    target.mNoOpenList = null;
  }
}
