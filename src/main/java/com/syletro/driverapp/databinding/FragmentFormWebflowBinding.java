/*
 * Holds typed handles for a screen made of a WebView, a ProgressBar, two LinearLayouts each paired
 * with a Button, and a FlowHeaderView. Static inflate overloads all end in inflateInternal with
 * R.layout.fragment_form_webflow, and bind attaches to a view inflated earlier. The one- and
 * two-argument forms fall back to DataBindingUtil's default component. The concrete subclass
 * supplies the views in constructor order.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;
import com.syletro.driverapp.ui.flow.view.FlowHeaderView;

public abstract class FragmentFormWebflowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout error;

  @NonNull
  public final FlowHeaderView flowHeader;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button reload;

  @NonNull
  public final LinearLayout tokenError;

  @NonNull
  public final Button tokenReload;

  @NonNull
  public final WebView webview;

  /**
   * Argument order must match the subclass call: error, flowHeader, progress, reload, tokenError,
   * tokenReload, then webview.
   */
  protected FragmentFormWebflowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout error, FlowHeaderView flowHeader, ProgressBar progress, Button reload,
      LinearLayout tokenError, Button tokenReload, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.error = error;
    this.flowHeader = flowHeader;
    this.progress = progress;
    this.reload = reload;
    this.tokenError = tokenError;
    this.tokenReload = tokenReload;
    this.webview = webview;
  }

  @NonNull
  public static FragmentFormWebflowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormWebflowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree comes back
    // unattached.
    return ViewDataBinding.<FragmentFormWebflowBinding>inflateInternal(inflater, R.layout.fragment_form_webflow, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFormWebflowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormWebflowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the tree is built without parent layout parameters and left detached.
    return ViewDataBinding.<FragmentFormWebflowBinding>inflateInternal(inflater, R.layout.fragment_form_webflow, null, false, component);
  }

  public static FragmentFormWebflowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFormWebflowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_form_webflow layout; the result is cast to this
    // type.
    return (FragmentFormWebflowBinding)bind(component, view, R.layout.fragment_form_webflow);
  }
}
