/*
 * Abstract binding for the navigation menu, holding five NavigationItemBinding items, the menu
 * LinearLayout, a logo ImageView and a username TextView; NavigationMenuBinding builds it from its
 * mapped slots, and the constructor forwards component, view and local field count to
 * ViewDataBinding before storing views in fields.
 */
package app.tv.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class NavigationBaseBinding extends ViewDataBinding {
    public static final int rootIdFlag;

    public final NavigationItemBinding fifthItem;

    public final NavigationItemBinding fourthItem;

    public final NavigationItemBinding thirdItem;

    public final TextView usernameTv;

    public final NavigationItemBinding secondItem;

    public final LinearLayout menuLayout;

    public final ImageView logoView;

    public final NavigationItemBinding firstItem;

    /**
     * Parameter names differ from the fields they fill, so go by the assignments: ivExpandNav
     * becomes logoView, the five include arguments become firstItem to fifthItem in order,
     * navigationLayoutRoot becomes menuLayout and versionTv becomes usernameTv.
     */
    public NavigationBaseBinding(Object bindingComponent, View view, int rootId, ImageView ivExpandNav, NavigationItemBinding includeSub, NavigationItemBinding includeSRoot, NavigationItemBinding includeSwitchRoot, NavigationItemBinding includeSwitchSub, NavigationItemBinding includeSwtichProfile, ShapeableImageView ivLogo, ImageView newVersionDot, LinearLayout navigationLayoutRoot, TextView versionTv, View view2) {
        super(bindingComponent, view, rootId);
        this.logoView = ivExpandNav;
        this.firstItem = includeSub;
        this.secondItem = includeSRoot;
        this.thirdItem = includeSwitchRoot;
        this.fourthItem = includeSwitchSub;
        this.fifthItem = includeSwtichProfile;
        this.menuLayout = navigationLayoutRoot;
        this.usernameTv = versionTv;
    }

    static {
        rootIdFlag = 0;
    }
}
