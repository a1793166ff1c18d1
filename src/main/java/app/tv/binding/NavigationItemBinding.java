/*
 * Abstract binding for one navigation item: an icon button and a title view, plus four bindable
 * values (title, iconRes, upId, downId) kept in public fields. NavigationItemBindingImpl's setters
 * write these fields, mark them dirty and request a rebind that applies them to the views.
 */
package app.tv.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class NavigationItemBinding extends ViewDataBinding {
    public String title;
    public final AppCompatImageButton iconButton;
    public final TextView titleView;
    public Integer iconRes;
    public Integer upId;
    public Integer downId;

    public NavigationItemBinding(Object bindingComponent, View view, int rootId, Guideline guideline, AppCompatImageButton iconView, TextView titleView) {
        super(bindingComponent, view, rootId);
        this.iconButton = iconView;
        this.titleView = titleView;
    }

    public abstract void setIconRes(Integer iconId);

    public abstract void setDownId(Integer downViewId);

    public abstract void setTitle(String title);

    public abstract void setUpId(Integer upViewId);
}
