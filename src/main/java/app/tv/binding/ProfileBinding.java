/*
 * Binds the profile layout: the public constructor looks up the root and five views by id into a
 * six-slot array, and the private one passes slots 1 to 5 to ProfileBaseBinding and keeps slot 0,
 * a FrameLayout, as the root. No variables or observables are bound, so the only state is
 * dirtyFlags, set by invalidateAll, read by hasPendingBindings and cleared by executeBindings
 * under the instance lock.
 */
package app.tv.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import innova.filmsclub.android.tv.R;

public class ProfileBinding extends ProfileBaseBinding {
    public static final SparseIntArray viewIdMap;

    public final FrameLayout rootLayout;
    public long dirtyFlags;

    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    // Views are mapped once and then handed to the base constructor
    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (avatarIv) becomes avatarImage, 5 descriptionText, 2 (ivMark) markImage, 3
        // (nameTv) nameText and 4 (titleTv) titleText; unlike the other screens here, the root in
        // slot 0 is cast to FrameLayout, so the layout root must be one.
        super(
                bindingComponent,
                root,
                0,
                ((ShapeableImageView) bindings[1]),
                ((TextView) bindings[5]),
                ((AppCompatImageView) bindings[2]),
                ((TextView) bindings[3]),
                ((TextView) bindings[4])
        );
        dirtyFlags = -1L;
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables; like generated code, every id is accepted.
        return true;
    }

    // Static Fields
    static {
        // Slots listed here must stay below the count 6 given to mapBindings.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.avatarIv, 1);
        viewIdMap.put(R.id.ivMark, 2);
        viewIdMap.put(R.id.nameTv, 3);
        viewIdMap.put(R.id.titleTv, 4);
        viewIdMap.put(R.id.descriptuinTv, 5);
    }
}
