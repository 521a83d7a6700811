/*
 * Looks up the progress bar and the WebView by id in the given root and stores them in
 * AdClickActivity's fields. By default the root is the window's decor view. unbind clears both
 * fields and throws if it is called a second time.
 */
package com.tellalin.sugar.ui.activity.other;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalin.sugar.R;

public class AdClickActivity_ViewBinding implements Unbinder {
  private AdClickActivity target;

  public AdClickActivity_ViewBinding(AdClickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdClickActivity_ViewBinding(AdClickActivity target, View source) {
    this.target = target;

    target.mAboutPb = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mAboutPb'", ProgressBar.class);
    // findRequiredViewAsType throws when the id is missing or the view is not a WebView, and the
    // message names the field.
    target.mAboutUsWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mAboutUsWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    AdClickActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAboutPb = null;
    target.mAboutUsWebView = null;
  }
}
