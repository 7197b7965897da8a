/*
 * Turns an inflated layout's root view into its generated binding object, chosen by the layout
 * resource id. A static lookup first maps each of ten layout ids to a local index from 1 to 10.
 * getDataBinder then checks that the root view's tag names the expected layout variant. For the
 * main, photo selection, splash and subscribe layouts it gathers child views through Views.map,
 * builds the binding, stores it on the root under BINDING_TAG_ID and calls invalidateAll, while
 * the other six layouts get a bare constructor call. Layout ids outside the lookup yield null, and
 * collectDependencies adds the library's base adapters mapper as the single dependency.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.ArrayList;
import java.util.List;

import renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding.AcitivityPermissionsBindingImpl;
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding.AcitivitySettingsBindingImpl;
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding.ActivityCharSelectorBindingImpl;
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding.ActivityChatBindingImpl;
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding.ActivityMainBindingImpl;
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding.ActivityPhotoSelectionBindingImpl;
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding.ActivitySplashBindingImpl;
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding.ActivitySubscribeBindingImpl;
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding.FragmentHistoryBindingImpl;
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding.FragmentHomeBindingImpl;

/**
 * Maps the app's layout ids to their generated data binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so in
   * getDataBinder a 0 means the id is not one of these ten layouts.
   */
  private static final int LAYOUT_ACITIVITYPERMISSIONS = 1;
  private static final int LAYOUT_ACITIVITYSETTINGS = 2;
  private static final int LAYOUT_ACTIVITYCHARSELECTOR = 3;
  private static final int LAYOUT_ACTIVITYCHAT = 4;
  private static final int LAYOUT_ACTIVITYMAIN = 5;
  private static final int LAYOUT_ACTIVITYPHOTOSELECTION = 6;
  private static final int LAYOUT_ACTIVITYSPLASH = 7;
  private static final int LAYOUT_ACTIVITYSUBSCRIBE = 8;
  private static final int LAYOUT_FRAGMENTHISTORY = 9;
  private static final int LAYOUT_FRAGMENTHOME = 10;
  // View tag id under which a root view keeps its binding.
  private static final int BINDING_TAG_ID = R.id.dataBinding;
  /**
   * Filled once by the static block when the class loads, and both getDataBinder overloads only
   * read it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);
  static {
    // Each put pairs an R.layout resource id with its local index. A repeated resource id would
    // silently replace the earlier index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acitivity_permissions, LAYOUT_ACITIVITYPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acitivity_settings, LAYOUT_ACITIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_char_selector, LAYOUT_ACTIVITYCHARSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_selection, LAYOUT_ACTIVITYPHOTOSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscribe, LAYOUT_ACTIVITYSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
  }

  /**
   * Builds the binding for a single root view. For example, R.layout.activity_splash looks up to
   * 7, and the root's tag must equal "layout/activity_splash_0" before the splash branch runs. Any
   * other tag value there throws IllegalArgumentException, and the message shows the tag that was
   * received.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 skips every check and falls through to return null without reading the view's
    // tag at all.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is read before the switch, so a known layout whose root has no tag fails here with
      // RuntimeException rather than in its own branch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default case. Every value the lookup can produce, 1 to 10, has a branch, and
      // each branch either returns a binding or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACITIVITYPERMISSIONS: {
          // Only the _0 variant is accepted. Because equals is called on the string literal, a tag
          // of another type simply fails the match and reaches the throw.
          if("layout/acitivity_permissions_0".equals(tag)) {
            // Here, as for settings, char selector, chat, history and home, the binding's own
            // constructor does all the work. Only the four multi-view layouts are put together
            // inside this mapper.
            return new AcitivityPermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acitivity_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACITIVITYSETTINGS: {
          if("layout/acitivity_settings_0".equals(tag)) {
            return new AcitivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acitivity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHARSELECTOR: {
          if("layout/activity_char_selector_0".equals(tag)) {
            return new ActivityCharSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_char_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHAT: {
          if("layout/activity_chat_0".equals(tag)) {
            return new ActivityChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            // A count of 3 sizes the array for slots 0 to 2, and viewIdToIndex gives each child id
            // its slot. The root's tag ends in _0, so the root lands in slot 0, which is why
            // bindings[0] is cast to ConstraintLayout.
            Object[] bindings = Views.map(component, view, 3, ActivityMainBindingImpl.viewIdToIndex);
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[2];
            BottomNavigationView bottomNavigation = (BottomNavigationView) bindings[1];
            ActivityMainBindingImpl binding = new ActivityMainBindingImpl(component, view, rootLayout, bottomNavigation);
            // dirtyFlags is -1 (all bits set) until construction finishes, then it is reset to 1
            // before invalidateAll() runs.
            binding.dirtyFlags = -1L;
            binding.container.setTag(null);
            // The binding is stored under the keyed tag BINDING_TAG_ID, which is separate from the
            // plain tag read at the top of this method.
            view.setTag(BINDING_TAG_ID, binding);
            // The write happens while holding the binding's monitor, so code that reads dirtyFlags
            // under the same lock sees the whole 64-bit value.
            synchronized (binding) {
              binding.dirtyFlags = 1L;
            }
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOSELECTION: {
          if("layout/activity_photo_selection_0".equals(tag)) {
            // There are six slots here, 0 to 5, with the root in slot 0. Each cast must match the
            // view type stored at that index, or a ClassCastException is thrown.
            Object[] bindings = Views.map(component, view, 6, ActivityPhotoSelectionBindingImpl.viewIdToIndex);
            ImageView image2 = (ImageView) bindings[2];
            LinearLayout linear5 = (LinearLayout) bindings[5];
            ImageView image1 = (ImageView) bindings[1];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            LinearLayout linear4 = (LinearLayout) bindings[4];
            TextView text3 = (TextView) bindings[3];
            ActivityPhotoSelectionBindingImpl binding = new ActivityPhotoSelectionBindingImpl(component, view,
                image2, linear5, rootLayout, linear4, text3);
            // This branch runs the same sequence as the main layout. It sets the flags to -1,
            // clears the root layout's plain tag, attaches the binding, resets the flags to 1
            // under the lock and then calls invalidateAll.
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(BINDING_TAG_ID, binding);
            synchronized (binding) {
              binding.dirtyFlags = 1L;
            }
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_photo_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            // This layout also uses six slots, but only lottie3 and the root layout from them are
            // handed to the binding's constructor.
            Object[] bindings = Views.map(component, view, 6, ActivitySplashBindingImpl.viewIdToIndex);
            TextView text5 = (TextView) bindings[5];
            ImageView image1 = (ImageView) bindings[1];
            LottieAnimationView lottie2 = (LottieAnimationView) bindings[2];
            LottieAnimationView lottie3 = (LottieAnimationView) bindings[3];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            ProgressBar progressBar = (ProgressBar) bindings[4];
            ActivitySplashBindingImpl binding = new ActivitySplashBindingImpl(component, view, lottie3, rootLayout);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(BINDING_TAG_ID, binding);
            synchronized (binding) {
              binding.dirtyFlags = 1L;
            }
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIBE: {
          if("layout/activity_subscribe_0".equals(tag)) {
            // A count of 24 covers indices 0 to 23. Adding an id index means raising this count as
            // well.
            Object[] bindings = Views.map(component, view, 24, ActivitySubscribeBindingImpl.viewIdToIndex);
            // The casts follow the slot numbers from viewIdToIndex, not the order of these lines,
            // so changing a view's type in the layout means changing the cast at its index.
            TextView text3 = (TextView) bindings[3];
            ImageView image1 = (ImageView) bindings[1];
            ImageView image20 = (ImageView) bindings[20];
            TextView text15 = (TextView) bindings[15];
            SpringDotsIndicator dotsIndicator = (SpringDotsIndicator) bindings[4];
            LinearLayout linear17 = (LinearLayout) bindings[17];
            TextView text18 = (TextView) bindings[18];
            ConstraintLayout constraint19 = (ConstraintLayout) bindings[19];
            TextView text21 = (TextView) bindings[21];
            LinearLayout linear11 = (LinearLayout) bindings[11];
            TextView text14 = (TextView) bindings[14];
            RelativeLayout relative9 = (RelativeLayout) bindings[9];
            TextView text13 = (TextView) bindings[13];
            TextView text12 = (TextView) bindings[12];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            // The plan card, which the try-again panel (constraint19) takes the place of.
            ConstraintLayout planCard = (ConstraintLayout) bindings[23];
            TextView text22 = (TextView) bindings[22];
            LinearLayout linear5 = (LinearLayout) bindings[5];
            TextView text16 = (TextView) bindings[16];
            TextView text10 = (TextView) bindings[10];
            ViewPager viewPager = (ViewPager) bindings[2];
            LinearLayout linear6 = (LinearLayout) bindings[6];
            TextView text8 = (TextView) bindings[8];
            TextView text7 = (TextView) bindings[7];
            // The constructor takes its views in a fixed positional order that differs from the
            // slot numbers. For example, planCard from slot 23 comes right after text12 from slot
            // 12, so the arguments must be kept in step with ActivitySubscribeBindingImpl's
            // parameter list.
            ActivitySubscribeBindingImpl binding = new ActivitySubscribeBindingImpl(component, view, text3,
                image1, image20, text15, dotsIndicator, linear17, text18, constraint19, linear11, text14, text13,
                text12, planCard, text22, linear5, text10, viewPager, linear6, text8, text7);
            binding.dirtyFlags = -1L;
            // The rootLayout is bindings[0], the root view itself, so its plain tag is cleared.
            // Calling getDataBinder again on the same view with this layout id would then throw
            // "view must have a tag".
            rootLayout.setTag(null);
            view.setTag(BINDING_TAG_ID, binding);
            synchronized (binding) {
              binding.dirtyFlags = 1L;
            }
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_subscribe is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if("layout/fragment_history_0".equals(tag)) {
            return new FragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the lookup gives 0, because every case in the switch returns or
    // throws.
    return null;
  }

  /**
   * This overload is for layouts inflated into more than one root view. Only views[0]'s tag is
   * checked, and no layout here is built from an array, so a known id with a tagged first view
   * still returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before the lookup, so views[0] is never read out of bounds.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Reaches ViewDataBinding's protected mapBindings, which collects a layout's views by id.
   */
  private abstract static class Views extends ViewDataBinding {
    /**
     * The class is abstract and its constructor private, so no instance is created, and only the
     * static map is used.
     */
    private Views() {
      super((Object) null, null, 0);
    }

    /**
     * Null is passed for the includes argument, so no included layouts are resolved. The count
     * must exceed the largest index in viewIds, or the mapping writes past the end of the array.
     */
    static Object[] map(DataBindingComponent component, View root, int count, SparseIntArray viewIds) {
      return mapBindings(component, root, count, null, viewIds);
    }
  }

  /**
   * Each call builds a new single-element list, so callers get a fresh list they can change
   * without affecting later calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
