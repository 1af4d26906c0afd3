/*
 * Shows a list of map items as pins on a Huawei map inside a non-draggable, always-expanded
 * bottom-sheet dialog, and reports pin taps and the sheet's closing to a registered listener. The
 * caller builds the fragment through newInstance, which packs the items and starting coordinates
 * into the arguments; onCreateView unpacks them and finds the map and button views. On the first
 * resume the map is set up asynchronously, pins are added, the map layout fades in and the camera
 * moves to the account's location; close and current-location buttons grow in shortly after. Later
 * resumes, pauses, low-memory signals and destruction are forwarded to the embedded map fragment.
 */
package com.zenlaro.android.merchant.views.bottomsheets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.SupportMapFragment;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.zenlaro.android.R;
import com.zenlaro.android.base.animations.BubbleInterpolator;
import com.zenlaro.android.base.animations.ZapperAnimationUtil;
import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.util.PermissionUtil;
import com.zenlaro.android.base.views.BaseBottomSheetDialogFragment;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.merchant.events.MapsShowButtonStarted;
import com.zenlaro.android.merchant.model.MapItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the map's marker click listener, so pin taps arrive in onMarkerClick once the map
 * is ready.
 */
public class MapBottomSheetFragment extends BaseBottomSheetDialogFragment implements HuaweiMap.OnMarkerClickListener {

    public static final String TAG = "MapBottomSheetFragment";

    SupportMapFragment mapView;

    LinearLayoutCompat layoutMap;

    AppCompatImageView currentLocationButton;

    String callingFragment;
    HuaweiMap huaweiMap;
    List<MapItem> itemList = null;
    /**
     * Markers in the order they were added in onMapReady; onMarkerClick uses a marker's position
     * here as an index into itemList.
     */
    ArrayList<Marker> markers;
    double startingLat = 0;
    double startingLong = 0;

    private BottomSheetDialog bottomSheetDialog;
    /**
     * True until the first onResume has run its one-time setup; later resumes only forward the
     * resume to the map fragment.
     */
    private boolean firstLoad = true;

    AppCompatImageView closeButton;

    public static final String STARTING_LAT = "starting_lat";
    public static final String STARTING_LONG = "starting_long";
    public static final String ITEM_LIST = "location_items_list";

    private MapBottomSheetListener mapBottomSheetListener;


    /**
     * Callbacks for the host: the identifier of the item behind a tapped pin, and a notice when
     * the dialog is dismissed.
     */
    public interface MapBottomSheetListener {

        void onMarkerSelected(long identifier);

        void onClose();

    }

