/*
 * Stores the domain of each received Window into the Settings singleton through setDomen, so later
 * getDomen reads return it; QrCodeBinder shows such a read on the QR screen.
 */
package app.filter;

import innova.filmsclub.android.tv.network.backmodels.base.Window;
import innova.filmsclub.android.tv.ui.activity.LaunchActivity;
import innova.filmsclub.android.tv.utils.Settings;

import java.util.Objects;
import io.reactivex.functions.Consumer;

public final class DomainSettingSubscriber implements Consumer {
  public static final DomainSettingSubscriber INSTANCE = new DomainSettingSubscriber();

  @Override
  public final void accept(Object o) {
    Window window = (Window) o;
    int i = LaunchActivity.DEFAULT_INDEX;
    Settings settings = Settings.INSTANCE;
    String domain = window.getDomain();
    Objects.requireNonNull(settings);
    // Writes the domain through the delegated preference property
    settings.setDomen(domain);
  }
}
