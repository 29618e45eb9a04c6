/*
 * Reacts to the item-details bottom sheet moving, reading and writing the owning fragment's public
 * fields directly. While the sheet is mid-slide, the action button row is hidden. At full
 * expansion the row is shown, unless the item has no audio, image, object id or location, in which
 * case it stays hidden and padding is added instead. When the sheet collapses, it closes the
 * panoramic view, leaves the details destination for home and resets the audio counter and control
 * button.
 */
package app.fragment.listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.huawei.hereto.R;
import com.huawei.hereto.ui.main.fragment.ItemDetailsFragment;
import com.huawei.hereto.ui.main.views.CoordinatorLayoutBottomSheetBehavior;
import com.huawei.hereto.utils.SizeUtils;

public class ItemDetailsSheetCallback extends CoordinatorLayoutBottomSheetBehavior.BottomSheetCallback {
    public final ItemDetailsFragment fragment;

    public ItemDetailsSheetCallback(ItemDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset, int bottomSheetState) {
        // An offset of exactly 1 is full expansion. The row stays hidden only when the audio URL,
        // full-screen image URL and object id are all empty and mLocationType equals
        // "locationIsEmpty". mLocationType must be non-null here, or equals throws.
        if (slideOffset == 1f) {
            if (TextUtils.isEmpty(fragment.mAudioUrl) && TextUtils.isEmpty(fragment.mFullScreenImageUrl)
                    && TextUtils.isEmpty(fragment.mObjectId) && fragment.mLocationType.equals("locationIsEmpty")) {
                fragment.mBtnRelativeLayout.setVisibility(View.GONE);
                // Gives the content 40 dp of bottom padding, converted to pixels for this
                // activity, in place of the hidden row.
                fragment.mLinearLayout.setPadding(0, 0, 0, SizeUtils.dp2Px(fragment.mActivity, 40));
            } else {
                fragment.mBtnRelativeLayout.setVisibility(View.VISIBLE);
                // Forces the row fully opaque, whatever alpha it had before.
                fragment.mBtnRelativeLayout.setAlpha(1f);
            }
        }
        // Any offset strictly between 0 and 1 hides the row. Offsets of exactly 0 or 1 leave it as
        // set above.
        if (0f < slideOffset && slideOffset < 1f) {
            fragment.mBtnRelativeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            fragment.mDetailsViewModel.closePanoramicUnity(false);
            // The nav controller is looked up from the activity's nav host only on first need,
            // then cached on the fragment.
            if (fragment.mNavController == null) {
                fragment.mNavController = Navigation.findNavController(fragment.mActivity, R.id.nav_host_fragment);
            }
            // Navigating only while the details screen is current keeps the action from being
            // fired at a destination where that action id is not defined, which would throw.
            if (fragment.mNavController.getCurrentDestination() != null && fragment.mNavController.getCurrentDestination().getId() == R.id.itemDetailsFragment) {
                fragment.mNavController.navigate(R.id.action_details_to_navHome);
            } else {
                String message = "navController.getCurrentDestination() value is : " + fragment.mNavController.getCurrentDestination();
            }
            // Resets the play counter, then hides the control button and restores its default
            // drawable with opaque black (#FF000000) as its color.
            fragment.mAudioPlayCount = 0;
            fragment.setControlButtonState(View.GONE, R.drawable.phoneticexplanation, "#FF000000");
        }
    }
}
