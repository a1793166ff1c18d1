/*
 * Binds one navigation item layout: each setter stores its value, sets its own bit in dirtyFlags
 * and requests a rebind. executeBindings later applies only the marked values: the icon to the
 * image button, the up and down focus targets to the root layout, and the title to the text view.
 * The bits are 0x1 downId, 0x2 iconRes, 0x4 title and 0x8 upId, while 0x10 from invalidateAll
 * stands for all of them, which is why every test mask includes it. setVariable routes numeric ids
 * to the same setters.
 */
package app.tv.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import innova.filmsclub.android.tv.R;

public class NavigationItemBindingImpl extends NavigationItemBinding {
    public static final SparseIntArray viewIdMap;

    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public NavigationItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, 1 the icon button, 2 the title view and 3 the guideline, so the
        // count 4 covers slots 0 to 3; only the guideline is listed in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    // Views are mapped once and then handed to the base constructor
    private NavigationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                ((Guideline) bindings[3]),
                ((AppCompatImageButton) bindings[1]),
                (TextView) bindings[2]
        );
        dirtyFlags = -1L;
        iconButton.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter that runs while the views
            // are being updated adds its bit for a new pass instead of having it wiped here.
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        Integer downId = this.downId;
        Integer iconRes = this.iconRes;
        String title = this.title;
        Integer upId = this.upId;

        int mIntegerdownId = 0;
        int mIntegericonRes = 0;
        int mIntegerupId = 0;

        // safeUnbox turns a null Integer into 0; for example, setUpId(null) marks 0x8, so
        // mIntegerupId becomes 0 and 0 is passed to setNextFocusUpId.
        if ((0x11L & localDirtyFlags) != 0L) {
            mIntegerdownId = ViewDataBinding.safeUnbox(downId);
        }
        if ((0x12L & localDirtyFlags) != 0L) {
            mIntegericonRes = ViewDataBinding.safeUnbox(iconRes);
        }
        if ((0x18L & localDirtyFlags) != 0L) {
            mIntegerupId = ViewDataBinding.safeUnbox(upId);
        }

        if ((0x12L & localDirtyFlags) != 0L) {
            iconButton.setImageResource(mIntegericonRes);
        }
        if ((0x18L & localDirtyFlags) != 0L) {
            rootLayout.setNextFocusUpId(mIntegerupId);
        }
        if ((0x11L & localDirtyFlags) != 0L) {
            rootLayout.setNextFocusDownId(mIntegerdownId);
        }
        // Runs for 0x4 from setTitle or 0x10 from invalidateAll.
        if ((0x14L & localDirtyFlags) != 0L) {
            TextView textView = titleView;
            CharSequence existingText = textView.getText();
            // Only touch the view when the shown text actually differs
            if (title != existingText && (title != null || existingText.length() != 0)) {
                boolean needUpdate;
                if ((Object) title instanceof Spanned) {
                    needUpdate = !title.equals(existingText);
                } else {
                    needUpdate = false;
                    if ((title == null) != (existingText == null)) {
                        needUpdate = true;
                    } else if (title != null) {
                        // For a String title the text is compared char by char: "Abc" over "Abc"
                        // held in another object has equal length 3 and equal chars, so setText is
                        // skipped; "Abc" over "Abd" differs at index 2 and is set.
                        int length = title.length();
                        if (length != existingText.length()) {
                            needUpdate = true;
                        } else {
                            for (int editTextIndex = 0; editTextIndex < length; editTextIndex++) {
                                if (title.charAt(editTextIndex) != existingText.charAt(editTextIndex)) {
                                    needUpdate = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (needUpdate) {
                    textView.setText(title);
                }
            }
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
            // The flags are assigned rather than OR-ed; 0x10 is in every mask, so any single bits
            // it replaces are covered anyway.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setDownId(Integer downId) {
        this.downId = downId;
        synchronized (this) {
            // The bit is OR-ed so other pending changes survive: setting downId and then iconRes
            // before a frame leaves 0x3, and one executeBindings applies both.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setUpId(Integer upId) {
        this.upId = upId;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void setIconRes(Integer iconRes) {
        this.iconRes = iconRes;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The variables are plain values, not observables, so no field is watched.
        return false;
    }

    /**
     * Sets a variable by its id, the same ids the setters notify: 1 downId, 2 upId, 3 iconRes,
     * 4 title. Returns false for an id this layout does not declare.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type for its id, such as a String for id 1, throws
        // ClassCastException at the cast.
        switch (variableId) {
            case 1:
                setDownId((Integer) variable);
                return true;
            case 2:
                setUpId((Integer) variable);
                return true;
            case 3:
                setIconRes((Integer) variable);
                return true;
            case 4:
                setTitle((String) variable);
                return true;
            default:
                return false;
        }
    }

    // Static Fields
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.guideline, 3);
    }
}
