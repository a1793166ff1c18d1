/*
 * Maps this module's seven layouts to their generated data binding classes and names its variable
 * ids. A layout id is first turned into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP.
 * The root view's tag must then equal that layout's "layout/<name>_0" string before the binding is
 * created. InnerLayoutIdLookup performs the reverse lookup, from tag to layout id. Layouts outside
 * this module yield null or 0, leaving them to the mappers listed by collectDependencies.
 */
package innova.filmsclub.android.tv;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.tv.binding.CloseDialogBinding;
import app.tv.binding.ConfirmCodeBinding;
import app.tv.binding.LoginInputBinding;
import app.tv.binding.NavigationItemBindingImpl;
import app.tv.binding.NavigationMenuBinding;
import app.tv.binding.ProfileBinding;
import app.tv.binding.QrLoginBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can only mean a layout that is not in this module.
   */
  private static final int LAYOUT_ACTIVITYNOTBIND = 1;

  private static final int LAYOUT_FRAGMENTBINDDEVICE = 2;

  private static final int LAYOUT_FRAGMENTLOGIN = 3;

  private static final int LAYOUT_FRAGMENTNAVIGATIONOPENABLE = 4;

  private static final int LAYOUT_FRAGMENTSTREAMSLIMIT = 5;

  private static final int LAYOUT_ITEMNAVIGATIONOPENABLEITEM = 6;

  private static final int LAYOUT_ITEMREVIEWGRID = 7;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_not_bind, LAYOUT_ACTIVITYNOTBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bind_device, LAYOUT_FRAGMENTBINDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_navigation_openable, LAYOUT_FRAGMENTNAVIGATIONOPENABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_streams_limit, LAYOUT_FRAGMENTSTREAMSLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_navigation_openable_item, LAYOUT_ITEMNAVIGATIONOPENABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_review_grid, LAYOUT_ITEMREVIEWGRID);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_login gives 3 and selects the LAYOUT_FRAGMENTLOGIN case,
    // while an unknown id gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A root view without a tag cannot be matched to any binding, so a known layout with a
      // missing tag fails loudly instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNOTBIND: {
          // Only this layout's exact root tag is accepted; any other tag throws rather than
          // building a binding for the wrong view tree.
          if ("layout/activity_not_bind_0".equals(tag)) {
            return new ConfirmCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_not_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBINDDEVICE: {
          if ("layout/fragment_bind_device_0".equals(tag)) {
            return new QrLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bind_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new LoginInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVIGATIONOPENABLE: {
          if ("layout/fragment_navigation_openable_0".equals(tag)) {
            return new NavigationMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_navigation_openable is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTREAMSLIMIT: {
          if ("layout/fragment_streams_limit_0".equals(tag)) {
            return new CloseDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_streams_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNAVIGATIONOPENABLEITEM: {
          if ("layout/item_navigation_openable_item_0".equals(tag)) {
            return new NavigationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_navigation_openable_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREVIEWGRID: {
          if ("layout/item_review_grid_0".equals(tag)) {
            return new ProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_review_grid is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked, and every path then returns null,
    // so bindings come only from the single-view overload.
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Adds the base adapters mapper so that its layouts and variable ids are resolved alongside
    // this module's.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  /**
   * The layout id for a root tag "layout/<name>_0", or 0 for a tag of no layout of this module.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_login_0" gives R.layout.fragment_login; the null check
    // prevents unboxing a missing entry.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * The name of a variable id, the ids item_navigation_openable_item's binding notifies and sets.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 4.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_not_bind_0", R.layout.activity_not_bind);
      sKeys.put("layout/fragment_bind_device_0", R.layout.fragment_bind_device);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_navigation_openable_0", R.layout.fragment_navigation_openable);
      sKeys.put("layout/fragment_streams_limit_0", R.layout.fragment_streams_limit);
      sKeys.put("layout/item_navigation_openable_item_0", R.layout.item_navigation_openable_item);
      sKeys.put("layout/item_review_grid_0", R.layout.item_review_grid);
    }
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0, "_all", stands for every variable at once when change notifications are sent.
      sKeys.put(0, "_all");
      sKeys.put(1, "downId");
      sKeys.put(2, "upId");
      sKeys.put(3, "iconRes");
      sKeys.put(4, "title");
    }
  }
}
