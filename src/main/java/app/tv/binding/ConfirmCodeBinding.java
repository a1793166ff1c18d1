/*
 * Binds the confirm-code layout: the public constructor gathers the root and seven views by id
 * into an eight-slot array, and the private one passes slots 1 to 7 to BaseContentBinding in its
 * parameter order and keeps slot 0 as the root layout. No variables or observables exist, so
 * binding only clears dirtyFlags, which invalidateAll sets and hasPendingBindings reads under the
 * instance lock.
 */
package app.tv.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import innova.filmsclub.android.tv.R;

public class ConfirmCodeBinding extends BaseContentBinding {
    public static final SparseIntArray viewIdMap;

    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public ConfirmCodeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    // Views are mapped once and then handed to the base constructor
    private ConfirmCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are not in slot order: slot 6 (btnConfirm) goes to confirmButton, 7
        // (btnGotoSite) to gotoSiteButton, 5 (codeTv) to codeText, 3 to qrImage, 2 to
        // descriptionText, 4 (tvSite) to siteText and 1 to titleText.
        super(
                bindingComponent,
                root,
                0,
                ((AppCompatButton) bindings[6]),
                ((AppCompatButton) bindings[7]),
                ((TextView) bindings[5]),
                ((AppCompatImageView) bindings[3]),
                ((TextView) bindings[2]),
                ((TextView) bindings[4]),
                ((TextView) bindings[1])
        );
        dirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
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
        // A new mapped view needs an entry here and a larger count in the mapBindings call, which
        // must stay one above the highest slot, now 7.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvTitle, 1);
        viewIdMap.put(R.id.tvDescription, 2);
        viewIdMap.put(R.id.ivQrcode, 3);
        viewIdMap.put(R.id.tvSite, 4);
        viewIdMap.put(R.id.codeTv, 5);
        viewIdMap.put(R.id.btnConfirm, 6);
        viewIdMap.put(R.id.btnGotoSite, 7);
    }
}
