/*
 * Binds the login input layout: the public constructor maps the root and five views by id into a
 * six-slot array, and the private one passes slots 1 to 5 to InputBaseBinding and keeps slot 0 as
 * the root layout. With no variables or observables, binding only clears dirtyFlags, which
 * invalidateAll sets and hasPendingBindings reads under the instance lock.
 */
package app.tv.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import innova.filmsclub.android.tv.R;

public class LoginInputBinding extends InputBaseBinding {
    public static final SparseIntArray viewIdMap;

    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public LoginInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    // Views are mapped once and then handed to the base constructor
    private LoginInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 4 (etInput) becomes inputText, 2
        // descriptionText, 3 (tvError) errorText, 5 (tvLogin) loginText and 1 titleText. A wrong
        // slot fails with ClassCastException only where the types clash, since an EditText also
        // passes a TextView cast.
        super(
                bindingComponent,
                root,
                0,
                ((EditText) bindings[4]),
                ((TextView) bindings[2]),
                ((TextView) bindings[3]),
                ((AppCompatTextView) bindings[5]),
                ((TextView) bindings[1])
        );
        dirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the single dirty bit and requests the first rebind, so hasPendingBindings stays
        // true until executeBindings clears it.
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
        viewIdMap.put(R.id.tvError, 3);
        viewIdMap.put(R.id.etInput, 4);
        viewIdMap.put(R.id.tvLogin, 5);
    }
}
