/*
 * Holds direct references to the views of the font-size dialog layout so callers can reach them
 * without repeated lookups. An instance comes only from inflate or bind. inflate builds the view
 * tree from R.layout.dialog_font_size and hands its root to bind. bind looks up every required
 * child by id and passes them all to the private constructor. Each reference is final and set
 * once, so a binding stays tied to the single tree it was built from; inflating again yields a new
 * tree and a new binding.
 */
package com.fenvinia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvinia.news.R;

public final class DialogFontSizeBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that type; getRoot
   * returns it as is.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout RCRelativeLayout2;

  @NonNull
  public final RelativeLayout RCRelativeLayout3;

  @NonNull
  public final RelativeLayout RCRelativeLayout4;

  @NonNull
  public final RelativeLayout RCRelativeLayout5;

  @NonNull
  public final RelativeLayout dialogRc;

  @NonNull
  public final SeekBar seekBar3;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final View view22;

  @NonNull
  public final View view23;

  @NonNull
  public final View view24;

  @NonNull
  public final View view25;

  private DialogFontSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout RCRelativeLayout2, @NonNull RelativeLayout RCRelativeLayout3,
      @NonNull RelativeLayout RCRelativeLayout4, @NonNull RelativeLayout RCRelativeLayout5,
      @NonNull RelativeLayout dialogRc, @NonNull SeekBar seekBar3, @NonNull TextView textView28,
      @NonNull TextView textView29, @NonNull TextView textView31, @NonNull TextView textView32,
      @NonNull TextView textView33, @NonNull View view22, @NonNull View view23,
      @NonNull View view24, @NonNull View view25) {
    this.rootView = rootView;
    this.RCRelativeLayout2 = RCRelativeLayout2;
    this.RCRelativeLayout3 = RCRelativeLayout3;
    this.RCRelativeLayout4 = RCRelativeLayout4;
    this.RCRelativeLayout5 = RCRelativeLayout5;
    this.dialogRc = dialogRc;
    this.seekBar3 = seekBar3;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.view22 = view22;
    this.view23 = view23;
    this.view24 = view24;
    this.view25 = view25;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means LayoutInflater cannot resolve the root's layout_ attributes
   * against a container; use the three-argument form when the target parent is known.
   */
  @NonNull
  public static DialogFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout params suited to it are built, but attach is false here.
    // inflate with attach true would return the parent instead of the layout root, and bind needs
    // the root.
    View root = inflater.inflate(R.layout.dialog_font_size, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFontSizeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order inside this labeled block. The first null result breaks out
    // past the constructor call, leaving id set to the id that failed. For example, if the four
    // RCRelativeLayout views and dialogRc are found but seekBar3 is not, id ends as R.id.seekBar3
    // and the exception names that view; later views are never searched.
    missingId: {
      id = R.id.RCRelativeLayout2;
      // findChildViewById searches the views beneath rootView, so the root's own id is never
      // matched here.
      RelativeLayout RCRelativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (RCRelativeLayout2 == null) {
        break missingId;
      }

      id = R.id.RCRelativeLayout3;
      RelativeLayout RCRelativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (RCRelativeLayout3 == null) {
        break missingId;
      }

      id = R.id.RCRelativeLayout4;
      RelativeLayout RCRelativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (RCRelativeLayout4 == null) {
        break missingId;
      }

      id = R.id.RCRelativeLayout5;
      RelativeLayout RCRelativeLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (RCRelativeLayout5 == null) {
        break missingId;
      }

      id = R.id.dialog_rc;
      RelativeLayout dialogRc = ViewBindings.findChildViewById(rootView, id);
      if (dialogRc == null) {
        break missingId;
      }

      id = R.id.seekBar3;
      SeekBar seekBar3 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar3 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.view22;
      View view22 = ViewBindings.findChildViewById(rootView, id);
      if (view22 == null) {
        break missingId;
      }

      id = R.id.view23;
      View view23 = ViewBindings.findChildViewById(rootView, id);
      if (view23 == null) {
        break missingId;
      }

      id = R.id.view24;
      View view24 = ViewBindings.findChildViewById(rootView, id);
      if (view24 == null) {
        break missingId;
      }

      id = R.id.view25;
      View view25 = ViewBindings.findChildViewById(rootView, id);
      if (view25 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException even though every lookup succeeded.
      return new DialogFontSizeBinding((ConstraintLayout) rootView, RCRelativeLayout2,
          RCRelativeLayout3, RCRelativeLayout4, RCRelativeLayout5, dialogRc, seekBar3, textView28,
          textView29, textView31, textView32, textView33, view22, view23, view24, view25);
    }
    // getResourceName turns the numeric id into its package-qualified name so the message is
    // readable; it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
