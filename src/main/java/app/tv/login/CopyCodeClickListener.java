/*
 * Copies the pairing code shown in the BindDeviceFragment's codeTv view to the system clipboard
 * when clicked, then confirms with a short toast.
 */
package app.tv.login;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import innova.filmsclub.android.tv.R;

import kotlin.jvm.internal.Intrinsics;

public final class CopyCodeClickListener implements View.OnClickListener {
    public final BindDeviceFragment fragment;

    public CopyCodeClickListener(BindDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BindDeviceFragment fragment = this.fragment;
        int i = BindDeviceFragment.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ClipboardManager clipboardManager = (ClipboardManager) fragment.requireContext().getSystemService(ClipboardManager.class);
        // The text is read from the view at click time, so the copied code is whatever codeTv
        // shows at that moment.
        ClipData clip = ClipData.newPlainText("label", ((TextView) fragment.getView().findViewById(R.id.codeTv)).getText());
        // If the system returns no clipboard service, the copy is skipped, but the toast below is
        // still shown.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clip);
        }
        Toast.makeText(fragment.requireContext(), "Код был скопирован", 0).show();
    }
}
