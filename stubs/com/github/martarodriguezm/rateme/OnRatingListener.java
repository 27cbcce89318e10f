// Stand-in for RateMe (com.github.martarodriguezm.rateme, not served here): the rating listener, a
// Parcelable as BaseActivity implements it.
package com.github.martarodriguezm.rateme;

import android.os.Parcelable;

public interface OnRatingListener extends Parcelable {
    enum RatingAction { RATED_POSITIVELY, RATED_NEGATIVELY, SHARED_APP, DISMISSED }

    void onRating(RatingAction action, float rating);
}
