/*
 * Binds the close-dialog layout: the public constructor looks up the root and four views by id
 * into a five-slot array, and the private one hands slots 1 to 4 to ButtonBaseBinding and keeps
 * slot 0 as the root layout. The layout has no variables or observables, so the only state is
 * dirtyFlags, which invalidateAll sets, hasPendingBindings reads and executeBindings clears, each
 * under the instance lock.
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

public class CloseDialogBinding extends ButtonBaseBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root, so
     * the count 5 passed to mapBindings must stay one above the highest slot listed here.
     */
    public static final SparseIntArray viewIdMap;

    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public CloseDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    // Views are mapped once and then handed to the base constructor
    private CloseDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                ((AppCompatButton) bindings[4]),
                ((AppCompatImageView) bindings[3]),
                ((TextView) bindings[2]),
                ((TextView) bindings[1])
        );
        // The -1 is overwritten at once by invalidateAll, which sets the single bit and asks for
        // the first rebind; hasPendingBindings reports true until executeBindings runs.
        dirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Tags the root view with this binding so the binding can be found again from the view.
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
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvTitle, 1);
        viewIdMap.put(R.id.tvDescription, 2);
        viewIdMap.put(R.id.ivQrcode, 3);
        viewIdMap.put(R.id.btnClose, 4);
    }
}
