/*
 * Supplies the factory callbacks that rebuild CoordinatorLayoutBottomSheetBehavior.SavedState from
 * a Parcel, including the array allocation that the Parcelable machinery needs.
 */
package app.bridge.listeners;

import android.os.Build;
import android.os.Parcel;

import androidx.annotation.RequiresApi;
import androidx.core.os.ParcelableCompatCreatorCallbacks;

import com.huawei.hereto.ui.main.views.CoordinatorLayoutBottomSheetBehavior;

public final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<CoordinatorLayoutBottomSheetBehavior.SavedState> {
    public SavedStateCreator() {

    }

    /**
     * Marked as needing API level N or higher, so lint expects callers to guard lower levels.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public CoordinatorLayoutBottomSheetBehavior.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        // The loader is passed through so the saved state can restore classes nested in the
        // parcel.
        return new CoordinatorLayoutBottomSheetBehavior.SavedState(in, loader);
    }

    @Override
    public CoordinatorLayoutBottomSheetBehavior.SavedState[] newArray(int size) {
        // The array has size slots, all null. The caller fills them in.
        return new CoordinatorLayoutBottomSheetBehavior.SavedState[size];
    }
}
