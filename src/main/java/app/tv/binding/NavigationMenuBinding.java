/*
 * Binds the navigation menu layout, which includes five item layouts bound as
 * NavigationItemBinding objects in slots 3 to 7. The constructor registers each item as contained
 * in this binding, and invalidateAll marks this binding and every item dirty. On the 0x20 bit,
 * executeBindings gives every item its icon, title and up/down focus targets, then runs each
 * item's pending bindings at once. hasPendingBindings and setLifecycleOwner likewise reach into
 * all five items.
 */
package app.tv.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;

import innova.filmsclub.android.tv.R;

public class NavigationMenuBinding extends NavigationBaseBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;

    public final ConstraintLayout headerLayout;
    public final ConstraintLayout profileLayout;
    public long dirtyFlags;

    public NavigationMenuBinding(DataBindingComponent bindingComponent, View root) {
        // The 13 slots cover indexes 0 to 12: includedLayouts tells mapBindings to create item
        // bindings in slots 3 to 7, and viewIdMap places the views looked up by id in slots 8 to
        // 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }

    // Views are mapped once and then handed to the base constructor
    private NavigationMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the local field count, one per included item. Slot 10, the view with id
        // avatarIv, is passed as ivExpandNav and so ends up as logoView, and slot 12 (usernameTv)
        // ends up as usernameTv.
        super(
                bindingComponent,
                root,
                5,
                ((ImageView) bindings[10]),
                ((NavigationItemBinding) bindings[3]),
                ((NavigationItemBinding) bindings[4]),
                ((NavigationItemBinding) bindings[5]),
                ((NavigationItemBinding) bindings[6]),
                ((NavigationItemBinding) bindings[7]),
                ((ShapeableImageView) bindings[8]),
                ((ImageView) bindings[11]),
                ((LinearLayout) bindings[2]),
                ((TextView) bindings[12]),
                ((View) bindings[9])
        );
        dirtyFlags = -1L;
        ViewDataBinding viewDataBinding = this.firstItem;
        // setContainedBinding links the item to this binding so the item's rebind requests are
        // forwarded to this parent; the null check lets construction go on when a slot holds no
        // binding.
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        viewDataBinding = this.secondItem;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        viewDataBinding = this.thirdItem;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        viewDataBinding = this.fourthItem;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        viewDataBinding = this.fifthItem;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        headerLayout = (ConstraintLayout) bindings[0];
        headerLayout.setTag(null);
        profileLayout = (ConstraintLayout) bindings[1];
        profileLayout.setTag(null);
        menuLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Only invalidateAll sets 0x20, so item values are pushed only on a full invalidation; a
        // later change made through an item's own setter is not overwritten here.
        if ((dirtyFlagsLocal & 0x20L) != 0L) {
            firstItem.setUpId(R.id.include);
            firstItem.setDownId(R.id.include20);
            firstItem.setIconRes(R.drawable.ic_flex_navigation);
            firstItem.setTitle("Главная");
            secondItem.setUpId(R.id.include);
            secondItem.setDownId(R.id.include3);
            secondItem.setIconRes(R.drawable.ic_menu_all_serials);
            secondItem.setTitle("Каталог");
            thirdItem.setUpId(R.id.include20);
            thirdItem.setDownId(R.id.include4);
            thirdItem.setIconRes(R.drawable.ic_menu_iwatch);
            thirdItem.setTitle("Я смотрю");
            fourthItem.setUpId(R.id.include3);
            fourthItem.setDownId(R.id.include5);
            fourthItem.setIconRes(R.drawable.ic_menu_search);
            fourthItem.setTitle("Поиск");
            fifthItem.setUpId(R.id.include4);
            fifthItem.setDownId(R.id.userNavigateLl);
            fifthItem.setIconRes(R.drawable.ic_menu_collections);
            fifthItem.setTitle("Подборки");
            menuLayout.setNextFocusUpId(R.id.include5);
        }
        // The item setters above only mark each item dirty; running each item's pending bindings
        // here applies those values to the item views in this same pass.
        executeBindingsOn(firstItem);
        executeBindingsOn(secondItem);
        executeBindingsOn(thirdItem);
        executeBindingsOn(fourthItem);
        executeBindingsOn(fifthItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flag is read under the lock; the items are asked outside it,
            // and the first item with pending work ends the search.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (firstItem.hasPendingBindings())
            return true;
        if (secondItem.hasPendingBindings())
            return true;
        if (thirdItem.hasPendingBindings())
            return true;
        if (fourthItem.hasPendingBindings())
            return true;
        return fifthItem.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        // Each item's invalidateAll sets its own full-refresh bit and requests a rebind, which,
        // with the items contained here, reaches this parent.
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        thirdItem.invalidateAll();
        fourthItem.invalidateAll();
        fifthItem.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        // Each item gets the same owner as this binding, so every binding in the menu is tied to
        // one lifecycle.
        super.setLifecycleOwner(owner);
        firstItem.setLifecycleOwner(owner);
        secondItem.setLifecycleOwner(owner);
        thirdItem.setLifecycleOwner(owner);
        fourthItem.setLifecycleOwner(owner);
        fifthItem.setLifecycleOwner(owner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The five local fields are the included items, which executeBindings runs itself; no
        // observable is registered on them.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables of its own; like generated code, every id is accepted.
        return true;
    }

    // Static Fields
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        viewIdMap = new SparseIntArray();
        // Index 1 of the included-layout tables describes the includes inside the view in slot 1,
        // stored as profileLayout: five copies of item_navigation_openable_item bound into slots 3
        // to 7, with names, slots and layout ids kept in matching order.
        includedLayouts.layouts[1] = new String[]{"item_navigation_openable_item", "item_navigation_openable_item", "item_navigation_openable_item", "item_navigation_openable_item", "item_navigation_openable_item"};
        includedLayouts.indexes[1] = new int[]{3, 4, 5, 6, 7};
        includedLayouts.layoutIds[1] = new int[]{R.layout.item_navigation_openable_item, R.layout.item_navigation_openable_item, R.layout.item_navigation_openable_item, R.layout.item_navigation_openable_item, R.layout.item_navigation_openable_item};
        // A new view here needs a slot above 12 and a larger count in both the IncludedLayouts
        // size and the mapBindings call.
        viewIdMap.put(R.id.ivLogo, 8);
        viewIdMap.put(R.id.view, 9);
        viewIdMap.put(R.id.avatarIv, 10);
        viewIdMap.put(R.id.newVersionDotOpen, 11);
        viewIdMap.put(R.id.usernameTv, 12);
    }
}
