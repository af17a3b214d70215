/*
 * Maps Android layout resource IDs and root-view tags to binding classes for 27 layouts, and maps
 * tag strings back to layout IDs. A caller passes a resource ID, and the static
 * INTERNAL_LAYOUT_ID_LOOKUP table turns it into a local number from 1 to 27. A switch on that
 * number checks the root view's tag and constructs the matching binding. getLayoutId goes the
 * other way through InnerLayoutIdLookup, and convertBrIdToString names variable IDs through
 * InnerBrLookup. The constants, both lookup tables and the switch cases must be kept in step: each
 * layout needs a constant, an entry in each table and a case.
 */
package com.meta.onekeyboost;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.optimize.clean.onekeyboost.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import binding.AllFileReadPermissionDialogBinding;
import binding.NoobGuideDisplayBinding;
import binding.NoobGuideAppItemBinding;
import binding.AshRemovalActivityBinding;
import app.binding.DialogTitleContentBinding;
import app.binding.IconTitleContentDialogBinding;
import app.binding.CloseTitleContentBinding;
import app.binding.TitleContentBinding2;
import binding.ResultFunAdItemBinding;
import app.binding.ShadowFrameBinding;
import app.binding.TitleActionBinding;
import app.binding.CloseDialogBinding;
import app.binding.LottieOverlayBinding;
import app.binding.ActionCardBinding;
import app.binding.LottieBannerBinding;
import app.binding.SettingActivityBinding;
import app.binding.BatteryInfoBinding;
import app.binding.IncludedBinding;
import app.binding.VideoItemBinding;
import app.binding.TitleStatusBinding;
import app.binding.CenterContentBinding;
import app.binding.ItemBatteryBinding;
import app.binding.SwitchItemBinding;
import binding.BoosterFunItemBinding;
import binding.SettingTotalBinding;
import binding.MainFuncItemBinding;
import binding.TikTokVideoItemBinding;

