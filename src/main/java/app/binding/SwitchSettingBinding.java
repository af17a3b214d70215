/*
 * Holds a LinearLayout root, an AppCompatImageView, a SwitchView and a RecyclerView by field; the
 * constructor stores them as given, and getRoot returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.meta.onekeyboost.function.main.me.setting.recall.SwitchView;

public final class SwitchSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final SwitchView switchView;

  @NonNull
  public final RecyclerView recyclerView;

  public SwitchSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull SwitchView switchView,
      @NonNull RecyclerView recyclerView) {
    // No null check is made; the @NonNull marks are not enforced at runtime, so a null argument is
    // stored.
    this.rootView = rootView;
    this.iconView = iconView;
    this.switchView = switchView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
