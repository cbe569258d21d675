/*
 * Wraps the fragment_redeem layout so callers reach its two buttons and its coupon-code field as
 * typed fields instead of repeated lookups. Either inflate overload builds the view tree and hands
 * its root to bind, and bind can also be called directly on a tree that is already inflated. A
 * binding is only built once all three views have been found, so its fields are never null.
 */
package work.bigbrain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import work.bigbrain.R;

public final class FragmentRedeemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRedeemNow;

  @NonNull
  public final Button couponsBtnBack;

  @NonNull
  public final EditText edtCouponCode;

  private FragmentRedeemBinding(@NonNull LinearLayout rootView, @NonNull Button btnRedeemNow,
      @NonNull Button couponsBtnBack, @NonNull EditText edtCouponCode) {
    this.rootView = rootView;
    this.btnRedeemNow = btnRedeemNow;
    this.couponsBtnBack = couponsBtnBack;
    this.edtCouponCode = edtCouponCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the layout's own root comes back rather than the
    // parent; parent still supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedeemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btnRedeemNow;
      Button btnRedeemNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeemNow == null) {
        break missingId;
      }

      id = R.id.couponsBtnBack;
      Button couponsBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (couponsBtnBack == null) {
        break missingId;
      }

      id = R.id.edtCouponCode;
      EditText edtCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCouponCode == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new FragmentRedeemBinding((LinearLayout) rootView, btnRedeemNow, couponsBtnBack,
          edtCouponCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
