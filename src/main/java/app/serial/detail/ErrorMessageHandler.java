/*
 * Error consumer for the serial view model that logs the failure's message through
 * ViewUtils.logMessage, passing the view model along.
 */
package app.serial.detail;

import app.data.realm.ViewUtils;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessageHandler implements Consumer {
    public final SerialViewModel viewModel;

    public ErrorMessageHandler(SerialViewModel serialViewModel) {
        this.viewModel = serialViewModel;
    }

    @Override
    public final void accept(Object value) {
        SerialViewModel serialViewModel = this.viewModel;
        Throwable error = (Throwable) value;
        Intrinsics.checkNotNullParameter(serialViewModel, "this$0");
        // String.valueOf turns a missing message into the text null rather than failing.
        ViewUtils.logMessage(serialViewModel, String.valueOf(error.getMessage()));
    }
}
