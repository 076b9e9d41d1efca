/*
 * Provides references to the technician search form, made up of four EditText inputs, a search
 * button and a toolbar, plus inflate and bind factories tied to fragment_technician_search. No
 * variables are declared, so callers read input directly from the EditText fields and attach their
 * own listeners. The overloads without a component delegate with
 * DataBindingUtil.getDefaultComponent().
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class FragmentTechnicianSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText licensePlate;

  @NonNull
  public final Button search;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText vehicleId;

  @NonNull
  public final EditText vehicleName;

  @NonNull
  public final EditText vin;

  /**
   * Assigns each final field once from the views the subclass found in the inflated tree.
   */
  protected FragmentTechnicianSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText licensePlate, Button search, Toolbar toolbar,
      EditText vehicleId, EditText vehicleName, EditText vin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.licensePlate = licensePlate;
    this.search = search;
    this.toolbar = toolbar;
    this.vehicleId = vehicleId;
    this.vehicleName = vehicleName;
    this.vin = vin;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller adds the view.
   */
  @NonNull
  public static FragmentTechnicianSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTechnicianSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_technician_search and returns the binding created for it.
    return ViewDataBinding.<FragmentTechnicianSearchBinding>inflateInternal(inflater, R.layout.fragment_technician_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTechnicianSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTechnicianSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentTechnicianSearchBinding>inflateInternal(inflater, R.layout.fragment_technician_search, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_technician_search.
   */
  public static FragmentTechnicianSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTechnicianSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (FragmentTechnicianSearchBinding)bind(component, view, R.layout.fragment_technician_search);
  }
}
