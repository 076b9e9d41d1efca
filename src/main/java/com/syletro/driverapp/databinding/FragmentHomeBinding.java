/*
 * Holds typed references to the views of the R.layout.fragment_home screen, plus three bindable
 * variables (a Reservation, a Vehicle and a VehicleDisplay) that feed the displayed values.
 * Callers get an instance only through the static inflate and bind factories, and every one of
 * them passes the same layout id to ViewDataBinding. The concrete subclass supplies the view
 * arguments to the constructor and implements the three abstract setters. Each getter returns the
 * last value stored by its setter, so reading a variable never starts a rebind.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.syletro.driverapp.R;
import com.syletro.driverapp.content.VehicleDisplay;
import com.syletro.driverapp.ui.home.PickupDividerView;
import com.syletro.driverapp.ui.reservation.components.FuelLevelView;
import com.syletro.sdk.api.model.Reservation;
import com.syletro.sdk.api.model.Vehicle;

/**
 * Abstract so that the layout's concrete binding can implement the variable setters. The view
 * fields are final and are assigned once in the constructor, so a reference read from them stays
 * the same for the life of the binding.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TextView bannerContent;

    @NonNull
    public final Button bannerRefresh;

    @NonNull
    public final Button bannerReset;

    @NonNull
    public final Button bannerSupport;

    /**
     * Has the same FuelLevelView type as fuelLevel, so the two are told apart only by their
     * position in the constructor call. Swapping the arguments would compile and show one level in
     * the other's gauge.
     */
    @NonNull
    public final FuelLevelView chargeLevel;

    @NonNull
    public final ImageView chargeLevelIcon;

    @NonNull
    public final TextView checkoutButton;

    @NonNull
    public final Button connectVehicle;

    @NonNull
    public final AppCompatButton editButton;

    @NonNull
    public final LinearLayout emptyInfoBanner;

    @NonNull
    public final TextView emptyInfoText;

    @NonNull
    public final ImageView fuelIcon;

    @NonNull
    public final FuelLevelView fuelLevel;

    @NonNull
    public final FrameLayout futureFragmentContainer;

    /**
     * One of two SwipeRefreshLayout containers, together with homeInfoContainer. Because both have
     * the same type, only the order of the constructor arguments decides which view is which.
     */
    @NonNull
    public final SwipeRefreshLayout homeEmpty;

    @NonNull
    public final TextView homeError;

    @NonNull
    public final SwipeRefreshLayout homeInfoContainer;

    @NonNull
    public final ProgressBar homeProgress;

    @NonNull
    public final LinearLayout homeReservationButtons;

    @NonNull
    public final FrameLayout homeReservationContainer;

    @NonNull
    public final LinearLayout homeTelemetryContainer;

    @NonNull
    public final ImageView homeWelcomeBanner;

    @NonNull
    public final TextView homeWelcomeMessage;

    @NonNull
    public final TextView homeWelcomeTitle;

    @NonNull
    public final TextView infoName;

    @NonNull
    public final ImageView infoPanelIcon;

    @NonNull
    public final TextView infoStatus;

    @NonNull
    public final MaterialButton lockButton;

    @NonNull
    public final Button newReservationButton;

    @NonNull
    public final FrameLayout nighContainer;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final PickupDividerView reservationDivider;

    @NonNull
    public final TextView reservationDropLocation;

    @NonNull
    public final TextView reservationDropTime;

    @NonNull
    public final TextView reservationDropTitle;

    @NonNull
    public final TextView reservationPickupLocation;

    @NonNull
    public final TextView reservationPickupTime;

    @NonNull
    public final TextView reservationPickupTitle;

    @NonNull
    public final Button startButton;

    @NonNull
    public final Button stopScan;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final MaterialButton uberReloadBtn;

    @NonNull
    public final RelativeLayout uberSyncBanner;

    @NonNull
    public final ContentLoadingProgressBar uberSyncLoading;

    @NonNull
    public final TextView uberSyncText;

    @NonNull
    public final MaterialButton unlockButton;

    @NonNull
    public final CardView warningBanner;

    @Bindable
    protected Reservation mReservation;

    /**
     * Backing field for the vehicle variable. It is written only through setVehicle in the
     * subclass.
     */
    @Bindable
    protected Vehicle mVehicle;

    /**
     * Backing field for the display-data variable, stored by setDisplayData. It may be null.
     */
    @Bindable
    protected VehicleDisplay mDisplayData;

    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, TextView bannerContent, Button bannerRefresh, Button bannerReset,
            Button bannerSupport, FuelLevelView chargeLevel, ImageView chargeLevelIcon,
            TextView checkoutButton, Button connectVehicle, AppCompatButton editButton,
            LinearLayout emptyInfoBanner, TextView emptyInfoText, ImageView fuelIcon,
            FuelLevelView fuelLevel, FrameLayout futureFragmentContainer,
            SwipeRefreshLayout homeEmpty, TextView homeError, SwipeRefreshLayout homeInfoContainer,
            ProgressBar homeProgress, LinearLayout homeReservationButtons,
            FrameLayout homeReservationContainer, LinearLayout homeTelemetryContainer,
            ImageView homeWelcomeBanner, TextView homeWelcomeMessage, TextView homeWelcomeTitle,
            TextView infoName, ImageView infoPanelIcon, TextView infoStatus, MaterialButton lockButton,
            Button newReservationButton, FrameLayout nighContainer, ImageView previewImage,
            PickupDividerView reservationDivider, TextView reservationDropLocation,
            TextView reservationDropTime, TextView reservationDropTitle,
            TextView reservationPickupLocation, TextView reservationPickupTime,
            TextView reservationPickupTitle, Button startButton, Button stopScan, Toolbar toolbar,
            MaterialButton uberReloadBtn, RelativeLayout uberSyncBanner,
            ContentLoadingProgressBar uberSyncLoading, TextView uberSyncText,
            MaterialButton unlockButton, CardView warningBanner) {
        // _localFieldCount tells the base class how many observable fields this binding tracks.
        // The base class must be set up before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bannerContent = bannerContent;
        this.bannerRefresh = bannerRefresh;
        this.bannerReset = bannerReset;
        this.bannerSupport = bannerSupport;
        this.chargeLevel = chargeLevel;
        this.chargeLevelIcon = chargeLevelIcon;
        this.checkoutButton = checkoutButton;
        this.connectVehicle = connectVehicle;
        this.editButton = editButton;
        this.emptyInfoBanner = emptyInfoBanner;
        this.emptyInfoText = emptyInfoText;
        this.fuelIcon = fuelIcon;
        this.fuelLevel = fuelLevel;
        this.futureFragmentContainer = futureFragmentContainer;
        this.homeEmpty = homeEmpty;
        this.homeError = homeError;
        this.homeInfoContainer = homeInfoContainer;
        this.homeProgress = homeProgress;
        this.homeReservationButtons = homeReservationButtons;
        this.homeReservationContainer = homeReservationContainer;
        this.homeTelemetryContainer = homeTelemetryContainer;
        this.homeWelcomeBanner = homeWelcomeBanner;
        this.homeWelcomeMessage = homeWelcomeMessage;
        this.homeWelcomeTitle = homeWelcomeTitle;
        this.infoName = infoName;
        this.infoPanelIcon = infoPanelIcon;
        this.infoStatus = infoStatus;
        this.lockButton = lockButton;
        this.newReservationButton = newReservationButton;
        this.nighContainer = nighContainer;
        this.previewImage = previewImage;
        this.reservationDivider = reservationDivider;
        this.reservationDropLocation = reservationDropLocation;
        this.reservationDropTime = reservationDropTime;
        this.reservationDropTitle = reservationDropTitle;
        this.reservationPickupLocation = reservationPickupLocation;
        this.reservationPickupTime = reservationPickupTime;
        this.reservationPickupTitle = reservationPickupTitle;
        this.startButton = startButton;
        this.stopScan = stopScan;
        this.toolbar = toolbar;
        this.uberReloadBtn = uberReloadBtn;
        this.uberSyncBanner = uberSyncBanner;
        this.uberSyncLoading = uberSyncLoading;
        this.uberSyncText = uberSyncText;
        this.unlockButton = unlockButton;
        this.warningBanner = warningBanner;
    }

    /**
     * Abstract so the subclass can record which variable changed before it asks for a rebind. Null
     * is an accepted value.
     */
    public abstract void setReservation(@Nullable Reservation reservation);

    @Nullable
    public Reservation getReservation() {
        return mReservation;
    }

    /**
     * Implemented by the subclass in the same pattern as setReservation. Null is accepted.
     */
    public abstract void setVehicle(@Nullable Vehicle vehicle);

    @Nullable
    public Vehicle getVehicle() {
        return mVehicle;
    }

    /**
     * Implemented by the subclass. Null is accepted and flows through to the views that depend on
     * display data.
     */
    public abstract void setDisplayData(@Nullable VehicleDisplay displayData);

    @Nullable
    public VehicleDisplay getDisplayData() {
        return mDisplayData;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }

    /**
     * Wraps a view that is already inflated instead of inflating a new one. The view should come
     * from fragment_home, because that layout id is what bind receives.
     */
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding typed to the base class. The cast narrows it to
        // this class for the caller.
        return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
    }
}
