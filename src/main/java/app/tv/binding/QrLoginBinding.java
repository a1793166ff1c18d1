/*
 * Binds the QR login layout: the public constructor looks up the root and nine views by id into a
 * ten-slot array, and the private one passes slots 1 to 9 to LoadingBaseBinding in its parameter
 * order and keeps slot 0 as the root layout. No variables or observables are bound, so the only
 * state is dirtyFlags, set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings under the instance lock.
 */
package app.tv.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import innova.filmsclub.android.tv.R;

public class QrLoginBinding extends LoadingBaseBinding {
    public static final SparseIntArray viewIdMap;

    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public QrLoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    // Views are mapped once and then handed to the base constructor
    private QrLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is not slot order: 6 codeText, 4 qrImage, 8 labelOrText, 7 progressBar,
        // 3 shimmerView, 2 descriptionText, 9 loginPasswordText, 5 siteText, 1 titleText. Swapping
        // two TextView slots raises no error and leaves the fields pointing at the wrong views.
        super(
                bindingComponent,
                root,
                0,
                ((TextView) bindings[6]),
                ((AppCompatImageView) bindings[4]),
                ((TextView) bindings[8]),
                ((ContentLoadingProgressBar) bindings[7]),
                ((ShimmerFrameLayout) bindings[3]),
                ((TextView) bindings[2]),
                ((AppCompatTextView) bindings[9]),
                ((TextView) bindings[5]),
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
        // The count 10 in the mapBindings call must stay one above the highest slot, 9, listed
        // here.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvTitle, 1);
        viewIdMap.put(R.id.tvDescription, 2);
        viewIdMap.put(R.id.qrIvshimmerView, 3);
        viewIdMap.put(R.id.ivQrcode, 4);
        viewIdMap.put(R.id.tvSite, 5);
        viewIdMap.put(R.id.codeTv, 6);
        viewIdMap.put(R.id.progress, 7);
        viewIdMap.put(R.id.labelOr, 8);
        viewIdMap.put(R.id.tvLoginPassword, 9);
    }
}
