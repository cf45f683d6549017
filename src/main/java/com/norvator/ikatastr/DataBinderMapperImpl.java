/*
 * Maps the search_suggestions layout to its binding class so the data binding framework can build
 * SearchSuggestionsBinding from an inflated view. getDataBinder turns a layout id into a local
 * constant, then checks the root view's tag before it builds the binding. getLayoutId does the
 * reverse lookup from tag to layout. collectDependencies adds the base-adapters mapper so the
 * framework consults it as well.
 */
package com.norvator.ikatastr;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvator.ikatastr.databinding.SearchSuggestionsBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_SEARCHSUGGESTIONS = 1;

  /**
   * Keyed by R.layout id. SparseIntArray.get returns 0 for an id not put here, and no constant
   * uses 0, so any other layout falls through to null.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);

  static {
    LAYOUT_IDS.put(com.norvator.ikatastr.R.layout.search_suggestions, LAYOUT_SEARCHSUGGESTIONS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if (localizedLayoutId == LAYOUT_SEARCHSUGGESTIONS) {
      Object tag = view.getTag();
      // A null tag throws RuntimeException and any other tag throws IllegalArgumentException, so a
      // view whose tag does not match never gets this binding.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if ("layout/search_suggestions_0".equals(tag)) {
        return new SearchSuggestionsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for search_suggestions is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No registered layout has a merge root, so no binding spans several views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/search_suggestions_0".equals(tag) ? com.norvator.ikatastr.R.layout.search_suggestions : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The layout has no variables: BR holds only _all, at 0.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

}
