/*
 * Hands the pin from a send-code response to the BindDeviceViewModel's onCodeReceived callback,
 * which shows it on screen.
 */
package app.tv.login;

import innova.filmsclub.android.tv.network.backmodels.response.MobileSendCodeResponse;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PinConsumer implements Consumer<MobileSendCodeResponse> {
    public final BindDeviceViewModel owner;

    public PinConsumer(BindDeviceViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(MobileSendCodeResponse it) {
        BindDeviceViewModel owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Function1 showCode = owner.onCodeReceived;
        // The callback must be assigned before the response arrives; if it is null, this throws
        // UninitializedPropertyAccessException naming showCode and the pin is not delivered.
        if (showCode != null) {
            showCode.invoke(it.getPin());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("showCode");
            throw null;
        }
    }
}
