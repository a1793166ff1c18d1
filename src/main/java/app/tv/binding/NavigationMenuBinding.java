package app.tv.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import innova.filmsclub.android.tv.R;

public class NavigationMenuBinding extends NavigationBaseBinding {
    public static final ViewDataBinding.d includedLayouts;
    public static final SparseIntArray viewIdMap;

    public final ConstraintLayout headerLayout;
    public final ConstraintLayout profileLayout;
    public long dirtyFlags;

    public NavigationMenuBinding(j.k.c_2 bindingComponent, View root) {
        // 13 slots: 0 and 1 are the header and profile layouts, 2 is the menu layout, 3–7 are the
        // included items, and 8–12 are the ids in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }

    // Views are mapped once and then handed to the base constructor
    private NavigationMenuBinding(j.k.c_2 bindingComponent, View root, Object[] bindings) {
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
        // Each non-null included item gets this binding stored in its n field.
        ViewDataBinding viewDataBinding = this.firstItem;
        if (viewDataBinding != null) {
            viewDataBinding.n = this;
        }
        viewDataBinding = this.secondItem;
        if (viewDataBinding != null) {
            viewDataBinding.n = this;
        }
        viewDataBinding = this.thirdItem;
        if (viewDataBinding != null) {
            viewDataBinding.n = this;
        }
        viewDataBinding = this.fourthItem;
        if (viewDataBinding != null) {
            viewDataBinding.n = this;
        }
        viewDataBinding = this.fifthItem;
        if (viewDataBinding != null) {
            viewDataBinding.n = this;
        }
        headerLayout = (ConstraintLayout) bindings[0];
        headerLayout.setTag(null);
        profileLayout = (ConstraintLayout) bindings[1];
        profileLayout.setTag(null);
        menuLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        g();
    }

    @Override
    public void c() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        // In the shown code only g() and the initial -1 set 0x20. Titles, icons and focus links
        // are therefore applied on a full rebind only.
        if ((dirtyFlagsLocal & 0x20L) != 0L) {
            // Up/down ids chain D-pad focus between neighbouring include ids. For example, the
            // second item goes up to include and down to include3.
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
            // The menu layout's up focus goes to include5.
            menuLayout.setNextFocusUpId(R.id.include5);
        }
        // Each item's d() runs on every pass, whether or not 0x20 was set.
        firstItem.d();
        secondItem.d();
        thirdItem.d();
        fourthItem.d();
        fifthItem.d();
    }

    @Override
    public boolean f() {
        synchronized (this) {
            // Pending work exists if this binding has dirty bits or any item's f() returns true.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (firstItem.f())
            return true;
        if (secondItem.f())
            return true;
        if (thirdItem.f())
            return true;
        if (fourthItem.f())
            return true;
        return fifthItem.f();
    }

    @Override
    public void g() {
        synchronized (this) {
            // Sets the full-rebind bit and resets all five items, so one g() refreshes the whole
            // menu.
            dirtyFlags = 0x20L;
        }
        firstItem.g();
        secondItem.g();
        thirdItem.g();
        fourthItem.g();
        fifthItem.g();
        l();
    }

    @Override
    public void n(j.p.s_2 owner) {
        // The same owner is forwarded to each item after the base call.
        super.n(owner);
        firstItem.n(owner);
        secondItem.n(owner);
        thirdItem.n(owner);
        fourthItem.n(owner);
        fifthItem.n(owner);
    }

    // Static Fields
    static {
        // Slot 1 (profileLayout) hosts five item_navigation_openable_item includes at indices 3–7.
        // These must match the NavigationItemBinding casts in the constructor.
        includedLayouts = new ViewDataBinding.d(13);
        viewIdMap = new SparseIntArray();
        includedLayouts.a[1] = new String[]{"item_navigation_openable_item", "item_navigation_openable_item", "item_navigation_openable_item", "item_navigation_openable_item", "item_navigation_openable_item"};
        includedLayouts.b[1] = new int[]{3, 4, 5, 6, 7};
        includedLayouts.c[1] = new int[]{R.layout.item_navigation_openable_item, R.layout.item_navigation_openable_item, R.layout.item_navigation_openable_item, R.layout.item_navigation_openable_item, R.layout.item_navigation_openable_item};
        viewIdMap.put(R.id.ivLogo, 8);
        viewIdMap.put(R.id.view, 9);
        viewIdMap.put(R.id.avatarIv, 10);
        viewIdMap.put(R.id.newVersionDotOpen, 11);
        viewIdMap.put(R.id.usernameTv, 12);
    }
}
