// Stand-in for com.cyletec.autopromo (the maker's cross-promotion, not served here): shows nothing.
package com.cyletec.autopromo;

import android.app.Activity;
import android.util.Log;
import androidx.fragment.app.FragmentManager;

public final class AutoPromoBuilder {
    private AutoPromoBuilder() {}

    public static void showPromoDialog(Activity activity, FragmentManager fragmentManager, int times) {
        Log.d("AutoPromoBuilder", "stand-in: no promo dialog (times=" + times + ")");
    }
}
