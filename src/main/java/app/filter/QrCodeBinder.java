package app.filter;

import android.widget.ImageView;
import android.widget.TextView;

import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.network.backmodels.base.Window;
import innova.filmsclub.android.tv.ui.activity.NoTariffActivity;
import innova.filmsclub.android.tv.utils.Settings;

import app.data.realm.ViewUtils;
import p.m.c.j_2;

/**
 * Fills the QR image and site text according to the problem type.
 */
public final class QrCodeBinder implements m.a.r.d {
  public final NoTariffActivity activity;

  @Override
  public final void d(Object o) {
    NoTariffActivity host = activity;
    Window window = (Window) o;
    NoTariffActivity companion = NoTariffActivity.INSTANCE;
    j_2.e(host, "this$0");
    ProblemType problemType = host.getProblem().type;
    // Case 1 shows the login QR code in tvSite. Every other problem type shows the tariff QR code
    // in urlTv. Both show the same stored domain.
    switch (NoTariffActivity.TariffSwitchMap.$SwitchMap$app$filter$ProblemType[problemType.ordinal()]) {
      case 1: {
        ImageView imageView = host.getQrImageView();
        j_2.d(imageView, "imgQr");
        // The 12 is passed unchanged from the caller; it is the same value in both branches.
        ViewUtils.loadImage(imageView, window.getQrcodeLogin(), null, null, 12);
        ((TextView) host.findViewById(R.id.tvSite)).setText(Settings.INSTANCE.getDomen());
        break;
      }
      default: {
        ImageView imageView = host.getQrImageView();
        j_2.d(imageView, "imgQr");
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