    /**
     * The locations list is cast to Serializable before it is stored, so the list passed in must
     * be a Serializable implementation or the cast fails here.
     */
    public static MapBottomSheetFragment newInstance(String callingFragment, List<MapItem> locations, double startingLat, double startingLong) {
        Bundle args = new Bundle();
        args.putString("callingFragment", callingFragment);
        args.putDouble(STARTING_LAT, startingLat);
        args.putDouble(STARTING_LONG, startingLong);
        args.putSerializable(ITEM_LIST, (Serializable) locations);
        MapBottomSheetFragment fragment = new MapBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fixes the sheet in the expanded state: dragging and hiding are both turned off, so it closes
     * only through dismiss, such as from the close button.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        bottomSheetDialog.getBehavior().setDraggable(false);
        bottomSheetDialog.getBehavior().setHideable(false);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.transparent_background_round_corners));
        // The navigation bar is styled once the dialog is actually shown, when its window is
        // attached.
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                MiscUtil.setWhiteNavigationBar((Dialog) dialog);
            }
        });
        return bottomSheetDialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maps, container, false);
        // The map is a child fragment looked up by id rather than a view, so its lifecycle calls
        // are forwarded by hand in onResume, onPause, onLowMemory and onDestroy.
        mapView = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.fragmentMap);
        layoutMap = view.findViewById(R.id.layout_map);
        currentLocationButton = view.findViewById(R.id.btnCurrentLocation);

        // Missing arguments leave the defaults in place: itemList stays null and the starting
        // coordinates stay at 0.
        if (getArguments() != null) {
            if (getArguments().containsKey("callingFragment")) {
                try {
                    this.callingFragment = getArguments().getString("callingFragment", null);
                } catch (Exception e) {
                    ZapperLog.e(TAG, e.getMessage(), e);
                }
            }

            if (getArguments().containsKey(ITEM_LIST)) {
                try {
                    this.itemList = (List<MapItem>) getArguments().getSerializable(ITEM_LIST);
                } catch (Exception e) {
                    ZapperLog.e(TAG, e.getMessage(), e);
                }
            }

            if (getArguments().containsKey(STARTING_LAT) && getArguments().containsKey(STARTING_LONG)) {
                startingLat = getArguments().getDouble(STARTING_LAT);
                startingLong = getArguments().getDouble(STARTING_LONG);
            }
        }

        closeButton = view.findViewById(R.id.btnClose);

        return view;
    }

    /**
     * Centres the camera on the latitude and longitude from the account info at zoom 12, over 1500
     * ms when animated or instantly otherwise. Any failure, for example when huaweiMap is not
     * ready yet or the account info is missing, is logged and the camera stays where it was.
     */
    private void currentLocation(boolean animated) {
        LatLng newPosition = null;
        try {
            newPosition = new LatLng(accountBroker.getAccountInfo().getLatitude(), accountBroker.getAccountInfo().getLongitude());
            if (animated) {
                huaweiMap.animateCamera(
                        CameraUpdateFactory.newCameraPosition(
                                CameraPosition.builder()
                                        .target(newPosition)
                                        .zoom(12.0F)
                                        .build()
                        ), 1500, new HuaweiMap.CancelableCallback() {
                            @Override
                            public void onFinish() {
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            } else {
                huaweiMap.moveCamera(
                        CameraUpdateFactory.newCameraPosition(
                                CameraPosition.builder()
                                        .target(newPosition)
                                        .zoom(12.0F)
                                        .build()
                        ));
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MapsShowButtonStarted event) {
        try {
            if (event.getCallingFragment() != null) {
                event.getCallingFragment().equalsIgnoreCase(TAG);
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // One-time setup: map initialisation, the permission request and the delayed button reveal
        // run only on the first resume.
        if (firstLoad) {
            try {
                if (mapView != null) {
                    mapView.getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(HuaweiMap huaweiMap) {
                            // The callback can arrive after the fragment has been detached; in
                            // that case nothing is set up.
                            if (getActivity() == null) {
                                return;
                            }
                            MapBottomSheetFragment.this.huaweiMap = huaweiMap;
                            // Starts from a wide zoom-2 view so the map is not left at an
                            // arbitrary position before any location is known.
                            MapBottomSheetFragment.this.huaweiMap.moveCamera(
                                    CameraUpdateFactory.newCameraPosition(
                                            CameraPosition.builder()
                                                    .target(new LatLng(30, 25))
                                                    .zoom(2.0F)
                                                    .build()
                                    ));

                            // The my-location layer is drawn, but the built-in button is hidden
                            // because currentLocationButton provides the same action.
                            MapBottomSheetFragment.this.huaweiMap.setMyLocationEnabled(true);
                            MapBottomSheetFragment.this.huaweiMap.getUiSettings().setMyLocationButtonEnabled(false);
                            MapBottomSheetFragment.this.huaweiMap.getUiSettings().setCompassEnabled(false);
                            MapBottomSheetFragment.this.huaweiMap.getUiSettings().setZoomGesturesEnabled(true);
                            MapBottomSheetFragment.this.huaweiMap.getUiSettings().setZoomControlsEnabled(false);

                            // Registered before any marker exists so every pin added below reports
                            // taps to onMarkerClick.
                            MapBottomSheetFragment.this.huaweiMap.setOnMarkerClickListener(MapBottomSheetFragment.this);

                            // Rebuilt on each map-ready call, so pins from an earlier map instance
                            // are not kept.
                            markers = new ArrayList<>();

                            for (MapItem item : itemList) {
                                // A null entry adds no marker, so markers then holds fewer entries
                                // than itemList.
                                if (item == null) {
                                    continue;
                                }

                                markers.add(MapBottomSheetFragment.this.huaweiMap.addMarker(new MarkerOptions()
                                        .position(new LatLng(item.latitude, item.longitude))
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin))
                                        .anchor(0f, 0f)
                                ));
                            }

                            // The map layout becomes visible only after the 500 ms fade, and only
                            // then does the camera fly from the world view to the account
                            // location, when location services are on.
                            ZapperAnimationUtil.fade_in_animation(layoutMap, 500, new ZapperAnimationUtil.AnimationCallback() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onFinish() {
                                    layoutMap.setVisibility(View.VISIBLE);

                                    if (BaseFragment.isLocationEnabled(getContext())) {
                                        currentLocation(true);
                                    }
                                }

                                @Override
                                public void onPercentageUpdate(float percentage) {
                                }
                            });
                        }
                    });
                }
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }

            // Asks for permission without blocking; if it is granted and location services are on,
            // the current-location button is shown from the result callback.
            if (!PermissionUtil.hasLocationPermissions(getActivity())) {
                PermissionUtil.requestLocationPermissions(this, new PermissionUtil.OnPermissionResultListener() {
                    @Override
                    public void onPermissionResult(boolean granted) {
                        if (granted && BaseFragment.isLocationEnabled(getContext())) {
                            showCurrentLocationButton();
                        }
                    }
                });
            }

            // Cleared before the delayed reveal is posted, so a quick pause and resume does not
            // repeat the setup.
            firstLoad = false;

            // Delays the button reveal by 100 ms; the check inside skips it if the fragment was
            // detached or hidden in the meantime.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null || isHidden()) {
                        return;
                    }
                    showCloseButton();
                    if (BaseFragment.isLocationEnabled(getContext())) {
                        showCurrentLocationButton();
                    }
                }
            }, 100);

        } else {
            // Later resumes only restart the map fragment, since markers and listeners from the
            // first setup are still in place.
            if (mapView != null) {
                mapView.onResume();
            }
        }
    }

    /**
     * Every dismissal, whether from the close button or a system dismissal, reaches the listener's
     * onClose.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (mapBottomSheetListener != null) {
            mapBottomSheetListener.onClose();
        }
    }

    /**
     * Gives the close button its dismiss action and plays the grow-in animation: 700 ms after a
     * 200 ms delay, with fill-after keeping the button at its final scale.
     */
    private void showCloseButton() {
        try {
            if (closeButton == null) {
                return;
            }
            // Clears any running animation so a repeated call starts the grow-in from the
            // beginning.
            closeButton.clearAnimation();
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
            animation.setDuration(700);
            animation.setStartOffset(200);
            animation.setInterpolator(new BubbleInterpolator(0.2, 260));
            animation.setFillAfter(true);
            closeButton.setAnimation(animation);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Same reveal as showCloseButton, but a tap re-centres the camera on the account location with
     * animation.
     */
    private void showCurrentLocationButton() {
        try {
            if (currentLocationButton == null) {
                return;
            }
            currentLocationButton.clearAnimation();
            currentLocationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentLocation(true);
                }
            });
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
            animation.setDuration(700);
            animation.setStartOffset(200);
            animation.setInterpolator(new BubbleInterpolator(0.2, 260));
            animation.setFillAfter(true);
            currentLocationButton.setAnimation(animation);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * The map fragment is stopped and destroyed along with this fragment; without this it would
     * not receive those lifecycle calls.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onStop();
            mapView.onDestroy();
        }
    }

    /**
     * Pausing the map with the dialog stops its rendering while the sheet is not in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    /**
     * Finds the tapped marker by its position in markers and reports the item at the same index in
     * itemList. For example, a tap on the third pin gives i = 2 and passes
     * itemList.get(2).identifier. Every path returns false, so the map's default marker handling
     * still runs after the callback.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Before the map is ready, or when no pins were added, taps are not reported.
        if (markers == null || markers.size() <= 0) {
            return false;
        }

        int i = 0;

        for (Marker m : markers) {
            if (marker.equals(m)) {
                if (mapBottomSheetListener != null) {
                    mapBottomSheetListener.onMarkerSelected(itemList.get(i).identifier);
                }

                return false;
            } else {
                i++;
            }
        }

        return false;
    }

    /**
     * Set this before showing the sheet; with no listener, pin taps and dismissal are not
     * reported.
     */
    public void setListener(MapBottomSheetListener listener) {
        this.mapBottomSheetListener = listener;
    }

}