/**
 * Every table here is static and filled once by a static initializer when the class loads, so all
 * instances share the same mappings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, which lets
   * getDataBinder read 0 as "not one of these layouts". Each constant from 1 to 27 must stay
   * unique and have its own case in the single-view switch.
   */
  private static final int LAYOUT_ACTIVITYASHREMOVAL = 1;

  private static final int LAYOUT_ACTIVITYSETTING = 2;

  private static final int LAYOUT_ACTIVITYTIKTOKCLEAN = 3;

  private static final int LAYOUT_ACTIVITYWIDGET = 4;

  private static final int LAYOUT_ADAPTERSETTINGNORMAL = 5;

  private static final int LAYOUT_ADAPTERSETTINGTOTAL = 6;

  private static final int LAYOUT_ADAPTERTIKTOKVIDEOITEM = 7;

  private static final int LAYOUT_DIALOGALLFILEREADPERMISSIONLAYOUT = 8;

  private static final int LAYOUT_DIALOGBACKINTERCEPT = 9;

  private static final int LAYOUT_DIALOGEXITINTERCEPT = 10;

  private static final int LAYOUT_DIALOGNOTIFICATIONCHANGE = 11;

  private static final int LAYOUT_DIALOGNOTIFICATIONONGOING = 12;

  private static final int LAYOUT_DIALOGPROGRESS = 13;

  private static final int LAYOUT_DIALOGSDPERMISSION = 14;

  private static final int LAYOUT_FRAGMENTBATTERYOPTIMIZATION = 15;

  private static final int LAYOUT_FRAGMENTNOOBGUIDEDISPLAY = 16;

  private static final int LAYOUT_FRAGMENTTIKTOKSCAN = 17;

  private static final int LAYOUT_FRAGMENTTITTOKCLEAN = 18;

  private static final int LAYOUT_FRAGMENTTITTOKDISPLAY = 19;

  private static final int LAYOUT_ITEMBOOSTERFUNLAYOUT = 20;

  private static final int LAYOUT_ITEMMAINFUNCLAYOUT = 21;

  private static final int LAYOUT_ITEMNOOBGUIDEAPPLAYOUT = 22;

  private static final int LAYOUT_RESULTFUNADITEMLAYOUT = 23;

  private static final int LAYOUT_RESULTFUNBACKITEMLAYOUT = 24;

  private static final int LAYOUT_RESULTFUNLISTITEMLAYOUT = 25;

  private static final int LAYOUT_VIEWGARBAGECLEANSCANITEM = 26;

  private static final int LAYOUT_VIEWMANAGERBUBBLELAYOUT = 27;

  /**
   * Both getDataBinder overloads read this table first, so a layout missing here yields null from
   * them even when its tag is listed in InnerLayoutIdLookup. The initial capacity of 27 matches
   * the entries below, and the array grows if more are put.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Each put pairs a resource ID with its local constant; if the same resource ID were put
    // twice, only the later constant would be kept.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ash_removal, LAYOUT_ACTIVITYASHREMOVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tik_tok_clean, LAYOUT_ACTIVITYTIKTOKCLEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_widget, LAYOUT_ACTIVITYWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_setting_normal, LAYOUT_ADAPTERSETTINGNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_setting_total, LAYOUT_ADAPTERSETTINGTOTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_tik_tok_video_item, LAYOUT_ADAPTERTIKTOKVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_all_file_read_permission_layout, LAYOUT_DIALOGALLFILEREADPERMISSIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_back_intercept, LAYOUT_DIALOGBACKINTERCEPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exit_intercept, LAYOUT_DIALOGEXITINTERCEPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notification_change, LAYOUT_DIALOGNOTIFICATIONCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notification_ongoing, LAYOUT_DIALOGNOTIFICATIONONGOING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progress, LAYOUT_DIALOGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sd_permission, LAYOUT_DIALOGSDPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_battery_optimization, LAYOUT_FRAGMENTBATTERYOPTIMIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_noob_guide_display, LAYOUT_FRAGMENTNOOBGUIDEDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tik_tok_scan, LAYOUT_FRAGMENTTIKTOKSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tit_tok_clean, LAYOUT_FRAGMENTTITTOKCLEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tit_tok_display, LAYOUT_FRAGMENTTITTOKDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_booster_fun_layout, LAYOUT_ITEMBOOSTERFUNLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_func_layout, LAYOUT_ITEMMAINFUNCLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_noob_guide_app_layout, LAYOUT_ITEMNOOBGUIDEAPPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.result_fun_ad_item_layout, LAYOUT_RESULTFUNADITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.result_fun_back_item_layout, LAYOUT_RESULTFUNBACKITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.result_fun_list_item_layout, LAYOUT_RESULTFUNLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_garbage_clean_scan_item, LAYOUT_VIEWGARBAGECLEANSCANITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_manager_bubble_layout, LAYOUT_VIEWMANAGERBUBBLELAYOUT);
  }

  /**
   * Lists the one mapper this mapper depends on, the base adapters mapper from androidx data
   * binding; a new list of capacity 1 is built on every call.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with one root view. Example: R.layout.dialog_progress looks up
   * 13, so case LAYOUT_DIALOGPROGRESS runs. A root view tagged "layout/dialog_progress_0" returns
   * a ShadowFrameBinding, and any other tag throws IllegalArgumentException.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId gives 0 here, which skips the whole block and returns null instead
    // of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is checked; child views are not inspected here.
      final Object tag = view.getTag();
      // For a known layout, an untagged root is an error, not a "no binding" null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with exactly one expected string ending in _0. Calling equals
      // on the literal means a tag that is not a String simply fails the match and reaches the
      // throw, which reports the tag's text.
      switch(localizedLayoutId) {
        // Each case returns the binding class paired with that layout, and the class name need not
        // echo the layout name; for example, activity_tik_tok_clean yields TitleStatusBinding.
        case  LAYOUT_ACTIVITYASHREMOVAL: {
          if ("layout/activity_ash_removal_0".equals(tag)) {
            return new AshRemovalActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ash_removal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new SettingActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIKTOKCLEAN: {
          if ("layout/activity_tik_tok_clean_0".equals(tag)) {
            return new TitleStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tik_tok_clean is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIDGET: {
          if ("layout/activity_widget_0".equals(tag)) {
            return new ItemBatteryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSETTINGNORMAL: {
          if ("layout/adapter_setting_normal_0".equals(tag)) {
            return new SwitchItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_setting_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSETTINGTOTAL: {
          if ("layout/adapter_setting_total_0".equals(tag)) {
            return new SettingTotalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_setting_total is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTIKTOKVIDEOITEM: {
          if ("layout/adapter_tik_tok_video_item_0".equals(tag)) {
            return new TikTokVideoItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_tik_tok_video_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGALLFILEREADPERMISSIONLAYOUT: {
          if ("layout/dialog_all_file_read_permission_layout_0".equals(tag)) {
            return new AllFileReadPermissionDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_all_file_read_permission_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBACKINTERCEPT: {
          if ("layout/dialog_back_intercept_0".equals(tag)) {
            return new DialogTitleContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_back_intercept is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXITINTERCEPT: {
          if ("layout/dialog_exit_intercept_0".equals(tag)) {
            return new IconTitleContentDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exit_intercept is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTIFICATIONCHANGE: {
          if ("layout/dialog_notification_change_0".equals(tag)) {
            return new CloseTitleContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notification_change is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTIFICATIONONGOING: {
          if ("layout/dialog_notification_ongoing_0".equals(tag)) {
            return new TitleContentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notification_ongoing is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROGRESS: {
          if ("layout/dialog_progress_0".equals(tag)) {
            return new ShadowFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSDPERMISSION: {
          if ("layout/dialog_sd_permission_0".equals(tag)) {
            return new CloseDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sd_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBATTERYOPTIMIZATION: {
          if ("layout/fragment_battery_optimization_0".equals(tag)) {
            return new BatteryInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_battery_optimization is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOOBGUIDEDISPLAY: {
          if ("layout/fragment_noob_guide_display_0".equals(tag)) {
            return new NoobGuideDisplayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_noob_guide_display is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIKTOKSCAN: {
          if ("layout/fragment_tik_tok_scan_0".equals(tag)) {
            return new LottieOverlayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tik_tok_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTITTOKCLEAN: {
          if ("layout/fragment_tit_tok_clean_0".equals(tag)) {
            return new LottieBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tit_tok_clean is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTITTOKDISPLAY: {
          if ("layout/fragment_tit_tok_display_0".equals(tag)) {
            return new VideoItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tit_tok_display is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOOSTERFUNLAYOUT: {
          if ("layout/item_booster_fun_layout_0".equals(tag)) {
            return new BoosterFunItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_booster_fun_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINFUNCLAYOUT: {
          if ("layout/item_main_func_layout_0".equals(tag)) {
            return new MainFuncItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_func_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOOBGUIDEAPPLAYOUT: {
          if ("layout/item_noob_guide_app_layout_0".equals(tag)) {
            return new NoobGuideAppItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_noob_guide_app_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RESULTFUNADITEMLAYOUT: {
          if ("layout/result_fun_ad_item_layout_0".equals(tag)) {
            return new ResultFunAdItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for result_fun_ad_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RESULTFUNBACKITEMLAYOUT: {
          if ("layout/result_fun_back_item_layout_0".equals(tag)) {
            return new TitleActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for result_fun_back_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RESULTFUNLISTITEMLAYOUT: {
          if ("layout/result_fun_list_item_layout_0".equals(tag)) {
            return new ActionCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for result_fun_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGARBAGECLEANSCANITEM: {
          if ("layout/view_garbage_clean_scan_item_0".equals(tag)) {
            // This binding's constructor takes an array of root views, so the single view is
            // wrapped in a one-element array. The View[] overload below calls the same constructor
            // with the caller's array.
            return new IncludedBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_garbage_clean_scan_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMANAGERBUBBLELAYOUT: {
          if ("layout/view_manager_bubble_layout_0".equals(tag)) {
            return new CenterContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_manager_bubble_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout IDs absent from INTERNAL_LAYOUT_ID_LOOKUP, since each number from 1
    // to 27 has a case that either returns or throws.
    return null;
  }

  /**
   * Reverse lookup from a tag to a resource ID. Example: "layout/activity_setting_0" returns
   * R.layout.activity_setting, and passing that into getDataBinder gives local number 2 and a
   * SettingActivityBinding.
   */
  @Override
  public final int getLayoutId(String tag) {
    // Null and unknown tags both return 0, the same "no layout" value that the SparseIntArray
    // lookup uses.
    if (tag == null) {
      return 0;
    }
    // The HashMap returns null for an unlisted tag; the next line turns that into 0 rather than
    // unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Multi-root variant that builds one binding from several root views and reads the tag only from
   * the first of them.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always within
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-to-local table as the single-view overload, so unregistered IDs again
    // fall through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only view_garbage_clean_scan_item has a case here. Any other registered layout skips the
      // switch and returns null, even when its tag is valid.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWGARBAGECLEANSCANITEM: {
          if ("layout/view_garbage_clean_scan_item_0".equals(tag)) {
            // The whole caller array goes to the constructor, so all root views take part, not
            // just the first.
            return new IncludedBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_garbage_clean_scan_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Turns a variable ID into its name through InnerBrLookup. IDs other than 0 and 1 give null,
   * because SparseArray.get returns null for missing keys.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the two variable-ID names; the keys are the integer IDs and the values are the strings
   * returned by convertBrIdToString.
   */
  public static final class InnerBrLookup {
    /**
     * Capacity 2 matches the two entries put in the static block.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  /**
   * Tag-to-resource table used by getLayoutId. Each key wraps a layout file name as
   * "layout/<name>_0", the same strings that the getDataBinder cases compare, so a changed tag
   * must be edited in both places.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * The HashMap starts sized for 27 entries and grows if more are added.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      sKeys.put("layout/activity_ash_removal_0", R.layout.activity_ash_removal);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_tik_tok_clean_0", R.layout.activity_tik_tok_clean);
      sKeys.put("layout/activity_widget_0", R.layout.activity_widget);
      sKeys.put("layout/adapter_setting_normal_0", R.layout.adapter_setting_normal);
      sKeys.put("layout/adapter_setting_total_0", R.layout.adapter_setting_total);
      sKeys.put("layout/adapter_tik_tok_video_item_0", R.layout.adapter_tik_tok_video_item);
      sKeys.put("layout/dialog_all_file_read_permission_layout_0", R.layout.dialog_all_file_read_permission_layout);
      sKeys.put("layout/dialog_back_intercept_0", R.layout.dialog_back_intercept);
      sKeys.put("layout/dialog_exit_intercept_0", R.layout.dialog_exit_intercept);
      sKeys.put("layout/dialog_notification_change_0", R.layout.dialog_notification_change);
      sKeys.put("layout/dialog_notification_ongoing_0", R.layout.dialog_notification_ongoing);
      sKeys.put("layout/dialog_progress_0", R.layout.dialog_progress);
      sKeys.put("layout/dialog_sd_permission_0", R.layout.dialog_sd_permission);
      sKeys.put("layout/fragment_battery_optimization_0", R.layout.fragment_battery_optimization);
      sKeys.put("layout/fragment_noob_guide_display_0", R.layout.fragment_noob_guide_display);
      sKeys.put("layout/fragment_tik_tok_scan_0", R.layout.fragment_tik_tok_scan);
      sKeys.put("layout/fragment_tit_tok_clean_0", R.layout.fragment_tit_tok_clean);
      sKeys.put("layout/fragment_tit_tok_display_0", R.layout.fragment_tit_tok_display);
      sKeys.put("layout/item_booster_fun_layout_0", R.layout.item_booster_fun_layout);
      sKeys.put("layout/item_main_func_layout_0", R.layout.item_main_func_layout);
      sKeys.put("layout/item_noob_guide_app_layout_0", R.layout.item_noob_guide_app_layout);
      sKeys.put("layout/result_fun_ad_item_layout_0", R.layout.result_fun_ad_item_layout);
      sKeys.put("layout/result_fun_back_item_layout_0", R.layout.result_fun_back_item_layout);
      sKeys.put("layout/result_fun_list_item_layout_0", R.layout.result_fun_list_item_layout);
      sKeys.put("layout/view_garbage_clean_scan_item_0", R.layout.view_garbage_clean_scan_item);
      sKeys.put("layout/view_manager_bubble_layout_0", R.layout.view_manager_bubble_layout);
    }
  }
}
