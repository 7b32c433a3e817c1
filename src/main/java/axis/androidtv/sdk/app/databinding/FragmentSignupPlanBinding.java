/*
 * Holds typed references to the views of the fragment_signup_plan layout, so callers can reach
 * them without repeated lookups. A caller gets an instance either from one of the two inflate
 * overloads, which both end in bind, or by passing an already inflated root to bind directly. bind
 * resolves twenty-two child ids in a fixed order and wraps the view with id sign_in_successful in
 * its own SigninSuccessfulBinding. Only then does it call the private constructor, so every field
 * of a built instance is set. All fields are final, so the root and the children found for it stay
 * fixed for the life of the instance.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class FragmentSignupPlanBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as FrameLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button actionOfferTerm;

  @NonNull
  public final TextView annualOffer;

  @NonNull
  public final TextView footer;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final TextView monthlyOffer;

  @NonNull
  public final TextView paymentTitle;

  @NonNull
  public final TextView perMonth;

  @NonNull
  public final TextView perYear;

  @NonNull
  public final ConstraintLayout planAnnual;

  @NonNull
  public final ConstraintLayout planMonthly;

  @NonNull
  public final ConstraintLayout plansContainerLayout;

  @NonNull
  public final TextView priceAnnual;

  @NonNull
  public final TextView priceMonthly;

  @NonNull
  public final FrameLayout signInLoad;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view, so the children of
   * that included layout are reached through it instead of through this class.
   */
  @NonNull
  public final SigninSuccessfulBinding signInSuccessful;

  @NonNull
  public final TextView subtitleAnnual;

  @NonNull
  public final TextView subtitleMonthly;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleAnnual;

  @NonNull
  public final TextView titleChoosePlan;

  @NonNull
  public final TextView titleMonthly;

  @NonNull
  public final TextView titlePriceTerm;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found; the constructor only stores references and does no checks of its own.
   */
  private FragmentSignupPlanBinding(@NonNull FrameLayout rootView, @NonNull Button actionOfferTerm,
      @NonNull TextView annualOffer, @NonNull TextView footer, @NonNull ImageView ivProgress,
      @NonNull TextView monthlyOffer, @NonNull TextView paymentTitle, @NonNull TextView perMonth,
      @NonNull TextView perYear, @NonNull ConstraintLayout planAnnual,
      @NonNull ConstraintLayout planMonthly, @NonNull ConstraintLayout plansContainerLayout,
      @NonNull TextView priceAnnual, @NonNull TextView priceMonthly,
      @NonNull FrameLayout signInLoad, @NonNull SigninSuccessfulBinding signInSuccessful,
      @NonNull TextView subtitleAnnual, @NonNull TextView subtitleMonthly,
      @NonNull TextView title, @NonNull TextView titleAnnual, @NonNull TextView titleChoosePlan,
      @NonNull TextView titleMonthly, @NonNull TextView titlePriceTerm) {
    this.rootView = rootView;
    this.actionOfferTerm = actionOfferTerm;
    this.annualOffer = annualOffer;
    this.footer = footer;
    this.ivProgress = ivProgress;
    this.monthlyOffer = monthlyOffer;
    this.paymentTitle = paymentTitle;
    this.perMonth = perMonth;
    this.perYear = perYear;
    this.planAnnual = planAnnual;
    this.planMonthly = planMonthly;
    this.plansContainerLayout = plansContainerLayout;
    this.priceAnnual = priceAnnual;
    this.priceMonthly = priceMonthly;
    this.signInLoad = signInLoad;
    this.signInSuccessful = signInSuccessful;
    this.subtitleAnnual = subtitleAnnual;
    this.subtitleMonthly = subtitleMonthly;
    this.title = title;
    this.titleAnnual = titleAnnual;
    this.titleChoosePlan = titleChoosePlan;
    this.titleMonthly = titleMonthly;
    this.titlePriceTerm = titlePriceTerm;
  }

  /**
   * Returns the view that was passed to bind. On the inflate paths this is the freshly inflated
   * layout root, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent the inflater applies no
   * parent-derived layout params to the root.
   */
  @NonNull
  public static FragmentSignupPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach on it would return the parent
    // instead of the inflated root, and bind would then search and cast the wrong view. Passing
    // parent still lets the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_signup_plan, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly; true with a
    // null parent ends in a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a required view is missing the exception is thrown
    // while the root already sits in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSignupPlanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A labelled block used as a jump target: any failed lookup breaks out with id still holding
    // the id that failed, which skips the return. Lookups run in a fixed order, so only the first
    // missing view is reported. For example, if action_offer_term is found but annual_offer is
    // not, id is left at R.id.annual_offer, the message names that resource, and no later ids are
    // searched.
    missingId: {
      id = R.id.action_offer_term;
      Button actionOfferTerm = ViewBindings.findChildViewById(rootView, id);
      if (actionOfferTerm == null) {
        break missingId;
      }

      id = R.id.annual_offer;
      TextView annualOffer = ViewBindings.findChildViewById(rootView, id);
      if (annualOffer == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.monthly_offer;
      TextView monthlyOffer = ViewBindings.findChildViewById(rootView, id);
      if (monthlyOffer == null) {
        break missingId;
      }

      id = R.id.payment_title;
      TextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      id = R.id.per_month;
      TextView perMonth = ViewBindings.findChildViewById(rootView, id);
      if (perMonth == null) {
        break missingId;
      }

      id = R.id.per_year;
      TextView perYear = ViewBindings.findChildViewById(rootView, id);
      if (perYear == null) {
        break missingId;
      }

      id = R.id.plan_annual;
      ConstraintLayout planAnnual = ViewBindings.findChildViewById(rootView, id);
      if (planAnnual == null) {
        break missingId;
      }

      id = R.id.plan_monthly;
      ConstraintLayout planMonthly = ViewBindings.findChildViewById(rootView, id);
      if (planMonthly == null) {
        break missingId;
      }

      id = R.id.plans_container_layout;
      ConstraintLayout plansContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (plansContainerLayout == null) {
        break missingId;
      }

      id = R.id.price_annual;
      TextView priceAnnual = ViewBindings.findChildViewById(rootView, id);
      if (priceAnnual == null) {
        break missingId;
      }

      id = R.id.price_monthly;
      TextView priceMonthly = ViewBindings.findChildViewById(rootView, id);
      if (priceMonthly == null) {
        break missingId;
      }

      id = R.id.sign_in_load;
      FrameLayout signInLoad = ViewBindings.findChildViewById(rootView, id);
      if (signInLoad == null) {
        break missingId;
      }

      id = R.id.sign_in_successful;
      // Fetched as a plain View rather than a widget class, because it is handed to
      // SigninSuccessfulBinding.bind next instead of being stored directly.
      View signInSuccessful = ViewBindings.findChildViewById(rootView, id);
      if (signInSuccessful == null) {
        break missingId;
      }
      // The nested binding is built at this point in the lookup order, before the remaining ids
      // are resolved, and it is what gets passed to the constructor in place of the raw view.
      SigninSuccessfulBinding binding_signInSuccessful = SigninSuccessfulBinding.bind(signInSuccessful);

      id = R.id.subtitle_annual;
      TextView subtitleAnnual = ViewBindings.findChildViewById(rootView, id);
      if (subtitleAnnual == null) {
        break missingId;
      }

      id = R.id.subtitle_monthly;
      TextView subtitleMonthly = ViewBindings.findChildViewById(rootView, id);
      if (subtitleMonthly == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_annual;
      TextView titleAnnual = ViewBindings.findChildViewById(rootView, id);
      if (titleAnnual == null) {
        break missingId;
      }

      id = R.id.title_choose_plan;
      TextView titleChoosePlan = ViewBindings.findChildViewById(rootView, id);
      if (titleChoosePlan == null) {
        break missingId;
      }

      id = R.id.title_monthly;
      TextView titleMonthly = ViewBindings.findChildViewById(rootView, id);
      if (titleMonthly == null) {
        break missingId;
      }

      id = R.id.title_price_term;
      TextView titlePriceTerm = ViewBindings.findChildViewById(rootView, id);
      if (titlePriceTerm == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found, so a root that is not a
      // FrameLayout throws ClassCastException instead of the missing-view message.
      return new FragmentSignupPlanBinding((FrameLayout) rootView, actionOfferTerm, annualOffer,
          footer, ivProgress, monthlyOffer, paymentTitle, perMonth, perYear, planAnnual, planMonthly,
          plansContainerLayout, priceAnnual, priceMonthly, signInLoad, binding_signInSuccessful,
          subtitleAnnual, subtitleMonthly, title, titleAnnual, titleChoosePlan, titleMonthly,
          titlePriceTerm);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning means bind never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
