/*
 * Connects a Winner_POM_Adapter.ViewHolder to its row views. The constructor fills the name text,
 * circular image and city text fields by resource id, and unbind() nulls them. A second unbind()
 * throws, because target is cleared on the first call.
 */
package com.ixtania.kalyanjewellers.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Winner_POM_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Winner_POM_Adapter.ViewHolder target;

  @UiThread
  public Winner_POM_Adapter$ViewHolder_ViewBinding(Winner_POM_Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_winner_name = Utils.findRequiredViewAsType(source, R.id.winner_name_tv, "field 'tv_winner_name'", TextView.class);
    target.winner_image = Utils.findRequiredViewAsType(source, R.id.winner_image_cview, "field 'winner_image'", CircleImageView.class);
    target.tv_winner_city = Utils.findRequiredViewAsType(source, R.id.winner_city_tv, "field 'tv_winner_city'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Winner_POM_Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the holder.
    this.target = null;

    target.tv_winner_name = null;
    target.winner_image = null;
    target.tv_winner_city = null;
  }
}
