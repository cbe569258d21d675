/*
 * Gives typed access to the fragment_product layout: buy, redeem and back Buttons plus a ListView,
 * all under a LinearLayout root. bind checks btnBuy, btnRedeem, productBtnBack and productListView
 * in that order and builds the binding only when all four exist, so no field of a binding is ever
 * null. The first absent id is reported in a NullPointerException.
 */
package work.bigbrain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import work.bigbrain.R;

public final class FragmentProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final Button btnRedeem;

  @NonNull
  public final Button productBtnBack;

  @NonNull
  public final ListView productListView;

  private FragmentProductBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuy,
      @NonNull Button btnRedeem, @NonNull Button productBtnBack,
      @NonNull ListView productListView) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnRedeem = btnRedeem;
    this.productBtnBack = productBtnBack;
    this.productListView = productListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching; layout_ attributes on the root then have no parent to
    // apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnBuy;
      // The result is cast to Button on assignment, so a view of an unrelated class under btnBuy
      // throws ClassCastException instead of the missing-id error.
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btnRedeem;
      Button btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.productBtnBack;
      Button productBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (productBtnBack == null) {
        break missingId;
      }

      id = R.id.productListView;
      ListView productListView = ViewBindings.findChildViewById(rootView, id);
      if (productListView == null) {
        break missingId;
      }

      return new FragmentProductBinding((LinearLayout) rootView, btnBuy, btnRedeem,
          productBtnBack, productListView);
    }
    // Runs only after a break; id still holds the lookup that failed, and getResourceName gives
    // its full name, for example one ending in id/productListView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
