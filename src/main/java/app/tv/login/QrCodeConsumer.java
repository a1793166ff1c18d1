/*
 * Passes the device QR data and the domain from a Window response to the BindDeviceViewModel's
 * onQrReceived callback.
 */
package app.tv.login;

import innova.filmsclub.android.tv.network.backmodels.base.Window;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class QrCodeConsumer implements Consumer<Window> {
    public final BindDeviceViewModel owner;

    public QrCodeConsumer(BindDeviceViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Window window) {
        BindDeviceViewModel owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        String qrData = window.getQrcodeDevices();
        // A response without QR data is ignored silently. Only when data is present must the
        // callback be set, otherwise UninitializedPropertyAccessException naming showQrCode is
        // thrown.
        if (qrData != null) {
            Function2 showQrCode = owner.onQrReceived;
            if (showQrCode != null) {
                String domain = window.getDomain();
                // Once QR data is present the domain is required; a null domain throws
                // NullPointerException before the callback runs.
                Intrinsics.checkNotNull(domain);
                showQrCode.invoke((Object) qrData, (Object) domain);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("showQrCode");
            throw null;
        }
    }
}
