/*
 * Holds final references to the history screen's images, title, empty-state and toolbar layouts,
 * RecyclerView, TabLayout and ViewPager2, plus two fields that alias existing views. The static
 * inflate method lets callers build the binding from the fragment_history layout through
 * DataBindingUtil without naming the generated subclass.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import renmeto.photochat.askai.chatbot.heyphoto.praiseme.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentHistoryBinding extends ViewDataBinding {
  /**
   * A compile-time constant, so any code reading it has 0 inlined and won't see a change until it
   * too is recompiled.
   */
  public static final int initialTab = 0;

  public final ImageView backImage;

  public final ImageView clearImage;

  public final ConstraintLayout emptyLayout;

  public final ImageView filterImage;

  public final TextView titleText;

  public final RecyclerView historyList;

  public final TabLayout tabLayout;

  public final ConstraintLayout toolbarLayout;

  public final ViewPager2 historyPager;

  /** The two ways to look at the history: by function (the tabs and pager) and by time (the list). */
  public final View byFunctionView;

  public final View byTimeView;

  public FragmentHistoryBinding(DataBindingComponent _bindingComponent,
      View _root, ImageView backImage,
      ImageView clearImage, ConstraintLayout emptyLayout,
      ImageView filterImage, TextView titleText, RecyclerView historyList,
      TabLayout tabLayout, ConstraintLayout toolbarLayout,
      ViewPager2 historyPager) {
    super(_bindingComponent, _root, 0);
    this.backImage = backImage;
    this.clearImage = clearImage;
    this.emptyLayout = emptyLayout;
    this.filterImage = filterImage;
    this.titleText = titleText;
    this.historyList = historyList;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.historyPager = historyPager;
    // These are aliases, not copies: byFunctionView is the same object as toolbarLayout and
    // byTimeView the same as historyList, so a visibility change through either name shows through
    // the other.
    this.byFunctionView = toolbarLayout;
    this.byTimeView = historyList;
  }

  /**
   * DataBindingUtil.inflate returns the generated binding for fragment_history typed as this
   * class; with attachToRoot false, the inflated view takes its layout params from root but is not
   * added to it.
   */
  public static FragmentHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_history, root, attachToRoot);
  }
}
