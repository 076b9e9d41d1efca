/*
 * Resolves the root view of an inflated layout to its binding object, resolves a layout tag string
 * back to its resource id, and names binding-field ids, all for the Android data binding library.
 * getDataBinder converts an R.layout id into a small dense index through
 * INTERNAL_LAYOUT_ID_LOOKUP. It picks one of two switch methods by that index, and the method
 * checks the root view's tag string before constructing the matching binding class. getLayoutId
 * runs the other way, from tag string to resource id, and convertBrIdToString turns a numeric
 * field id into its name; both read nested holder tables. Every table is static, filled once in
 * static initializers and only read afterwards, so the three layout tables and the switch cases
 * have to be edited together.
 */
package com.syletro.driverapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.databinding.ActivityFlowBindingImpl;
import com.syletro.driverapp.databinding.ActivityMainBindingImpl;
import com.syletro.driverapp.databinding.ActivityOtpBindingImpl;
import com.syletro.driverapp.databinding.ActivityReservationDetailBindingImpl;
import com.syletro.driverapp.databinding.ActivityReserveMapBindingImpl;
import com.syletro.driverapp.databinding.ActivityTechnicianReserveBindingImpl;
import com.syletro.driverapp.databinding.DialogBhrBindingImpl;
import com.syletro.driverapp.databinding.DialogDetectingLocationBindingImpl;
import com.syletro.driverapp.databinding.DialogMessageBindingImpl;
import com.syletro.driverapp.databinding.DialogPaymentsAddCcBindingImpl;
import com.syletro.driverapp.databinding.DialogReservationEventBindingImpl;
import com.syletro.driverapp.databinding.DialogSupportBindingImpl;
import com.syletro.driverapp.databinding.DialogTesterCodeBindingImpl;
import com.syletro.driverapp.databinding.DialogTogglesBindingImpl;
import com.syletro.driverapp.databinding.DialogToolbarMessageBindingImpl;
import com.syletro.driverapp.databinding.DialogUberFailBindingImpl;
import com.syletro.driverapp.databinding.DialogWelcomeBindingImpl;
import com.syletro.driverapp.databinding.FragmentAccountBindingImpl;
import com.syletro.driverapp.databinding.FragmentEditBindingImpl;
import com.syletro.driverapp.databinding.FragmentFormEmailVerifyBindingImpl;
import com.syletro.driverapp.databinding.FragmentFormLockdownBindingImpl;
import com.syletro.driverapp.databinding.FragmentFormLoginBindingImpl;
import com.syletro.driverapp.databinding.FragmentFormPaymentMethodBindingImpl;
import com.syletro.driverapp.databinding.FragmentFormPersonalInfoBindingImpl;
import com.syletro.driverapp.databinding.FragmentFormPhoneEntryBindingImpl;
import com.syletro.driverapp.databinding.FragmentFormPhoneVerifyBindingImpl;
import com.syletro.driverapp.databinding.FragmentFormReviewUserBindingImpl;
import com.syletro.driverapp.databinding.FragmentFormScanLauncherBindingImpl;
import com.syletro.driverapp.databinding.FragmentFormSignatureCaptureBindingImpl;
import com.syletro.driverapp.databinding.FragmentFormSignupBindingImpl;
import com.syletro.driverapp.databinding.FragmentFormTermsBindingImpl;
import com.syletro.driverapp.databinding.FragmentFormWebflowBindingImpl;
import com.syletro.driverapp.databinding.FragmentHomeBindingImpl;
import com.syletro.driverapp.databinding.FragmentLauncherBindingImpl;
import com.syletro.driverapp.databinding.FragmentOtpBindingImpl;
import com.syletro.driverapp.databinding.FragmentReservationHistoryBindingImpl;
import com.syletro.driverapp.databinding.FragmentReservationListBindingImpl;
import com.syletro.driverapp.databinding.FragmentReserveAvailabilityListBindingImpl;
import com.syletro.driverapp.databinding.FragmentReserveAvailabilityMapBindingImpl;
import com.syletro.driverapp.databinding.FragmentReserveConfirmBindingImpl;
import com.syletro.driverapp.databinding.FragmentReserveLocationSelectBindingImpl;
import com.syletro.driverapp.databinding.FragmentReserveScheduleBindingImpl;
import com.syletro.driverapp.databinding.FragmentTechnicianResultBindingImpl;
import com.syletro.driverapp.databinding.FragmentTechnicianSearchBindingImpl;
import com.syletro.driverapp.databinding.ViewAccountCardBindingImpl;
import com.syletro.driverapp.databinding.ViewAccountCardWalletBindingImpl;
import com.syletro.driverapp.databinding.ViewAccountLinkBindingImpl;
import com.syletro.driverapp.databinding.ViewActionButtonBindingImpl;
import com.syletro.driverapp.databinding.ViewBhrItemBindingImpl;
import com.syletro.driverapp.databinding.ViewCardListItemBindingImpl;
import com.syletro.driverapp.databinding.ViewDurationAdjustBindingImpl;
import com.syletro.driverapp.databinding.ViewFuelLevelBindingImpl;
import com.syletro.driverapp.databinding.ViewIntervalTimePickerBindingImpl;
import com.syletro.driverapp.databinding.ViewInvoiceBindingImpl;
import com.syletro.driverapp.databinding.ViewInvoiceCardBindingImpl;
import com.syletro.driverapp.databinding.ViewInvoiceItemBindingImpl;
import com.syletro.driverapp.databinding.ViewLoadingMoreBindingImpl;
import com.syletro.driverapp.databinding.ViewLockdownBindingImpl;
import com.syletro.driverapp.databinding.ViewOnboardingHeaderBindingImpl;
import com.syletro.driverapp.databinding.ViewQualificationBlockBindingImpl;
import com.syletro.driverapp.databinding.ViewReservationCardBindingImpl;
import com.syletro.driverapp.databinding.ViewReservationDetailBindingImpl;
import com.syletro.driverapp.databinding.ViewReservationTimeBindingImpl;
import com.syletro.driverapp.databinding.ViewScheduleCardBindingImpl;
import com.syletro.driverapp.databinding.ViewScheduleCardBlockBindingImpl;
import com.syletro.driverapp.databinding.ViewScheduleSelectorBindingImpl;
import com.syletro.driverapp.databinding.ViewServiceSelectBindingImpl;
import com.syletro.driverapp.databinding.ViewSupportItemBindingImpl;
import com.syletro.driverapp.databinding.ViewTechnicianReservationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every method reads static tables or builds fresh objects, so separate
 * instances of this mapper behave identically and share the same lookup data.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Dense internal indices start at 1 because SparseIntArray.get returns 0 for a key that was
   * never put, and getDataBinder treats 0 as a layout this mapper does not handle. The constants
   * run in alphabetical order of layout name. Inserting a layout in the middle therefore shifts
   * every later number and can push an index across the 50/51 boundary between the two switch
   * methods.
   */
  private static final int LAYOUT_ACTIVITYFLOW = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYOTP = 3;

  private static final int LAYOUT_ACTIVITYRESERVATIONDETAIL = 4;

  private static final int LAYOUT_ACTIVITYRESERVEMAP = 5;

  private static final int LAYOUT_ACTIVITYTECHNICIANRESERVE = 6;

  /**
   * Dialog layouts occupy indices 7 to 17. Like every index here, each one appears in
   * INTERNAL_LAYOUT_ID_LOOKUP and as a case label, and both must carry the same constant.
   */
  private static final int LAYOUT_DIALOGBHR = 7;

  private static final int LAYOUT_DIALOGDETECTINGLOCATION = 8;

  private static final int LAYOUT_DIALOGMESSAGE = 9;

  private static final int LAYOUT_DIALOGPAYMENTSADDCC = 10;

  private static final int LAYOUT_DIALOGRESERVATIONEVENT = 11;

  private static final int LAYOUT_DIALOGSUPPORT = 12;

  private static final int LAYOUT_DIALOGTESTERCODE = 13;

  private static final int LAYOUT_DIALOGTOGGLES = 14;

  private static final int LAYOUT_DIALOGTOOLBARMESSAGE = 15;

  private static final int LAYOUT_DIALOGUBERFAIL = 16;

  private static final int LAYOUT_DIALOGWELCOME = 17;

  /**
   * Fragment layouts occupy indices 18 to 44, all of which fall in the first block: (44 - 1) / 50
   * = 0, so their cases belong in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTACCOUNT = 18;

  private static final int LAYOUT_FRAGMENTEDIT = 19;

  private static final int LAYOUT_FRAGMENTFORMEMAILVERIFY = 20;

  private static final int LAYOUT_FRAGMENTFORMLOCKDOWN = 21;

  private static final int LAYOUT_FRAGMENTFORMLOGIN = 22;

  private static final int LAYOUT_FRAGMENTFORMPAYMENTMETHOD = 23;

  private static final int LAYOUT_FRAGMENTFORMPERSONALINFO = 24;

  private static final int LAYOUT_FRAGMENTFORMPHONEENTRY = 25;

  private static final int LAYOUT_FRAGMENTFORMPHONEVERIFY = 26;

  private static final int LAYOUT_FRAGMENTFORMREVIEWUSER = 27;

  private static final int LAYOUT_FRAGMENTFORMSCANLAUNCHER = 28;

  private static final int LAYOUT_FRAGMENTFORMSIGNATURECAPTURE = 29;

  private static final int LAYOUT_FRAGMENTFORMSIGNUP = 30;

  private static final int LAYOUT_FRAGMENTFORMTERMS = 31;

  private static final int LAYOUT_FRAGMENTFORMWEBFLOW = 32;

  private static final int LAYOUT_FRAGMENTHOME = 33;

  private static final int LAYOUT_FRAGMENTLAUNCHER = 34;

  private static final int LAYOUT_FRAGMENTOTP = 35;

  private static final int LAYOUT_FRAGMENTRESERVATIONHISTORY = 36;

  private static final int LAYOUT_FRAGMENTRESERVATIONLIST = 37;

  private static final int LAYOUT_FRAGMENTRESERVEAVAILABILITYLIST = 38;

  private static final int LAYOUT_FRAGMENTRESERVEAVAILABILITYMAP = 39;

  private static final int LAYOUT_FRAGMENTRESERVECONFIRM = 40;

  private static final int LAYOUT_FRAGMENTRESERVELOCATIONSELECT = 41;

  private static final int LAYOUT_FRAGMENTRESERVESCHEDULE = 42;

  private static final int LAYOUT_FRAGMENTTECHNICIANRESULT = 43;

  private static final int LAYOUT_FRAGMENTTECHNICIANSEARCH = 44;

  /**
   * View layouts occupy indices 45 to 69 and straddle the block boundary: 45 to 50 are handled by
   * internalGetViewDataBinding0, and 51 onward by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_VIEWACCOUNTCARD = 45;

  private static final int LAYOUT_VIEWACCOUNTCARDWALLET = 46;

  private static final int LAYOUT_VIEWACCOUNTLINK = 47;

  private static final int LAYOUT_VIEWACTIONBUTTON = 48;

  private static final int LAYOUT_VIEWBHRITEM = 49;

  /**
   * Index 50 is the last value routed to the first block, since (50 - 1) / 50 = 0; its case is the
   * final one in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_VIEWCARDLISTITEM = 50;

  /**
   * Index 51 opens the second block, since (51 - 1) / 50 = 1, so its case must live in
   * internalGetViewDataBinding1 and not in the first switch method.
   */
  private static final int LAYOUT_VIEWDURATIONADJUST = 51;

  private static final int LAYOUT_VIEWFUELLEVEL = 52;

  private static final int LAYOUT_VIEWINTERVALTIMEPICKER = 53;

  private static final int LAYOUT_VIEWINVOICE = 54;

  private static final int LAYOUT_VIEWINVOICECARD = 55;

  private static final int LAYOUT_VIEWINVOICEITEM = 56;

  private static final int LAYOUT_VIEWLOADINGMORE = 57;

  private static final int LAYOUT_VIEWLOCKDOWN = 58;

  private static final int LAYOUT_VIEWONBOARDINGHEADER = 59;

  private static final int LAYOUT_VIEWQUALIFICATIONBLOCK = 60;

  private static final int LAYOUT_VIEWRESERVATIONCARD = 61;

  private static final int LAYOUT_VIEWRESERVATIONDETAIL = 62;

  private static final int LAYOUT_VIEWRESERVATIONTIME = 63;

  private static final int LAYOUT_VIEWSCHEDULECARD = 64;

  private static final int LAYOUT_VIEWSCHEDULECARDBLOCK = 65;

  private static final int LAYOUT_VIEWSCHEDULESELECTOR = 66;

  private static final int LAYOUT_VIEWSERVICESELECT = 67;

  private static final int LAYOUT_VIEWSUPPORTITEM = 68;

  /**
   * Highest index in use. Values up to 100 would still route to internalGetViewDataBinding1. An
   * index of 101 would give (101 - 1) / 50 = 2, for which getDataBinder has no case, so it would
   * silently return null.
   */
  private static final int LAYOUT_VIEWTECHNICIANRESERVATION = 69;

  /**
   * Maps each R.layout resource id to its dense index. R.layout values are arbitrary resource ids,
   * so this table is what turns them into the small numbers the switch methods use. The capacity
   * of 69 matches the number of puts below, so the array does not have to grow while the static
   * block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(69);

  static {
    // Each put pairs one resource id with one index. A layout left out here is never bound by this
    // mapper even if its switch case exists, because getDataBinder sees 0 and returns null. If two
    // layouts shared an index, the second would reach the first one's case, fail its tag check and
    // throw IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flow, LAYOUT_ACTIVITYFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_otp, LAYOUT_ACTIVITYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reservation_detail, LAYOUT_ACTIVITYRESERVATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reserve_map, LAYOUT_ACTIVITYRESERVEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_technician_reserve, LAYOUT_ACTIVITYTECHNICIANRESERVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bhr, LAYOUT_DIALOGBHR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_detecting_location, LAYOUT_DIALOGDETECTINGLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_message, LAYOUT_DIALOGMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_payments_add_cc, LAYOUT_DIALOGPAYMENTSADDCC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reservation_event, LAYOUT_DIALOGRESERVATIONEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_support, LAYOUT_DIALOGSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tester_code, LAYOUT_DIALOGTESTERCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_toggles, LAYOUT_DIALOGTOGGLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_toolbar_message, LAYOUT_DIALOGTOOLBARMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_uber_fail, LAYOUT_DIALOGUBERFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_welcome, LAYOUT_DIALOGWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit, LAYOUT_FRAGMENTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_email_verify, LAYOUT_FRAGMENTFORMEMAILVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_lockdown, LAYOUT_FRAGMENTFORMLOCKDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_login, LAYOUT_FRAGMENTFORMLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_payment_method, LAYOUT_FRAGMENTFORMPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_personal_info, LAYOUT_FRAGMENTFORMPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_phone_entry, LAYOUT_FRAGMENTFORMPHONEENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_phone_verify, LAYOUT_FRAGMENTFORMPHONEVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_review_user, LAYOUT_FRAGMENTFORMREVIEWUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_scan_launcher, LAYOUT_FRAGMENTFORMSCANLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_signature_capture, LAYOUT_FRAGMENTFORMSIGNATURECAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_signup, LAYOUT_FRAGMENTFORMSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_terms, LAYOUT_FRAGMENTFORMTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_webflow, LAYOUT_FRAGMENTFORMWEBFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_launcher, LAYOUT_FRAGMENTLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_otp, LAYOUT_FRAGMENTOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reservation_history, LAYOUT_FRAGMENTRESERVATIONHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reservation_list, LAYOUT_FRAGMENTRESERVATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reserve_availability_list, LAYOUT_FRAGMENTRESERVEAVAILABILITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reserve_availability_map, LAYOUT_FRAGMENTRESERVEAVAILABILITYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reserve_confirm, LAYOUT_FRAGMENTRESERVECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reserve_location_select, LAYOUT_FRAGMENTRESERVELOCATIONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reserve_schedule, LAYOUT_FRAGMENTRESERVESCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_technician_result, LAYOUT_FRAGMENTTECHNICIANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_technician_search, LAYOUT_FRAGMENTTECHNICIANSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_account_card, LAYOUT_VIEWACCOUNTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_account_card_wallet, LAYOUT_VIEWACCOUNTCARDWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_account_link, LAYOUT_VIEWACCOUNTLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_action_button, LAYOUT_VIEWACTIONBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_bhr_item, LAYOUT_VIEWBHRITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_card_list_item, LAYOUT_VIEWCARDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_duration_adjust, LAYOUT_VIEWDURATIONADJUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_fuel_level, LAYOUT_VIEWFUELLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_interval_time_picker, LAYOUT_VIEWINTERVALTIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_invoice, LAYOUT_VIEWINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_invoice_card, LAYOUT_VIEWINVOICECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_invoice_item, LAYOUT_VIEWINVOICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_loading_more, LAYOUT_VIEWLOADINGMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lockdown, LAYOUT_VIEWLOCKDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_onboarding_header, LAYOUT_VIEWONBOARDINGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_qualification_block, LAYOUT_VIEWQUALIFICATIONBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_reservation_card, LAYOUT_VIEWRESERVATIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_reservation_detail, LAYOUT_VIEWRESERVATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_reservation_time, LAYOUT_VIEWRESERVATIONTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_schedule_card, LAYOUT_VIEWSCHEDULECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_schedule_card_block, LAYOUT_VIEWSCHEDULECARDBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_schedule_selector, LAYOUT_VIEWSCHEDULESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_service_select, LAYOUT_VIEWSERVICESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_support_item, LAYOUT_VIEWSUPPORTITEM);
    // Last of the 69 entries. Adding a layout takes a new constant, a put here, a case in the
    // switch method chosen by (index - 1) / 50, and a key in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_technician_reservation, LAYOUT_VIEWTECHNICIANRESERVATION);
  }

  /**
   * Builds the binding for a layout inflated with a single root view. Example: for
   * R.layout.view_fuel_level the lookup gives 52, and (52 - 1) / 50 = 1 selects
   * internalGetViewDataBinding1. That method checks the tag is "layout/view_fuel_level_0" before
   * constructing ViewFuelLevelBindingImpl. Unknown layout ids give null rather than an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never put comes back as 0, which the next test rejects; any positive result
    // is one of the constants 1 to 69.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper, so roots of other
      // layouts never reach the tag checks and never throw here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root carries no tag cannot be matched against the expected string.
        // It fails here with a RuntimeException instead of returning null, which would look the
        // same as an unknown layout.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split across the helper methods in blocks of 50
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Only block indices 0 and 1 have cases. Any other value leaves the switch and falls through
      // to the null return below without a tag check.
      switch(methodIndex) {
        case 0: {
          // Block 0 covers indices 1 to 50, each of which has a case in this helper, so a tag
          // mismatch rather than null is the only failure from here.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Block 1 covers indices 51 to 100, of which 51 to 69 are in use.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP and for block indices without
    // a case; the helper results are returned directly above.
    return null;
  }

  /**
   * Handles a layout inflated as several top-level views. A null or empty array gives null. For a
   * known layout it requires the first view to carry a tag and throws otherwise. In every path
   * that does not throw, it returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard comes first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the tags of the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id, through InnerLayoutIdLookup.
   * It returns 0, the null resource id on Android, for a null tag or for any string that is not
   * exactly one of the keys there, so callers can treat 0 as not found.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before touching InnerLayoutIdLookup means a null tag never triggers initialization
    // of that holder class.
    if (tag == null) {
      return 0;
    }
    // The first access here initializes InnerLayoutIdLookup and fills its map. A null Integer
    // means the tag is not one this mapper knows.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only for a found value, so a missing tag yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding-field id through InnerBrLookup. Ids 0 to 23 are known: 23 gives "viewModel"
   * and 0 gives "_all". Any other id, including a negative one, gives null because SparseArray.get
   * returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here initializes InnerBrLookup, which is not loaded together with the outer
    // class.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of two library modules used alongside this one: the data binding base
   * adapters and the signature pad library. A new list holding new mapper instances is built on
   * every call, and the initial capacity of 2 matches the two adds, so the list never grows.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.gcacace.signaturepad.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles indices 1 to 50, with exactly one case per index. Each case accepts one literal tag
   * string and otherwise throws IllegalArgumentException naming the layout and the tag actually
   * received. The trailing null is only reachable for an index without a case, which getDataBinder
   * does not pass for this range.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The LAYOUT_ constants are compile-time int constants, which is what lets them serve as case
    // labels; a non-final field could not.
    switch(internalId) {
      case  LAYOUT_ACTIVITYFLOW: {
        // Calling equals on the literal tolerates any tag type: a non-String tag such as an
        // Integer just compares false and leads to the throw below, without a ClassCastException.
        if ("layout/activity_flow_0".equals(tag)) {
          // The DataBindingComponent is passed through unchanged, and the view handed over is the
          // same root whose tag was just checked.
          return new ActivityFlowBindingImpl(component, view);
        }
        // Reached when the root's tag names another layout, for example "layout/activity_main_0"
        // arriving for activity_flow. Including the received tag in the message shows what the
        // root actually carried.
        throw new IllegalArgumentException("The tag for activity_flow is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTP: {
        if ("layout/activity_otp_0".equals(tag)) {
          return new ActivityOtpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_otp is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESERVATIONDETAIL: {
        if ("layout/activity_reservation_detail_0".equals(tag)) {
          return new ActivityReservationDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reservation_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESERVEMAP: {
        if ("layout/activity_reserve_map_0".equals(tag)) {
          return new ActivityReserveMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reserve_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTECHNICIANRESERVE: {
        if ("layout/activity_technician_reserve_0".equals(tag)) {
          return new ActivityTechnicianReserveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_technician_reserve is invalid. Received: " + tag);
      }
      // Dialog cases, indices 7 to 17, follow the same check-then-construct-or-throw pattern as
      // the activity cases above.
      case  LAYOUT_DIALOGBHR: {
        if ("layout/dialog_bhr_0".equals(tag)) {
          return new DialogBhrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bhr is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDETECTINGLOCATION: {
        if ("layout/dialog_detecting_location_0".equals(tag)) {
          return new DialogDetectingLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_detecting_location is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMESSAGE: {
        if ("layout/dialog_message_0".equals(tag)) {
          return new DialogMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_message is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPAYMENTSADDCC: {
        if ("layout/dialog_payments_add_cc_0".equals(tag)) {
          return new DialogPaymentsAddCcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_payments_add_cc is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRESERVATIONEVENT: {
        if ("layout/dialog_reservation_event_0".equals(tag)) {
          return new DialogReservationEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reservation_event is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSUPPORT: {
        if ("layout/dialog_support_0".equals(tag)) {
          return new DialogSupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_support is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTESTERCODE: {
        if ("layout/dialog_tester_code_0".equals(tag)) {
          return new DialogTesterCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tester_code is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTOGGLES: {
        if ("layout/dialog_toggles_0".equals(tag)) {
          return new DialogTogglesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_toggles is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTOOLBARMESSAGE: {
        if ("layout/dialog_toolbar_message_0".equals(tag)) {
          return new DialogToolbarMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_toolbar_message is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUBERFAIL: {
        if ("layout/dialog_uber_fail_0".equals(tag)) {
          return new DialogUberFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_uber_fail is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWELCOME: {
        if ("layout/dialog_welcome_0".equals(tag)) {
          return new DialogWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_welcome is invalid. Received: " + tag);
      }
      // Fragment cases, indices 18 to 44; each tag literal must stay identical to the matching key
      // in InnerLayoutIdLookup so that getLayoutId and this check agree.
      case  LAYOUT_FRAGMENTACCOUNT: {
        if ("layout/fragment_account_0".equals(tag)) {
          return new FragmentAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDIT: {
        if ("layout/fragment_edit_0".equals(tag)) {
          return new FragmentEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMEMAILVERIFY: {
        if ("layout/fragment_form_email_verify_0".equals(tag)) {
          return new FragmentFormEmailVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_email_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMLOCKDOWN: {
        if ("layout/fragment_form_lockdown_0".equals(tag)) {
          return new FragmentFormLockdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_lockdown is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMLOGIN: {
        if ("layout/fragment_form_login_0".equals(tag)) {
          return new FragmentFormLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMPAYMENTMETHOD: {
        if ("layout/fragment_form_payment_method_0".equals(tag)) {
          return new FragmentFormPaymentMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_payment_method is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMPERSONALINFO: {
        if ("layout/fragment_form_personal_info_0".equals(tag)) {
          return new FragmentFormPersonalInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_personal_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMPHONEENTRY: {
        if ("layout/fragment_form_phone_entry_0".equals(tag)) {
          return new FragmentFormPhoneEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_phone_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMPHONEVERIFY: {
        if ("layout/fragment_form_phone_verify_0".equals(tag)) {
          return new FragmentFormPhoneVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_phone_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMREVIEWUSER: {
        if ("layout/fragment_form_review_user_0".equals(tag)) {
          return new FragmentFormReviewUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_review_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMSCANLAUNCHER: {
        if ("layout/fragment_form_scan_launcher_0".equals(tag)) {
          return new FragmentFormScanLauncherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_scan_launcher is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMSIGNATURECAPTURE: {
        if ("layout/fragment_form_signature_capture_0".equals(tag)) {
          return new FragmentFormSignatureCaptureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_signature_capture is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMSIGNUP: {
        if ("layout/fragment_form_signup_0".equals(tag)) {
          return new FragmentFormSignupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_signup is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMTERMS: {
        if ("layout/fragment_form_terms_0".equals(tag)) {
          return new FragmentFormTermsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_terms is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMWEBFLOW: {
        if ("layout/fragment_form_webflow_0".equals(tag)) {
          return new FragmentFormWebflowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_webflow is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLAUNCHER: {
        if ("layout/fragment_launcher_0".equals(tag)) {
          return new FragmentLauncherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_launcher is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTP: {
        if ("layout/fragment_otp_0".equals(tag)) {
          return new FragmentOtpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_otp is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESERVATIONHISTORY: {
        if ("layout/fragment_reservation_history_0".equals(tag)) {
          return new FragmentReservationHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reservation_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESERVATIONLIST: {
        if ("layout/fragment_reservation_list_0".equals(tag)) {
          return new FragmentReservationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reservation_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESERVEAVAILABILITYLIST: {
        if ("layout/fragment_reserve_availability_list_0".equals(tag)) {
          return new FragmentReserveAvailabilityListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reserve_availability_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESERVEAVAILABILITYMAP: {
        if ("layout/fragment_reserve_availability_map_0".equals(tag)) {
          return new FragmentReserveAvailabilityMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reserve_availability_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESERVECONFIRM: {
        if ("layout/fragment_reserve_confirm_0".equals(tag)) {
          return new FragmentReserveConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reserve_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESERVELOCATIONSELECT: {
        if ("layout/fragment_reserve_location_select_0".equals(tag)) {
          return new FragmentReserveLocationSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reserve_location_select is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESERVESCHEDULE: {
        if ("layout/fragment_reserve_schedule_0".equals(tag)) {
          return new FragmentReserveScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reserve_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTECHNICIANRESULT: {
        if ("layout/fragment_technician_result_0".equals(tag)) {
          return new FragmentTechnicianResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_technician_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTECHNICIANSEARCH: {
        if ("layout/fragment_technician_search_0".equals(tag)) {
          return new FragmentTechnicianSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_technician_search is invalid. Received: " + tag);
      }
      // View cases in this block stop at index 50; later view layouts are handled by the second
      // switch method.
      case  LAYOUT_VIEWACCOUNTCARD: {
        if ("layout/view_account_card_0".equals(tag)) {
          return new ViewAccountCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_account_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACCOUNTCARDWALLET: {
        if ("layout/view_account_card_wallet_0".equals(tag)) {
          return new ViewAccountCardWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_account_card_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACCOUNTLINK: {
        if ("layout/view_account_link_0".equals(tag)) {
          return new ViewAccountLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_account_link is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACTIONBUTTON: {
        if ("layout/view_action_button_0".equals(tag)) {
          return new ViewActionButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_action_button is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBHRITEM: {
        if ("layout/view_bhr_item_0".equals(tag)) {
          return new ViewBhrItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_bhr_item is invalid. Received: " + tag);
      }
      // Last case of this method, index 50. A case added here for 51 or above would never run,
      // because getDataBinder sends those indices to internalGetViewDataBinding1.
      case  LAYOUT_VIEWCARDLISTITEM: {
        if ("layout/view_card_list_item_0".equals(tag)) {
          return new ViewCardListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_card_list_item is invalid. Received: " + tag);
      }
    }
    // Only reached for an index this switch lacks, such as 0 or a value above 50.
    return null;
  }

  /**
   * Handles indices 51 to 69 with the same tag-check and exception pattern as
   * internalGetViewDataBinding0. Indices up to 100 can still be added here before getDataBinder
   * would need a third block and a third helper method.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // First case of the second block: index 51 gives (51 - 1) / 50 = 1, which is why
      // view_duration_adjust is handled here and not in the first method.
      case  LAYOUT_VIEWDURATIONADJUST: {
        if ("layout/view_duration_adjust_0".equals(tag)) {
          return new ViewDurationAdjustBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_duration_adjust is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFUELLEVEL: {
        if ("layout/view_fuel_level_0".equals(tag)) {
          return new ViewFuelLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fuel_level is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINTERVALTIMEPICKER: {
        if ("layout/view_interval_time_picker_0".equals(tag)) {
          return new ViewIntervalTimePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_interval_time_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINVOICE: {
        if ("layout/view_invoice_0".equals(tag)) {
          return new ViewInvoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINVOICECARD: {
        if ("layout/view_invoice_card_0".equals(tag)) {
          return new ViewInvoiceCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_invoice_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINVOICEITEM: {
        if ("layout/view_invoice_item_0".equals(tag)) {
          return new ViewInvoiceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_invoice_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOADINGMORE: {
        if ("layout/view_loading_more_0".equals(tag)) {
          return new ViewLoadingMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loading_more is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOCKDOWN: {
        if ("layout/view_lockdown_0".equals(tag)) {
          return new ViewLockdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_lockdown is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWONBOARDINGHEADER: {
        if ("layout/view_onboarding_header_0".equals(tag)) {
          return new ViewOnboardingHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_onboarding_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWQUALIFICATIONBLOCK: {
        if ("layout/view_qualification_block_0".equals(tag)) {
          return new ViewQualificationBlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_qualification_block is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRESERVATIONCARD: {
        if ("layout/view_reservation_card_0".equals(tag)) {
          return new ViewReservationCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_reservation_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRESERVATIONDETAIL: {
        if ("layout/view_reservation_detail_0".equals(tag)) {
          return new ViewReservationDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_reservation_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRESERVATIONTIME: {
        if ("layout/view_reservation_time_0".equals(tag)) {
          return new ViewReservationTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_reservation_time is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSCHEDULECARD: {
        if ("layout/view_schedule_card_0".equals(tag)) {
          return new ViewScheduleCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_schedule_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSCHEDULECARDBLOCK: {
        if ("layout/view_schedule_card_block_0".equals(tag)) {
          return new ViewScheduleCardBlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_schedule_card_block is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSCHEDULESELECTOR: {
        if ("layout/view_schedule_selector_0".equals(tag)) {
          return new ViewScheduleSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_schedule_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSERVICESELECT: {
        if ("layout/view_service_select_0".equals(tag)) {
          return new ViewServiceSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_service_select is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSUPPORTITEM: {
        if ("layout/view_support_item_0".equals(tag)) {
          return new ViewSupportItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_support_item is invalid. Received: " + tag);
      }
      // Highest case, index 69, matching the last entries of INTERNAL_LAYOUT_ID_LOOKUP and
      // InnerLayoutIdLookup.
      case  LAYOUT_VIEWTECHNICIANRESERVATION: {
        if ("layout/view_technician_reservation_0".equals(tag)) {
          return new ViewTechnicianReservationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_technician_reservation is invalid. Received: " + tag);
      }
    }
    // Reached for indices 70 to 100, which getDataBinder routes here but which no layout currently
    // uses.
    return null;
  }

  /**
   * Holder for binding-field names, keyed by the ids convertBrIdToString receives. As a nested
   * static class it is initialized on first use of sKeys, not when the outer mapper class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 24 matches the 24 entries, ids 0 through 23, so the array does not grow
     * during the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(24);

    static {
      // Id 0 holds "_all"; the names after it run in alphabetical order with consecutive ids 1 to
      // 23, and each id maps to exactly one name.
      sKeys.put(0, "_all");
      sKeys.put(1, "adding");
      sKeys.put(2, "availabilityDistance");
      sKeys.put(3, "available");
      sKeys.put(4, "cardExpiration");
      sKeys.put(5, "cardHolder");
      sKeys.put(6, "cardNumber");
      sKeys.put(7, "compactTimers");
      sKeys.put(8, "cvv");
      sKeys.put(9, "dialog");
      sKeys.put(10, "displayData");
      sKeys.put(11, "firstLoading");
      sKeys.put(12, "fullDate");
      sKeys.put(13, "isAvailabilty");
      sKeys.put(14, "isExactMatch");
      sKeys.put(15, "isHistory");
      sKeys.put(16, "isPaymentCardSupported");
      sKeys.put(17, "listener");
      sKeys.put(18, "message");
      sKeys.put(19, "reservation");
      sKeys.put(20, "timeDiff");
      sKeys.put(21, "title");
      sKeys.put(22, "vehicle");
      // Highest id, 23; any larger id has no entry and convertBrIdToString returns null for it.
      sKeys.put(23, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-resource map read by getLayoutId, initialized on first access. Its keys
   * are the same strings the switch cases compare against, so a tag accepted by getDataBinder also
   * resolves here as long as both places are edited together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap treats 69 as an initial capacity and rounds it up to a table of 128 slots. Its 0.75
     * load-factor threshold is then 96, which exceeds the 69 entries, so filling the map never
     * resizes it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(69);

    static {
      // Each value is the same R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to an index.
      // Example: "layout/activity_flow_0" gives R.layout.activity_flow, which maps to 1 and
      // reaches the first case of internalGetViewDataBinding0, the one that accepts this very tag.
      sKeys.put("layout/activity_flow_0", R.layout.activity_flow);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_otp_0", R.layout.activity_otp);
      sKeys.put("layout/activity_reservation_detail_0", R.layout.activity_reservation_detail);
      sKeys.put("layout/activity_reserve_map_0", R.layout.activity_reserve_map);
      sKeys.put("layout/activity_technician_reserve_0", R.layout.activity_technician_reserve);
      sKeys.put("layout/dialog_bhr_0", R.layout.dialog_bhr);
      sKeys.put("layout/dialog_detecting_location_0", R.layout.dialog_detecting_location);
      sKeys.put("layout/dialog_message_0", R.layout.dialog_message);
      sKeys.put("layout/dialog_payments_add_cc_0", R.layout.dialog_payments_add_cc);
      sKeys.put("layout/dialog_reservation_event_0", R.layout.dialog_reservation_event);
      sKeys.put("layout/dialog_support_0", R.layout.dialog_support);
      sKeys.put("layout/dialog_tester_code_0", R.layout.dialog_tester_code);
      sKeys.put("layout/dialog_toggles_0", R.layout.dialog_toggles);
      sKeys.put("layout/dialog_toolbar_message_0", R.layout.dialog_toolbar_message);
      sKeys.put("layout/dialog_uber_fail_0", R.layout.dialog_uber_fail);
      sKeys.put("layout/dialog_welcome_0", R.layout.dialog_welcome);
      sKeys.put("layout/fragment_account_0", R.layout.fragment_account);
      sKeys.put("layout/fragment_edit_0", R.layout.fragment_edit);
      sKeys.put("layout/fragment_form_email_verify_0", R.layout.fragment_form_email_verify);
      sKeys.put("layout/fragment_form_lockdown_0", R.layout.fragment_form_lockdown);
      sKeys.put("layout/fragment_form_login_0", R.layout.fragment_form_login);
      sKeys.put("layout/fragment_form_payment_method_0", R.layout.fragment_form_payment_method);
      sKeys.put("layout/fragment_form_personal_info_0", R.layout.fragment_form_personal_info);
      sKeys.put("layout/fragment_form_phone_entry_0", R.layout.fragment_form_phone_entry);
      sKeys.put("layout/fragment_form_phone_verify_0", R.layout.fragment_form_phone_verify);
      sKeys.put("layout/fragment_form_review_user_0", R.layout.fragment_form_review_user);
      sKeys.put("layout/fragment_form_scan_launcher_0", R.layout.fragment_form_scan_launcher);
      sKeys.put("layout/fragment_form_signature_capture_0", R.layout.fragment_form_signature_capture);
      sKeys.put("layout/fragment_form_signup_0", R.layout.fragment_form_signup);
      sKeys.put("layout/fragment_form_terms_0", R.layout.fragment_form_terms);
      sKeys.put("layout/fragment_form_webflow_0", R.layout.fragment_form_webflow);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_launcher_0", R.layout.fragment_launcher);
      sKeys.put("layout/fragment_otp_0", R.layout.fragment_otp);
      sKeys.put("layout/fragment_reservation_history_0", R.layout.fragment_reservation_history);
      sKeys.put("layout/fragment_reservation_list_0", R.layout.fragment_reservation_list);
      sKeys.put("layout/fragment_reserve_availability_list_0", R.layout.fragment_reserve_availability_list);
      sKeys.put("layout/fragment_reserve_availability_map_0", R.layout.fragment_reserve_availability_map);
      sKeys.put("layout/fragment_reserve_confirm_0", R.layout.fragment_reserve_confirm);
      sKeys.put("layout/fragment_reserve_location_select_0", R.layout.fragment_reserve_location_select);
      sKeys.put("layout/fragment_reserve_schedule_0", R.layout.fragment_reserve_schedule);
      sKeys.put("layout/fragment_technician_result_0", R.layout.fragment_technician_result);
      sKeys.put("layout/fragment_technician_search_0", R.layout.fragment_technician_search);
      sKeys.put("layout/view_account_card_0", R.layout.view_account_card);
      sKeys.put("layout/view_account_card_wallet_0", R.layout.view_account_card_wallet);
      sKeys.put("layout/view_account_link_0", R.layout.view_account_link);
      sKeys.put("layout/view_action_button_0", R.layout.view_action_button);
      sKeys.put("layout/view_bhr_item_0", R.layout.view_bhr_item);
      sKeys.put("layout/view_card_list_item_0", R.layout.view_card_list_item);
      sKeys.put("layout/view_duration_adjust_0", R.layout.view_duration_adjust);
      sKeys.put("layout/view_fuel_level_0", R.layout.view_fuel_level);
      sKeys.put("layout/view_interval_time_picker_0", R.layout.view_interval_time_picker);
      sKeys.put("layout/view_invoice_0", R.layout.view_invoice);
      sKeys.put("layout/view_invoice_card_0", R.layout.view_invoice_card);
      sKeys.put("layout/view_invoice_item_0", R.layout.view_invoice_item);
      sKeys.put("layout/view_loading_more_0", R.layout.view_loading_more);
      sKeys.put("layout/view_lockdown_0", R.layout.view_lockdown);
      sKeys.put("layout/view_onboarding_header_0", R.layout.view_onboarding_header);
      sKeys.put("layout/view_qualification_block_0", R.layout.view_qualification_block);
      sKeys.put("layout/view_reservation_card_0", R.layout.view_reservation_card);
      sKeys.put("layout/view_reservation_detail_0", R.layout.view_reservation_detail);
      sKeys.put("layout/view_reservation_time_0", R.layout.view_reservation_time);
      sKeys.put("layout/view_schedule_card_0", R.layout.view_schedule_card);
      sKeys.put("layout/view_schedule_card_block_0", R.layout.view_schedule_card_block);
      sKeys.put("layout/view_schedule_selector_0", R.layout.view_schedule_selector);
      sKeys.put("layout/view_service_select_0", R.layout.view_service_select);
      sKeys.put("layout/view_support_item_0", R.layout.view_support_item);
      // Last of 69 keys, matching the last put in INTERNAL_LAYOUT_ID_LOOKUP and the last case of
      // internalGetViewDataBinding1; a key added without those two would resolve to an id that
      // getDataBinder then ignores.
      sKeys.put("layout/view_technician_reservation_0", R.layout.view_technician_reservation);
    }
  }
}
