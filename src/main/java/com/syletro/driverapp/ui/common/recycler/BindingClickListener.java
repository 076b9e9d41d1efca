/*
 * Callback that receives the item behind a clicked list row.
 */
package com.syletro.driverapp.ui.common.recycler;

public interface BindingClickListener<T> {
    void onItemClicked(T item);
}
