/*
 * Turns an Android layout resource id, plus the root view inflated from that layout, into the data
 * binding object for it, for the androidx data binding framework. A static SparseIntArray first
 * converts each R.layout id this class knows into a local constant from 1 to 73, and getDataBinder
 * switches on that constant. Inside a case, the root view's tag picks the binding class; the tag
 * is a string naming the resource folder and the layout, so portrait and landscape files of one
 * layout can get different classes. A layout id not in the table yields null, while a known layout
 * with a missing or unexpected tag throws. collectDependencies returns mappers from androidx and
 * from eleven other packages.
 */
package com.zalririx.androidkit;

import app.ui.binding.AccountManagementItemBindingImpl;
import app.ui.binding.TicketTravelersBindingImpl2;
import app.ui.binding.AccountSettingsBinding;
import app.ui.binding.ActionButtonBindingImpl;
import app.ui.binding.ActivityMainBindingImpl;
import app.ui.binding.ActivityPermissionRequestBinding;
import app.ui.binding.MessageCardBindingImpl;
import app.ui.binding.ActivityPermissionRequestBindingImpl;
import app.ui.binding.CheckInStepBindingImpl;
import app.ui.binding.CheckoutProgressBinding;
import app.ui.binding.CheckoutProgressBindingV2;
import app.ui.binding.CountryItemBindingImpl;
import app.ui.binding.CountrySelectBindingImpl;
import app.ui.binding.CreditHistoryBinding2;
import app.ui.binding.CreditItemBinding;
import app.ui.binding.DayTimeDetailsBinding;
import app.ui.binding.ExperimentActivationBinding;
import app.ui.binding.FragmentHistoryBindingImpl;
import app.ui.binding.FragmentJourneyBindingImpl;
import app.ui.binding.JourneyDetailsBinding2;
import app.ui.binding.JourneyDetailsBinding3;
import app.ui.binding.JourneyFeedbackBinding2;
import app.ui.binding.JourneyHistoryBinding;
import app.ui.binding.JourneyItemBindingImpl;
import app.ui.binding.JourneyPriceInfoBindingImpl;
import app.ui.binding.JourneyStartBinding;
import app.ui.binding.JourneyStationEndBinding;
import app.ui.binding.JourneyStationIntermediateBinding;
import app.ui.binding.JourneyStepCheckOutBindingImpl;
import app.ui.binding.LabelItemBinding;
import app.ui.binding.LabelItemBinding2;
import app.ui.binding.LabelSubtitleToggleBindingImpl;
import app.ui.binding.LegalDocumentsAcceptanceBinding;
import app.ui.binding.LoadingIndicatorBindingImpl;
import app.ui.binding.LocationPermissionBinding2;
import app.ui.binding.MainScreenBinding;
import app.ui.binding.NoLocationBinding;
import app.ui.binding.NotificationSettingsBindingImpl;
import app.ui.binding.PaymentMethodDetailsBinding2;
import app.ui.binding.PaymentMethodItemBindingImpl;
import app.ui.binding.PaymentMethodListBinding;
import app.ui.binding.PaymentProfileTagBinding;
import app.ui.binding.PaymentSettingsBindingImpl;
import app.ui.binding.PhoneNumberBinding2;
import app.ui.binding.PinNumberBinding;
import app.ui.binding.PriceItemBinding2;
import app.ui.binding.PromoCodeFragmentBinding2;
import app.ui.binding.RadioButtonItemBinding;
import app.ui.binding.RegionDetailsBindingImpl;
import app.ui.binding.RegionListBindingImpl;
import app.ui.binding.RegionSettingsBindingImpl;
import app.ui.binding.RootedDeviceBindingImpl;
import app.ui.binding.SectionBindingImpl;
import app.ui.binding.StateDravaTraBinding;
import app.ui.binding.StationListBinding;
import app.ui.binding.TextTagItemBinding;
import app.ui.binding.TicketDetailsBinding;
import app.ui.binding.TicketDetailsLayoutBinding;
import app.ui.binding.TicketFakeBinding;
import app.ui.binding.SelvaFenAutomaticStopBinding;
import app.ui.binding.SelvaFenBinding2;
import app.ui.binding.TicketsBindingImpl;
import app.ui.binding.TransactionBatchBindingImpl;
import app.ui.binding.TransactionCorrectionItemBindingImpl;
import app.ui.binding.TransactionDetailBinding;
import app.ui.binding.TransactionHistoryBinding;
import app.ui.binding.PaymentProfileBindingImpl;
import app.ui.binding.TransactionJourneyItemBinding;
import app.ui.binding.TransactionSummaryItemBinding;
import app.ui.binding.TransactionVoucherItemBinding;
import app.ui.binding.TravelSettingsBinding;
import app.ui.binding.TravellerSettingsBinding;
import app.ui.binding.UserDetailsBinding;
import app.ui.binding.WebviewFragmentBinding;
import app.ui.binding.WelcomeLandingBinding;
import app.ui.binding.ItemButtonBinding;
import app.ui.binding.SingleTextBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance fields, and every method reads only its arguments and the static table. Separate
 * instances therefore behave the same, and constructing one costs nothing beyond the one-time
 * class initialisation that fills the table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 73 in the alphabetical order of the layout names. They must stay
   * distinct and above 0, because getDataBinder reads a 0 from the lookup as "not handled here".
   * Adding a layout takes three matching edits: a new constant, a put in the static block, and a
   * case in the switch.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_COMMENTTEXTITEM = 2;

  private static final int LAYOUT_COMPONENTACCOUNTMANAGEMENT = 3;

  /**
   * component_free_rides is served by an ItemButtonBinding. The class built need not share the
   * layout's name; only this constant ties the resource id to the right case.
   */
  private static final int LAYOUT_COMPONENTFREERIDES = 4;

  private static final int LAYOUT_COMPONENTITEMPRICE = 5;

  private static final int LAYOUT_COMPONENTJOURNEYBOUND = 6;

  private static final int LAYOUT_COMPONENTJOURNEYDETAILS = 7;

  private static final int LAYOUT_COMPONENTJOURNEYFEEDBACK = 8;

  private static final int LAYOUT_COMPONENTJOURNEYREPORTISSUE = 9;

  private static final int LAYOUT_COMPONENTJOURNEYSTATIONS = 10;

  private static final int LAYOUT_COMPONENTLEGALDOCUMENTS = 11;

  private static final int LAYOUT_COMPONENTMESSAGECARD = 12;

  private static final int LAYOUT_COMPONENTNOTIFICATIONSETTINGS = 13;

  private static final int LAYOUT_COMPONENTPAYMENTSETTINGS = 14;

  private static final int LAYOUT_COMPONENTPROMOCODE = 15;

  private static final int LAYOUT_COMPONENTREGIONSETTINGS = 16;

  private static final int LAYOUT_COMPONENTSUMMARYPRICE = 17;

  private static final int LAYOUT_COMPONENTTICKETSETTINGS = 18;

  private static final int LAYOUT_COMPONENTTRAVELERSETTINGS = 19;

  private static final int LAYOUT_COMPONENTUSERDETAILS = 20;

  private static final int LAYOUT_CREDITHISTORYLISTITEM = 21;

  private static final int LAYOUT_FRAGMENTACCOUNTSETTINGS = 22;

  private static final int LAYOUT_FRAGMENTACTIVATIONCODE = 23;

  private static final int LAYOUT_FRAGMENTACTIVITYPERMISSIONREQUEST = 24;

  private static final int LAYOUT_FRAGMENTCOUNTRYCODESELECTION = 25;

  private static final int LAYOUT_FRAGMENTCREDITHISTORY = 26;

  private static final int LAYOUT_FRAGMENTHISTORY = 27;

  private static final int LAYOUT_FRAGMENTJOURNEY = 28;

  private static final int LAYOUT_FRAGMENTJOURNEYHISTORY = 29;

  private static final int LAYOUT_FRAGMENTLOCATIONPERMISSIONDENIED = 30;

  private static final int LAYOUT_FRAGMENTLOCATIONPERMISSIONREQUEST = 31;

  private static final int LAYOUT_FRAGMENTMOBILENUMBER = 32;

  private static final int LAYOUT_FRAGMENTPAYMENTMETHODDETAILS = 33;

  private static final int LAYOUT_FRAGMENTPAYMENTPROFILES = 34;

  private static final int LAYOUT_FRAGMENTPINNUMBERSETTINGS = 35;

  private static final int LAYOUT_FRAGMENTREGIONDETAILS = 36;

  private static final int LAYOUT_FRAGMENTREGIONLIST = 37;

  private static final int LAYOUT_FRAGMENTROOTEDDEVICE = 38;

  private static final int LAYOUT_FRAGMENTSTATIONLIST = 39;

  /**
   * fragment_ticket exists in a portrait folder and a landscape folder under one resource id. This
   * single constant covers both, and the view tag decides between TicketsBindingImpl and
   * TicketDetailsBinding.
   */
  private static final int LAYOUT_FRAGMENTTICKET = 40;

  private static final int LAYOUT_FRAGMENTTICKETSETTINGS = 41;

  private static final int LAYOUT_FRAGMENTTRANSACTION = 42;

  private static final int LAYOUT_FRAGMENTTRANSACTIONDETAIL = 43;

  /**
   * fragment_travel also has two folders behind one id. The tag picks MainScreenBinding for
   * landscape and TravelSettingsBinding for portrait.
   */
  private static final int LAYOUT_FRAGMENTTRAVEL = 44;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 45;

  private static final int LAYOUT_FRAGMENTWELCOME = 46;

  private static final int LAYOUT_ITEMACTIVEPAYMENTPROFILESECTIONFOOTER = 47;

  private static final int LAYOUT_ITEMCOUNTRY = 48;

  private static final int LAYOUT_ITEMJOURNEYSTATIONCHECKIN = 49;

  private static final int LAYOUT_ITEMJOURNEYSTATIONCHECKOUT = 50;

  private static final int LAYOUT_ITEMJOURNEYSTATIONINTERMEDIATE = 51;

  private static final int LAYOUT_ITEMJOURNEYSTATIONPTEND = 52;

  private static final int LAYOUT_ITEMJOURNEYSTATIONPTSTART = 53;

  private static final int LAYOUT_ITEMLABELACTION = 54;

  private static final int LAYOUT_ITEMLABELSUBTITLETOGGLE = 55;

  private static final int LAYOUT_ITEMPAYMENTMETHOD = 56;

  private static final int LAYOUT_ITEMSELECTORBUTTONWITHSUBTITLE = 57;

  private static final int LAYOUT_ITEMTICKETSETTINGSAUTOMATICSTOP = 58;

  private static final int LAYOUT_JOURNEYLISTITEM = 59;

  private static final int LAYOUT_LISTPROGRESSFOOTER = 60;

  /**
   * post_journey_state_checkout is the third layout with a landscape variant. Its tag chooses
   * between CheckoutProgressBindingV2 and CheckoutProgressBinding.
   */
  private static final int LAYOUT_POSTJOURNEYSTATECHECKOUT = 61;

  /**
   * state_not_ready is the only layout with a case in both getDataBinder overloads, so it can be
   * bound from a single root view or from an array of roots.
   */
  private static final int LAYOUT_STATENOTREADY = 62;

  private static final int LAYOUT_STATETRACKINGIDLE = 63;

  private static final int LAYOUT_TEXTTAGITEM = 64;

  private static final int LAYOUT_TICKETDETAILSLAYOUT = 65;

  private static final int LAYOUT_TICKETFAKELAYOUT = 66;

  /**
   * ticket_layout has a portrait tag and a landscape tag, but both lead to
   * TicketTravelersBindingImpl2.
   */
  private static final int LAYOUT_TICKETLAYOUT = 67;

  private static final int LAYOUT_TRANSACTIONITEM = 68;

  private static final int LAYOUT_TRANSACTIONJOURNEYBATCHITEM = 69;

  private static final int LAYOUT_TRANSACTIONJOURNEYCORRECTIONITEM = 70;

  private static final int LAYOUT_TRANSACTIONJOURNEYITEM = 71;

  private static final int LAYOUT_TRANSACTIONSUMMARYITEM = 72;

  /**
   * The highest local id. It equals the number of entries, which is also the initial capacity
   * given to INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_TRANSACTIONVOUCHERITEM = 73;

  /**
   * Keys are R.layout resource ids and values are the local constants above. SparseIntArray.get
   * returns 0 for a key it lacks, which is why 0 is kept out of the constant range. The capacity
   * of 73 matches the number of puts, so the array should not need to grow while the static block
   * fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(73);

  static {
    // Runs once, when the class is initialised, before any method can read the table. A layout
    // left out here makes getDataBinder return null for it even if a switch case exists. Putting
    // the same resource id twice would keep only the last value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_text_item, LAYOUT_COMMENTTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_account_management, LAYOUT_COMPONENTACCOUNTMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_free_rides, LAYOUT_COMPONENTFREERIDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_item_price, LAYOUT_COMPONENTITEMPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_journey_bound, LAYOUT_COMPONENTJOURNEYBOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_journey_details, LAYOUT_COMPONENTJOURNEYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_journey_feedback, LAYOUT_COMPONENTJOURNEYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_journey_report_issue, LAYOUT_COMPONENTJOURNEYREPORTISSUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_journey_stations, LAYOUT_COMPONENTJOURNEYSTATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_legal_documents, LAYOUT_COMPONENTLEGALDOCUMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_message_card, LAYOUT_COMPONENTMESSAGECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_notification_settings, LAYOUT_COMPONENTNOTIFICATIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_payment_settings, LAYOUT_COMPONENTPAYMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_promo_code, LAYOUT_COMPONENTPROMOCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_region_settings, LAYOUT_COMPONENTREGIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_summary_price, LAYOUT_COMPONENTSUMMARYPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_ticket_settings, LAYOUT_COMPONENTTICKETSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_traveler_settings, LAYOUT_COMPONENTTRAVELERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_user_details, LAYOUT_COMPONENTUSERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_history_list_item, LAYOUT_CREDITHISTORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_settings, LAYOUT_FRAGMENTACCOUNTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_activation_code, LAYOUT_FRAGMENTACTIVATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_activity_permission_request, LAYOUT_FRAGMENTACTIVITYPERMISSIONREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_country_code_selection, LAYOUT_FRAGMENTCOUNTRYCODESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_history, LAYOUT_FRAGMENTCREDITHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_journey, LAYOUT_FRAGMENTJOURNEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_journey_history, LAYOUT_FRAGMENTJOURNEYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_permission_denied, LAYOUT_FRAGMENTLOCATIONPERMISSIONDENIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_permission_request, LAYOUT_FRAGMENTLOCATIONPERMISSIONREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile_number, LAYOUT_FRAGMENTMOBILENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_method_details, LAYOUT_FRAGMENTPAYMENTMETHODDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_profiles, LAYOUT_FRAGMENTPAYMENTPROFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin_number_settings, LAYOUT_FRAGMENTPINNUMBERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_region_details, LAYOUT_FRAGMENTREGIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_region_list, LAYOUT_FRAGMENTREGIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rooted_device, LAYOUT_FRAGMENTROOTEDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_station_list, LAYOUT_FRAGMENTSTATIONLIST);
    // One key covers both resource folders of fragment_ticket, because an Android layout's
    // resource id does not depend on its folder. The folder shows up only in the view tag, which
    // is why the switch compares tags.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket, LAYOUT_FRAGMENTTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket_settings, LAYOUT_FRAGMENTTICKETSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transaction, LAYOUT_FRAGMENTTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transaction_detail, LAYOUT_FRAGMENTTRANSACTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_travel, LAYOUT_FRAGMENTTRAVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_active_payment_profile_section_footer, LAYOUT_ITEMACTIVEPAYMENTPROFILESECTIONFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_country, LAYOUT_ITEMCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_journey_station_check_in, LAYOUT_ITEMJOURNEYSTATIONCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_journey_station_check_out, LAYOUT_ITEMJOURNEYSTATIONCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_journey_station_intermediate, LAYOUT_ITEMJOURNEYSTATIONINTERMEDIATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_journey_station_pt_end, LAYOUT_ITEMJOURNEYSTATIONPTEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_journey_station_pt_start, LAYOUT_ITEMJOURNEYSTATIONPTSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_label_action, LAYOUT_ITEMLABELACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_label_subtitle_toggle, LAYOUT_ITEMLABELSUBTITLETOGGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_method, LAYOUT_ITEMPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selector_button_with_subtitle, LAYOUT_ITEMSELECTORBUTTONWITHSUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket_settings_automatic_stop, LAYOUT_ITEMTICKETSETTINGSAUTOMATICSTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.journey_list_item, LAYOUT_JOURNEYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_progress_footer, LAYOUT_LISTPROGRESSFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_journey_state_checkout, LAYOUT_POSTJOURNEYSTATECHECKOUT);
    // state_not_ready is registered once here but is served by both overloads of getDataBinder,
    // since both look layouts up in this same table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.state_not_ready, LAYOUT_STATENOTREADY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.state_tracking_idle, LAYOUT_STATETRACKINGIDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_tag_item, LAYOUT_TEXTTAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_details_layout, LAYOUT_TICKETDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_fake_layout, LAYOUT_TICKETFAKELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_layout, LAYOUT_TICKETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_item, LAYOUT_TRANSACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_journey_batch_item, LAYOUT_TRANSACTIONJOURNEYBATCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_journey_correction_item, LAYOUT_TRANSACTIONJOURNEYCORRECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_journey_item, LAYOUT_TRANSACTIONJOURNEYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_summary_item, LAYOUT_TRANSACTIONSUMMARYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_voucher_item, LAYOUT_TRANSACTIONVOUCHERITEM);
  }

  /**
   * For a layout in the table, reads the root view's tag and matches it against the tag strings
   * known for that layout. Example: layoutId R.layout.item_country looks up 48, and a view tagged
   * "layout/item_country_0" gets a new CountryItemBindingImpl. A layout not in the table returns
   * null without touching the view. A known layout whose view has no tag or a different tag
   * throws. A new binding object is built on each call; nothing is cached.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key yields 0. Example: a layout id from another package is not a key, gives 0,
    // skips the whole block and ends at the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are local ids. Checking this first means views of unrelated layouts,
    // which may carry no tag at all, never reach the tag check below.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by every comparison in the chosen case.
      final Object tag = view.getTag();
      if(tag == null) {
        // Reaching here means the layout is one of ours but its root carries no tag, so no binding
        // class can be chosen. RuntimeException is unchecked, so the method signature declares
        // nothing.
        throw new RuntimeException("view must have a tag");
      }
      // Every case returns on a matching tag or throws, so control never falls from one case into
      // the next and no break is needed.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The string literal is the receiver of equals. A tag of any other type, or a different
          // string, therefore compares false and leads to the throw below, rather than failing
          // with an exception of its own.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // The message includes the received tag, so a failure shows which folder and layout name
          // the view was actually inflated with.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTTEXTITEM: {
          if ("layout/comment_text_item_0".equals(tag)) {
            // comment_text_item is bound by SingleTextBindingImpl; the case label, not the class
            // name, is what links this branch to the layout.
            return new SingleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_text_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTACCOUNTMANAGEMENT: {
          if ("layout/component_account_management_0".equals(tag)) {
            return new AccountManagementItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_account_management is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTFREERIDES: {
          if ("layout/component_free_rides_0".equals(tag)) {
            return new ItemButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_free_rides is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTITEMPRICE: {
          if ("layout/component_item_price_0".equals(tag)) {
            return new PriceItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for component_item_price is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTJOURNEYBOUND: {
          if ("layout/component_journey_bound_0".equals(tag)) {
            return new DayTimeDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_journey_bound is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTJOURNEYDETAILS: {
          if ("layout/component_journey_details_0".equals(tag)) {
            return new JourneyDetailsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for component_journey_details is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTJOURNEYFEEDBACK: {
          if ("layout/component_journey_feedback_0".equals(tag)) {
            return new JourneyFeedbackBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for component_journey_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTJOURNEYREPORTISSUE: {
          if ("layout/component_journey_report_issue_0".equals(tag)) {
            // component_journey_report_issue yields an ActionButtonBindingImpl. Callers that cast
            // the result must expect this class for that layout.
            return new ActionButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_journey_report_issue is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTJOURNEYSTATIONS: {
          if ("layout/component_journey_stations_0".equals(tag)) {
            return new JourneyDetailsBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for component_journey_stations is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTLEGALDOCUMENTS: {
          if ("layout/component_legal_documents_0".equals(tag)) {
            return new LegalDocumentsAcceptanceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_legal_documents is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTMESSAGECARD: {
          if ("layout/component_message_card_0".equals(tag)) {
            // component_message_card gives MessageCardBindingImpl, the binding of its
            // MessageCardBinding base.
            return new MessageCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_message_card is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTNOTIFICATIONSETTINGS: {
          if ("layout/component_notification_settings_0".equals(tag)) {
            return new NotificationSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_notification_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPAYMENTSETTINGS: {
          if ("layout/component_payment_settings_0".equals(tag)) {
            return new PaymentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_payment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPROMOCODE: {
          if ("layout/component_promo_code_0".equals(tag)) {
            return new PromoCodeFragmentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for component_promo_code is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTREGIONSETTINGS: {
          if ("layout/component_region_settings_0".equals(tag)) {
            return new RegionSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_region_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSUMMARYPRICE: {
          if ("layout/component_summary_price_0".equals(tag)) {
            return new JourneyPriceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_summary_price is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTTICKETSETTINGS: {
          if ("layout/component_ticket_settings_0".equals(tag)) {
            // component_ticket_settings is bound by PaymentProfileTagBinding. Changing the class
            // returned here changes the type every caller gets for this layout.
            return new PaymentProfileTagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_ticket_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTTRAVELERSETTINGS: {
          if ("layout/component_traveler_settings_0".equals(tag)) {
            return new TravellerSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_traveler_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTUSERDETAILS: {
          if ("layout/component_user_details_0".equals(tag)) {
            return new UserDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_user_details is invalid. Received: " + tag);
        }
        case  LAYOUT_CREDITHISTORYLISTITEM: {
          if ("layout/credit_history_list_item_0".equals(tag)) {
            return new CreditItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_history_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTSETTINGS: {
          if ("layout/fragment_account_settings_0".equals(tag)) {
            return new AccountSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIVATIONCODE: {
          if ("layout/fragment_activation_code_0".equals(tag)) {
            return new ExperimentActivationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activation_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIVITYPERMISSIONREQUEST: {
          if ("layout/fragment_activity_permission_request_0".equals(tag)) {
            return new ActivityPermissionRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activity_permission_request is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUNTRYCODESELECTION: {
          if ("layout/fragment_country_code_selection_0".equals(tag)) {
            return new CountrySelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_country_code_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREDITHISTORY: {
          if ("layout/fragment_credit_history_0".equals(tag)) {
            return new CreditHistoryBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_credit_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new FragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOURNEY: {
          if ("layout/fragment_journey_0".equals(tag)) {
            return new FragmentJourneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_journey is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOURNEYHISTORY: {
          if ("layout/fragment_journey_history_0".equals(tag)) {
            return new JourneyHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_journey_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCATIONPERMISSIONDENIED: {
          if ("layout/fragment_location_permission_denied_0".equals(tag)) {
            return new NoLocationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location_permission_denied is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCATIONPERMISSIONREQUEST: {
          if ("layout/fragment_location_permission_request_0".equals(tag)) {
            return new LocationPermissionBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location_permission_request is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOBILENUMBER: {
          if ("layout/fragment_mobile_number_0".equals(tag)) {
            return new PhoneNumberBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mobile_number is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTMETHODDETAILS: {
          if ("layout/fragment_payment_method_details_0".equals(tag)) {
            return new PaymentMethodDetailsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_method_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTPROFILES: {
          if ("layout/fragment_payment_profiles_0".equals(tag)) {
            return new PaymentMethodListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_profiles is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPINNUMBERSETTINGS: {
          if ("layout/fragment_pin_number_settings_0".equals(tag)) {
            return new PinNumberBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pin_number_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGIONDETAILS: {
          if ("layout/fragment_region_details_0".equals(tag)) {
            return new RegionDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_region_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGIONLIST: {
          if ("layout/fragment_region_list_0".equals(tag)) {
            return new RegionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_region_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROOTEDDEVICE: {
          if ("layout/fragment_rooted_device_0".equals(tag)) {
            return new RootedDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rooted_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATIONLIST: {
          if ("layout/fragment_station_list_0".equals(tag)) {
            return new StationListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_station_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTICKET: {
          // Landscape and portrait files of fragment_ticket share one resource id, so the tag's
          // folder prefix is the only thing telling them apart. "layout-land/fragment_ticket_0"
          // yields TicketsBindingImpl, and "layout/fragment_ticket_0" yields TicketDetailsBinding.
          // Any other tag, such as one from a folder not listed here, reaches the throw.
          if ("layout-land/fragment_ticket_0".equals(tag)) {
            return new TicketsBindingImpl(component, view);
          }
          // The two tags differ in their prefix, so the order of these two checks does not change
          // which class is built.
          if ("layout/fragment_ticket_0".equals(tag)) {
            return new TicketDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTICKETSETTINGS: {
          if ("layout/fragment_ticket_settings_0".equals(tag)) {
            return new SelvaFenBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ticket_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSACTION: {
          if ("layout/fragment_transaction_0".equals(tag)) {
            return new TransactionHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSACTIONDETAIL: {
          if ("layout/fragment_transaction_detail_0".equals(tag)) {
            return new TransactionDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transaction_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRAVEL: {
          // Same split for fragment_travel: a landscape root gives MainScreenBinding and a
          // portrait root gives TravelSettingsBinding. These are two different classes, so code
          // that needs one of them must check which it received.
          if ("layout-land/fragment_travel_0".equals(tag)) {
            return new MainScreenBinding(component, view);
          }
          if ("layout/fragment_travel_0".equals(tag)) {
            return new TravelSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_travel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new WebviewFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOME: {
          if ("layout/fragment_welcome_0".equals(tag)) {
            return new WelcomeLandingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTIVEPAYMENTPROFILESECTIONFOOTER: {
          if ("layout/item_active_payment_profile_section_footer_0".equals(tag)) {
            // item_active_payment_profile_section_footer is bound by SectionBindingImpl. As with
            // most layouts here, only the portrait folder tag is accepted.
            return new SectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_active_payment_profile_section_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUNTRY: {
          if ("layout/item_country_0".equals(tag)) {
            return new CountryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJOURNEYSTATIONCHECKIN: {
          if ("layout/item_journey_station_check_in_0".equals(tag)) {
            return new CheckInStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_journey_station_check_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJOURNEYSTATIONCHECKOUT: {
          if ("layout/item_journey_station_check_out_0".equals(tag)) {
            return new JourneyStepCheckOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_journey_station_check_out is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJOURNEYSTATIONINTERMEDIATE: {
          if ("layout/item_journey_station_intermediate_0".equals(tag)) {
            return new JourneyStationIntermediateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_journey_station_intermediate is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJOURNEYSTATIONPTEND: {
          if ("layout/item_journey_station_pt_end_0".equals(tag)) {
            return new JourneyStationEndBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_journey_station_pt_end is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJOURNEYSTATIONPTSTART: {
          if ("layout/item_journey_station_pt_start_0".equals(tag)) {
            return new JourneyStartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_journey_station_pt_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLABELACTION: {
          if ("layout/item_label_action_0".equals(tag)) {
            return new LabelItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_label_action is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLABELSUBTITLETOGGLE: {
          if ("layout/item_label_subtitle_toggle_0".equals(tag)) {
            return new LabelSubtitleToggleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_label_subtitle_toggle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYMENTMETHOD: {
          if ("layout/item_payment_method_0".equals(tag)) {
            return new PaymentMethodItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_payment_method is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTORBUTTONWITHSUBTITLE: {
          if ("layout/item_selector_button_with_subtitle_0".equals(tag)) {
            return new RadioButtonItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selector_button_with_subtitle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTICKETSETTINGSAUTOMATICSTOP: {
          if ("layout/item_ticket_settings_automatic_stop_0".equals(tag)) {
            return new SelvaFenAutomaticStopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ticket_settings_automatic_stop is invalid. Received: " + tag);
        }
        case  LAYOUT_JOURNEYLISTITEM: {
          if ("layout/journey_list_item_0".equals(tag)) {
            return new JourneyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for journey_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTPROGRESSFOOTER: {
          if ("layout/list_progress_footer_0".equals(tag)) {
            // list_progress_footer yields a LoadingIndicatorBindingImpl. A root tagged for any
            // other folder throws, just as in every single-folder case.
            return new LoadingIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_progress_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTJOURNEYSTATECHECKOUT: {
          // post_journey_state_checkout: a landscape root gets CheckoutProgressBindingV2, and a
          // portrait root gets CheckoutProgressBinding.
          if ("layout-land/post_journey_state_checkout_0".equals(tag)) {
            return new CheckoutProgressBindingV2(component, view);
          }
          if ("layout/post_journey_state_checkout_0".equals(tag)) {
            return new CheckoutProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for post_journey_state_checkout is invalid. Received: " + tag);
        }
        case  LAYOUT_STATENOTREADY: {
          if ("layout/state_not_ready_0".equals(tag)) {
            // LabelItemBinding is built from a View array, so the single root is wrapped in a
            // one-element array. This lets this overload and the View[] overload share the same
            // constructor.
            return new LabelItemBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for state_not_ready is invalid. Received: " + tag);
        }
        case  LAYOUT_STATETRACKINGIDLE: {
          if ("layout/state_tracking_idle_0".equals(tag)) {
            return new StateDravaTraBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for state_tracking_idle is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTTAGITEM: {
          if ("layout/text_tag_item_0".equals(tag)) {
            return new TextTagItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for text_tag_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TICKETDETAILSLAYOUT: {
          if ("layout/ticket_details_layout_0".equals(tag)) {
            return new TicketDetailsLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ticket_details_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TICKETFAKELAYOUT: {
          if ("layout/ticket_fake_layout_0".equals(tag)) {
            return new TicketFakeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ticket_fake_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TICKETLAYOUT: {
          // Both folders of ticket_layout lead to TicketTravelersBindingImpl2. For this layout the
          // tag only has to be one of the two strings, and the class is the same either way.
          if ("layout/ticket_layout_0".equals(tag)) {
            return new TicketTravelersBindingImpl2(component, view);
          }
          if ("layout-land/ticket_layout_0".equals(tag)) {
            return new TicketTravelersBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for ticket_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIONITEM: {
          if ("layout/transaction_item_0".equals(tag)) {
            // the row of History's payments (TransactionsAdapter binds a TicketMainBinding: this one)
            return new PaymentProfileBindingImpl(component, view);
          }
          // Example of the single-folder rule: a transaction_item root tagged
          // "layout-land/transaction_item_0" is not accepted and throws here, since only the
          // "layout/" string is checked.
          throw new IllegalArgumentException("The tag for transaction_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIONJOURNEYBATCHITEM: {
          if ("layout/transaction_journey_batch_item_0".equals(tag)) {
            return new TransactionBatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transaction_journey_batch_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIONJOURNEYCORRECTIONITEM: {
          if ("layout/transaction_journey_correction_item_0".equals(tag)) {
            return new TransactionCorrectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transaction_journey_correction_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIONJOURNEYITEM: {
          if ("layout/transaction_journey_item_0".equals(tag)) {
            return new TransactionJourneyItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for transaction_journey_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIONSUMMARYITEM: {
          if ("layout/transaction_summary_item_0".equals(tag)) {
            return new TransactionSummaryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for transaction_summary_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIONVOUCHERITEM: {
          if ("layout/transaction_voucher_item_0".equals(tag)) {
            return new TransactionVoucherItemBinding(component, view);
          }
          // Last case. After the switch, only the path for unregistered layouts remains.
          throw new IllegalArgumentException("The tag for transaction_voucher_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local id is 0, meaning the layout is not in the table. Every
    // registered layout either returns from its case or throws.
    return null;
  }

  /**
   * Handles layouts whose binding spans several root views. Only state_not_ready has a case; any
   * other registered layout passes the lookup, matches no case, and returns null. Example: with
   * layoutId R.layout.state_not_ready and two views where views[0] is tagged
   * "layout/state_not_ready_0", the result is a LabelItemBinding over both views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below: a null or empty array returns null instead of throwing an
    // index or null-pointer exception.
    if(views == null || views.length == 0) {
       return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; tags on the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Unlike the View overload, this switch has one case, so control can leave it without a
      // match and reach the null return.
      switch(localizedLayoutId) {
        case  LAYOUT_STATENOTREADY: {
          if ("layout/state_not_ready_0".equals(tag)) {
            return new LabelItemBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for state_not_ready is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unregistered layouts and for registered ones that have no multi-root case.
    return null;
  }

  /**
   * Every input, null included, gets 0. That is also the value the lookup table uses to mean "no
   * layout".
   */
  @Override
  public int getLayoutId(String tag) {
    // Tags are not resolved to layout ids by this mapper.
    return 0;
  }

  /**
   * Every localId, whether 0, negative or positive, gets null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Binding ids are not resolved to names by this mapper.
    return null;
  }

  /**
   * Builds a new list of new mapper instances on each call: one from the androidx base adapters
   * and eleven from other packages, in the order added. The capacity of 12 equals the number of
   * add calls, so the list does not resize while being filled.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each entry is a distinct class with the same simple name as this one. They are written fully
    // qualified so they do not clash with this DataBinderMapperImpl.
    result.add(new com.zalririx.about.DataBinderMapperImpl());
    result.add(new com.zalririx.common.DataBinderMapperImpl());
    result.add(new com.zalririx.jalteto.DataBinderMapperImpl());
    result.add(new com.zalririx.companions.DataBinderMapperImpl());
    result.add(new com.zalririx.contact.DataBinderMapperImpl());
    result.add(new com.zalririx.howitworks.DataBinderMapperImpl());
    result.add(new com.zalririx.invitefriends.DataBinderMapperImpl());
    result.add(new com.zalririx.legaldocument.DataBinderMapperImpl());
    result.add(new com.zalririx.pass.DataBinderMapperImpl());
    result.add(new com.zalririx.promotion.DataBinderMapperImpl());
    result.add(new com.zalririx.mitavio.DataBinderMapperImpl());
    // The caller gets a mutable ArrayList that this mapper keeps no reference to, so changes to it
    // do not affect later calls.
    return result;
  }
}
