/*
 * Binds one row of the list_item_product layout: a radio button for selection and a text view for
 * the product, under a RelativeLayout root. A row is made either with inflate or by calling bind
 * on an inflated view, and either way bind checks both children before returning.
 */
package work.bigbrain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import work.bigbrain.R;

public final class ListItemProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton rbSelectProduct;

  @NonNull
  public final TextView tvProduct;

  private ListItemProductBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton rbSelectProduct, @NonNull TextView tvProduct) {
    this.rootView = rootView;
    this.rbSelectProduct = rbSelectProduct;
    this.tvProduct = tvProduct;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout parameters here; the root is attached afterwards
    // only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // rbSelectProduct is searched before tvProduct, so a row lacking both reports
      // rbSelectProduct.
      id = R.id.rbSelectProduct;
      RadioButton rbSelectProduct = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectProduct == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      // The cast requires the row's root to be a RelativeLayout.
      return new ListItemProductBinding((RelativeLayout) rootView, rbSelectProduct, tvProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
