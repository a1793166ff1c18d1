/*
 * Fills the NoTariffActivity QR screen from a received Window. It picks the login or tariff QR
 * image by the current problem type, loads it into imgQr and writes the domain stored in Settings
 * into one of two text views.
 */
package app.filter;

import android.widget.ImageView;
import android.widget.TextView;

import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.network.backmodels.base.Window;
import innova.filmsclub.android.tv.ui.activity.NoTariffActivity;
import innova.filmsclub.android.tv.utils.Settings;

import app.data.realm.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class QrCodeBinder implements Consumer {
  public final NoTariffActivity activity;

  @Override
  public final void accept(Object o) {
    NoTariffActivity host = activity;
    Window window = (Window) o;
    NoTariffActivity.Companion companion = NoTariffActivity.Companion;
    Intrinsics.checkNotNullParameter(host, "this$0");
    ProblemType problemType = host.getProblem().type;
    // NOT_BINDED shows the login QR code in tvSite. Every other problem type shows the tariff QR code
    // in urlTv. Both show the same stored domain.
    switch (problemType) {
      case NOT_BINDED: {
        ImageView imageView = host.getImgQr();
        Intrinsics.checkNotNullExpressionValue(imageView, "imgQr");
        // The two nulls and the trailing 12 go straight to ViewUtils.loadImage; both branches pass
        // the same ones, so only the image URL and the target text view differ.
        ViewUtils.loadImage(imageView, window.getQrcodeLogin(), null, null, 12);
        ((TextView) host.findViewById(R.id.tvSite)).setText(Settings.INSTANCE.getDomen());
        break;
      }
      default: {
        ImageView imageView = host.getImgQr();
        Intrinsics.checkNotNullExpressionValue(imageView, "imgQr");
        // The domain text comes from Settings, not from this Window, so it shows whatever was last
        // stored there, for example by DomainSettingSubscriber.
        ViewUtils.loadImage(imageView, window.getQrcodeTariff(), null, null, 12);
        ((TextView) host.findViewById(R.id.urlTv)).setText(Settings.INSTANCE.getDomen());
        break;
      }
    }
  }

  public QrCodeBinder(NoTariffActivity noTariffActivity) {
    this.activity = noTariffActivity;
  }
}
