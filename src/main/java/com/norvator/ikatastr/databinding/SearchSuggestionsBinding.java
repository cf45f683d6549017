/*
 * Binds the search_suggestions layout, whose root view is the TextView exposed as itemLabel. With
 * no variables and no observed fields, every ViewDataBinding hook either does nothing or answers
 * false.
 */
package com.norvator.ikatastr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout search_suggestions, whose root is the item_label row. It has no variables,
 * so there is nothing to bind.
 */
public class SearchSuggestionsBinding extends ViewDataBinding {
  public final TextView itemLabel;

  public SearchSuggestionsBinding(DataBindingComponent bindingComponent, View root) {
    // The 0 tells ViewDataBinding that no local observable fields need listeners.
    super(bindingComponent, root, 0);
    // The cast fails with ClassCastException if the layout's root stops being a TextView.
    itemLabel = (TextView) root;
    // The layout tag has served to find this binding; the root's tag now points at the binding.
    itemLabel.setTag(null);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
